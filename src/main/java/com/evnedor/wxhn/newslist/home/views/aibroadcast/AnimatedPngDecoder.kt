/*
 * Lets Coil decode PNG data with the platform ImageDecoder on Android 9 and later. Factory offers
 * a decoder only when the API level is at least P and the MIME type is image/png. Otherwise it
 * returns null, so Coil falls back to its other decoders. decode reads the whole source into
 * memory, decodes a Drawable and starts it when it is animated.
 */
package com.evnedor.wxhn.newslist.home.views.aibroadcast

import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.os.Build
import androidx.annotation.RequiresApi
import coil.ImageLoader
import coil.decode.DecodeResult
import coil.decode.Decoder
import coil.decode.ImageSource
import coil.fetch.SourceResult
import coil.request.Options
import java.nio.ByteBuffer

/**
 * 动画 PNG（APNG）解码：用系统 ImageDecoder 解成 Drawable，是动画时循环播放（Android 9 起）
 */
@RequiresApi(Build.VERSION_CODES.P)
class AnimatedPngDecoder(private val source: ImageSource) : Decoder {

    override suspend fun decode(): DecodeResult {
        val bytes = source.source().use { it.readByteArray() }
        val drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(bytes)))
        (drawable as? AnimatedImageDrawable)?.start()
        // isSampled is false because the image is decoded at its full size.
        return DecodeResult(drawable, isSampled = false)
    }

    class Factory : Decoder.Factory {
        override fun create(result: SourceResult, options: Options, imageLoader: ImageLoader): Decoder? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && result.mimeType == "image/png") {
                AnimatedPngDecoder(result.source)
            } else {
                null
            }
    }
}
