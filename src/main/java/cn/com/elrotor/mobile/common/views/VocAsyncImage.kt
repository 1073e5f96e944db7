package cn.com.elrotor.mobile.common.views

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage

/**
 * An image from a resource id or from anything Coil loads (url, file, uri).
 */
@Composable
fun VocAsyncImage(
    data: Any?,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit
) {
    if (data is Int) {
        Image(painterResource(data), contentDescription, modifier, contentScale = contentScale)
    } else {
        AsyncImage(model = data, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale)
    }
}
