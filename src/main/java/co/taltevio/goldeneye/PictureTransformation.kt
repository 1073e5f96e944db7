package co.taltevio.goldeneye

import android.graphics.Bitmap

import co.taltevio.goldeneye.config.CameraConfig

/**
 * Transforms a picture the camera has taken, before it is handed on.
 */
interface PictureTransformation {

    fun transform(picture: Bitmap, config: CameraConfig, value: Float): Bitmap
}
