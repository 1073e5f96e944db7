package cn.com.elrotor.mobile.common.utils

import android.content.Context
import android.net.ConnectivityManager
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
        val manager = ComposeBaseApplication.appContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        return manager.activeNetworkInfo?.isConnected == true && !manager.isActiveNetworkMetered
    }

    // 当前日期 yyyy-MM-dd
    @JvmStatic
    fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
}
