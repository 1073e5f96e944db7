/*
 * Checks that PictureTransformationLambda passes the bitmap, config and float given to transform
 * straight to the wrapped function and returns that function's result.
 */
package co.taltevio.goldeneye

import android.graphics.Bitmap
import co.taltevio.goldeneye.config.CameraConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PictureTransformationLambdaTest {

    @Test
    fun o3_pictureTransformationRunsTheFunction() {
        val config = object : CameraConfig {}
        val picture = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888)
        var seen: Triple<Bitmap, CameraConfig, Float>? = null
        val transformation: PictureTransformation = PictureTransformationLambda { bitmap, cameraConfig, value ->
            seen = Triple(bitmap, cameraConfig, value)
            // Scaling by the value turns the 4 by 2 bitmap into 2 by 1 at 0.5, which the size
            // assertions check.
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * value).toInt(), (bitmap.height * value).toInt(), false)
        }

        val result = transformation.transform(picture, config, 0.5f)

        // assertSame requires the very objects passed in, not equal copies.
        assertSame(picture, seen!!.first)
        assertSame(config, seen!!.second)
        assertEquals(0.5f, seen!!.third)
        assertEquals(2, result.width)
        assertEquals(1, result.height)
    }
}
