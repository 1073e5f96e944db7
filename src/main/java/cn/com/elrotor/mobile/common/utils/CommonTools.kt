/*
 * Stateless helpers for views. They hide the keyboard, turn server text that may hold HTML into
 * trimmed display text (formatAbsContent only forwards to toDisplayText), load images through
 * Glide with optional crop, circle or rounded-corner transforms, and format counts. formatCount
 * turns 12345 into "1.2万" and 10000 into "1.0万", then "1万". The remaining helpers play a short
 * scale-bounce click animation and disable a view for a while against repeated taps. Each function
 * is a @JvmStatic member of one object, so Java calls it as a static method, and none keeps state
 * between calls.
 */
package cn.com.elrotor.mobile.common.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.Html
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

object CommonTools {

    @JvmStatic
    fun hideSoftInput(view: View) {
        // The input method manager comes from the view's own context, and the window token ties
        // the hide request to the window the view is attached to.
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    // 服务端文本可能带html标签和转义符
    @JvmStatic
    fun toDisplayText(text: String?): CharSequence = Html.fromHtml(text ?: "", Html.FROM_HTML_MODE_LEGACY).trim()

    // 摘要去掉标签和首尾空白
    @JvmStatic
    fun formatAbsContent(text: String): CharSequence = toDisplayText(text)

    /**
     * 加载图片：circle 圆形，centerCrop 裁剪铺满，radius 圆角(px，0 不圆角)
     */
    @JvmStatic
    @JvmOverloads
    fun loadImage(context: Context?, url: String?, imageView: ImageView, placeholder: Int = 0, error: Int = 0,
                  circle: Boolean = false, centerCrop: Boolean = false, radius: Int = 0) {
        // 页面已关闭（如下拉头部延时换背景时）不再加载
        if (context == null || (context as? Activity)?.isDestroyed == true) return
        // The transforms are collected first and applied in one transform call, because a single
        // call with all of them runs them in list order as one chain.
        var options = RequestOptions().placeholder(placeholder).error(error)
        val transforms = ArrayList<Transformation<Bitmap>>()
        // Order matters: centerCrop fills the target first, and the circle or corner rounding is
        // then cut from the cropped bitmap. With both circle and radius set, the corners are
        // rounded on the already circular image.
        if (centerCrop) transforms.add(CenterCrop())
        if (circle) transforms.add(CircleCrop())
        if (radius > 0) transforms.add(RoundedCorners(radius))
        // With no flag set, no transform is added and Glide's default handling for the ImageView
        // applies.
        if (transforms.isNotEmpty()) options = options.transform(*transforms.toTypedArray())
        // Loading is asynchronous and tied to the lifecycle of the given context. The
        // destroyed-Activity check above matters because Glide.with rejects a destroyed Activity.
        Glide.with(context).load(url).apply(options).into(imageView)
    }

    // 圆形头像，带一圈 borderColor 的描边
    @JvmStatic
    fun loadCircleImage(context: Context?, url: String?, imageView: ImageView, placeholder: Int, error: Int, borderColor: Int) {
        // A null context returns silently. borderColor is passed to CircleTransform, which is
        // applied after the placeholder and error settings.
        if (context == null) return
        Glide.with(context).load(url)
            .apply(RequestOptions().placeholder(placeholder).error(error).transform(CircleTransform(context, borderColor)))
            .into(imageView)
    }

    // 点赞等计数：一万以上显示 x.x万
    @JvmStatic
    fun formatCount(count: Int): String =
        if (count >= 10000) String.format("%.1f万", count / 10000f).replace(".0万", "万") else count.toString()

    /**
     * Scales the view up to 1.3 times in 150 ms, then the end action scales it back to 1 in
     * another 150 ms, so one call takes about 300 ms.
     */
    @JvmStatic
    fun playClickAnimation(view: View) {
        view.animate().scaleX(1.3f).scaleY(1.3f).setDuration(150).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(150).start()
        }.start()
    }

    /**
     * 点击后 time 毫秒内不可再点，防止重复点击
     */
    @JvmStatic
    @JvmOverloads
    fun preventRepeatedClick(view: View?, time: Long = 1000) {
        // A null view is ignored, so callers may pass a view that might be missing.
        if (view == null) return
        view.isEnabled = false
        // Re-enabling is posted to the view after time ms, 1000 by default. Calling again while
        // the view is disabled posts a second re-enable, and the first one to fire enables the
        // view.
        view.postDelayed({ view.isEnabled = true }, time)
    }
}
