/*
 * Glide's circleCrop does the crop, then a ring is drawn inside the edge. borderColor feeds
 * equals, hashCode and the disk cache key, so transforms with the same colour share cached bitmaps
 * while another colour gets its own.
 */
package cn.com.elrotor.mobile.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Glide 圆形裁剪，borderColor 不透明时加一圈描边
 */
class CircleTransform @JvmOverloads constructor(context: Context?, private val borderColor: Int = Color.TRANSPARENT) :
    BitmapTransformation() {

    /**
     * The border is one density-independent pixel in pixels, for example 3px at density 3. A null
     * context falls back to 1px.
     */
    private val borderWidth = (context?.resources?.displayMetrics?.density ?: 1f) * 1

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
        // Zero alpha means no border, which covers the default Color.TRANSPARENT.
        if (Color.alpha(borderColor) != 0) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = borderWidth
            paint.color = borderColor
            val r = minOf(circle.width, circle.height) / 2f
            // The radius is inset by half the stroke so the whole ring stays inside the bitmap.
            // For example, a 100px circle with a 3px stroke draws at radius 48.5.
            Canvas(circle).drawCircle(circle.width / 2f, circle.height / 2f, r - borderWidth / 2, paint)
        }
        return circle
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The colour is part of the key, so a bitmap with one border colour is not reused for
        // another.
        messageDigest.update("CircleTransform$borderColor".toByteArray())
    }

    override fun equals(other: Any?) = other is CircleTransform && other.borderColor == borderColor

    override fun hashCode() = "CircleTransform".hashCode() + borderColor
}
