package cn.com.elrotor.mobile.common.utils

import androidx.lifecycle.MutableLiveData

/**
 * The app-wide text size setting (0 small, 1 normal, 2 large, 3 larger) as live data.
 */
object FontSizeUtil {

    @JvmField
    val fontSize = MutableLiveData(1)

    @JvmStatic
    fun setFontSize(size: Int) {
        fontSize.postValue(size)
    }
}
