/*
 * One LiveData per process holds the last city and district passed to changeCity, and observers
 * react to each change. getCityColumn joins the two values into a key string.
 */
package cn.com.elrotor.mobile.common.livedata

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * 当前定位的城市和区县，城市栏目随之切换。
 */
class ChangeCityColumnLiveData private constructor() : MutableLiveData<ChangeCityColumnLiveData.City>() {

    class City(val city: String?, val district: String?) {
        // 未定位时默认长沙
        fun getCityName(): String = if (city.isNullOrEmpty()) "长沙" else city
    }

    fun changeCity(city: String?, district: String?) {
        val value = City(city, district)
        // setValue works only on the main thread, so other threads post the value, which is
        // delivered later on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }

    /**
     * getCityColumn example: city "长沙市" with a null district gives "长沙市", and before any
     * changeCity call there is no value, so it gives "".
     */
    companion object {
        /**
         * The instance is created on first access, and lazy is synchronized by default, so every
         * caller shares one instance.
         */
        private val liveData by lazy { ChangeCityColumnLiveData() }

        @JvmStatic
        fun getInstance(): ChangeCityColumnLiveData = liveData

        // 列表按城市区分缓存用的键
        @JvmStatic
        fun getCityColumn(): String = liveData.value?.let { "${it.city ?: ""}${it.district ?: ""}" } ?: ""
    }
}
