/*
 * The picker uses the newest cached fix from the enabled providers, or else waits for a live
 * update from the best enabled provider. It then reverse-geocodes that fix off the main thread and
 * lists up to ten results. Tapping a row saves it as the current city, posts LocationSuccessEvent
 * on RxBus and returns the row with its coordinates. showPlaces unregisters the shared listener
 * before anything else, so a live request ends after its first fix.
 */
package cn.com.elrotor.mobile.common.location

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.location.Criteria
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.widget.ListView
import android.widget.SimpleAdapter
import androidx.lifecycle.lifecycleScope
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.environment.LocationSuccessEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * 按当前定位列出附近的地址，点选后带着 name、address、location_lon、location_lat 返回
 */
@SuppressLint("MissingPermission") // 调用页已申请定位权限
class ChooseLocationActivity : BaseSlideBackActivity() {

    private lateinit var listView: ListView
    private lateinit var locationManager: LocationManager
    /**
     * Each fix goes to showPlaces, which removes this listener, so in practice only the first
     * update is used.
     */
    private val listener = LocationListener { showPlaces(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listView = ListView(this)
        setContentView(listView)
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        // The cached fix of each enabled provider is collected, providers with none are dropped,
        // and the fix with the latest timestamp wins.
        val last = locationManager.getProviders(true).mapNotNull { locationManager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        // An empty Criteria sets no requirements, and the true flag limits the choice to enabled
        // providers.
        val provider = locationManager.getBestProvider(Criteria(), true)
        when {
            last != null -> showPlaces(last)
            // A zero interval and zero distance ask for a fix as soon as possible, and the first
            // one ends the wait through the listener.
            provider != null -> locationManager.requestLocationUpdates(provider, 0L, 0f, listener)
            else -> {
                // With neither a cached fix nor an enabled provider there is nothing to wait for,
                // so the page closes.
                MyToast.show(this, "无法获取位置，请打开定位服务")
                finish()
            }
        }
    }

    private fun showPlaces(location: Location) {
        locationManager.removeUpdates(listener)
        lifecycleScope.launch {
            // Geocoder lookups block, so they run on the IO dispatcher. Any exception or null
            // result becomes an empty list.
            val addresses = withContext(Dispatchers.IO) {
                runCatching { Geocoder(this@ChooseLocationActivity, Locale.CHINA).getFromLocation(location.latitude, location.longitude, 10) }.getOrNull().orEmpty()
            }
            // 没有地址时只给出坐标
            val places = addresses.map { mapOf("name" to (it.featureName ?: it.getAddressLine(0) ?: ""), "address" to (it.getAddressLine(0) ?: "")) }
                .ifEmpty { listOf(mapOf("name" to "%.5f, %.5f".format(location.latitude, location.longitude), "address" to "")) }
            // Each map's name and address fill text1 and text2 of the two-line row.
            listView.adapter = SimpleAdapter(
                this@ChooseLocationActivity, places, android.R.layout.simple_list_item_2,
                arrayOf("name", "address"), intArrayOf(android.R.id.text1, android.R.id.text2)
            )
            // position indexes both places and addresses. For the coordinate-only row, addresses
            // is empty, so picked is null and only the coordinates and an empty address are saved.
            listView.setOnItemClickListener { _, _, position, _ ->
                // 选中的位置存为当前城市（评论、城市栏目读它），并通知定位成功
                val picked = addresses.getOrNull(position)
                // Latitude and longitude come from the fix, not from the picked address, so every
                // row saves the same coordinates.
                SharedPreferencesTools.saveCurrentCity(picked?.countryName, location.latitude.toString(), location.longitude.toString(), picked?.adminArea,
                    picked?.locality, picked?.locality, picked?.subLocality, places[position]["address"], null)
                RxBus.getInstance().post(LocationSuccessEvent())
                // The coordinates travel as strings, for example a longitude of 112.98 becomes
                // "112.98".
                setResult(
                    Activity.RESULT_OK, Intent().putExtra("name", places[position]["name"]).putExtra("address", places[position]["address"])
                        .putExtra("location_lon", location.longitude.toString()).putExtra("location_lat", location.latitude.toString())
                )
                finish()
            }
        }
    }

    override fun onDestroy() {
        // This stops updates when the page closes before any fix has arrived.
        locationManager.removeUpdates(listener)
        super.onDestroy()
    }
}
