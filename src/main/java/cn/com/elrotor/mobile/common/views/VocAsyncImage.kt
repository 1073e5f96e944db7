/*
 * A Compose image that draws a resource id directly and hands any other model to Coil's
 * AsyncImage. PICTURE_SIZE picks which default drawable is the placeholder. That drawable is used
 * only when isShowPlaceholder is true, and then it also shows on failure.
 */
package cn.com.elrotor.mobile.common.views

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import cn.com.elrotor.mobile.common.R
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * 占位图的比例：SMALL 方形，BIG 16:9 大图
 */
enum class PICTURE_SIZE(val placeholder: Int) {
    SMALL(R.drawable.default_pic),
    BIG(R.drawable.default_pic_big)
}

/**
 * An image from a resource id or from anything Coil loads (url, file, uri).
 * isShowPlaceholder shows the picProportion placeholder while loading and on failure.
 */
@Composable
fun VocAsyncImage(
    model: Any?,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    isCrossfade: Boolean = false,
    picProportion: PICTURE_SIZE = PICTURE_SIZE.SMALL,
    isShowPlaceholder: Boolean = false
) {
    // An Int model is a drawable resource, painted at once, so crossfade and placeholder settings
    // don't apply. A null model goes to Coil.
    if (model is Int) {
        Image(painterResource(model), contentDescription, modifier, contentScale = contentScale)
    } else {
        // The same painter serves as both placeholder and error image; null leaves both empty.
        val placeholder = if (isShowPlaceholder) painterResource(picProportion.placeholder) else null
        // The request is built explicitly so crossfade can be set, using the composition's current
        // context.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(model).crossfade(isCrossfade).build(),
            contentDescription = contentDescription,
            modifier = modifier,
            placeholder = placeholder,
            error = placeholder,
            contentScale = contentScale
        )
    }
}
