/*
 * Loads any Glide-loadable model as a bitmap, center-inside, on the application context, then
 * scales it to fit the view's current size and sets the result as the view's background. The
 * bitmap keeps its aspect ratio and is scaled by the smaller of the two axis ratios.
 */
package cn.com.elrotor.mobile.common.actionbar.utils

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import cn.com.elrotor.composebase.ComposeBaseApplication
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.math.min

public fun setViewBackground(model: Any,view:View) {
    Glide.with(ComposeBaseApplication.context!!.applicationContext)
        .asBitmap() // Creating a Bitmap for showing
        .load(model)
        .centerInside()
        .into(object : CustomTarget<Bitmap?>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap?>?
            ) {
                // Example: a 300x100 view and a 600x400 bitmap give scaleX 0.5 and scaleY 0.25, so
                // minScale 0.25 yields a 150x100 bitmap; a view not yet laid out has width 0, so a
                // size of 0 reaches createScaledBitmap, which throws, and the catch below swallows
                // it.
                val scaleX = view.width.toFloat()/ resource.width
                val scaleY = view.height.toFloat() / resource.height
                val minScale = min(scaleX, scaleY)
                try {
                    // Creates a new bitmap, scaled from an existing bitmap, when possible.
                    val scaledBitmap = Bitmap.createScaledBitmap(resource,
                        (resource.width * minScale).toInt(),
                        (resource.height * minScale).toInt(), false)
                    view.background = BitmapDrawable(ComposeBaseApplication.context!!.applicationContext.resources, scaledBitmap)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

            // Nothing is cleared here, so the background set in onResourceReady stays on the view.
            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
}
