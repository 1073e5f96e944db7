/*
 * Adapts a plain function to the PictureTransformation interface, so a bitmap transformation can
 * be given as a lambda. transform passes the picture, camera config and value to the function
 * unchanged and returns its bitmap.
 */
package co.taltevio.goldeneye

import android.graphics.Bitmap

import co.taltevio.goldeneye.config.CameraConfig

class PictureTransformationLambda(
    private val transformation: (picture: Bitmap, config: CameraConfig, value: Float) -> Bitmap
) : PictureTransformation {

    override fun transform(picture: Bitmap, config: CameraConfig, value: Float): Bitmap {
        return transformation(picture, config, value)
    }
}
