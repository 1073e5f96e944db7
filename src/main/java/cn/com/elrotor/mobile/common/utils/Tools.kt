/*
 * Device and environment helpers: network state, the current date, phone number format, status bar
 * height, screen width, dp to px, device id, and a large-screen check (smallest width of at least
 * 600 dp). Several read ComposeBaseApplication.appContext and return false, 0 or "" when it is
 * null. dip2px instead uses !! on it when no context is given. All are stateless @JvmStatic
 * functions on one object.
 */
package cn.com.elrotor.mobile.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import cn.com.elrotor.composebase.ComposeBaseApplication
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Tools {

    /**
     * Automatic updates and video autoplay are on by default on an unmetered (Wi-Fi) network.
     */
    @JvmStatic
    fun isDefaultAutoEnabled(): Boolean {
        // A missing context or connectivity service gives false.
        val manager = ComposeBaseApplication.appContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        // Needs an active, connected network that is not metered, so any metered connection gives
        // false.
        return manager.activeNetworkInfo?.isConnected == true && !manager.isActiveNetworkMetered
    }

    // 当前日期 yyyy-MM-dd
    @JvmStatic
    fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())

    // 大陆手机号：1 开头 11 位
    @JvmStatic
    fun isMobileNumber(number: String?): Boolean = number != null && number.matches(Regex("^1\\d{10}$"))

    /**
     * Reads the system dimen status_bar_height by name. Returns 0 for a null context or when that
     * resource isn't found.
     */
    @JvmStatic
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    fun getStatusBarHeight(context: Context?): Int {
        val resources = (context ?: return 0).resources
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Pixel width from the current display metrics, which follows the current orientation.
     */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel: at density 2.75,
     * 10 dp is 27.5 + 0.5, giving 28 px. A null context falls back to appContext, which must then
     * be set.
     */
    @JvmStatic
    fun dip2px(context: Context?, dp: Float): Int =
        (dp * (context ?: ComposeBaseApplication.appContext!!).resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Checks the transport of the active network through NetworkCapabilities. A null context, no
     * active network or no capabilities gives false.
     */
    @JvmStatic
    fun isWifiConnected(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    /**
     * Returns ANDROID_ID, or "" when it is null.
     */
    @JvmStatic
    @SuppressLint("HardwareIds")
    fun getDeviceId(): String =
        Settings.Secure.getString(ComposeBaseApplication.appContext?.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    // 平板等大屏(最小宽度 600dp 以上)
    @JvmStatic
    fun isBigScreen(): Boolean = (ComposeBaseApplication.appContext?.resources?.configuration?.smallestScreenWidthDp ?: 0) >= 600
}
