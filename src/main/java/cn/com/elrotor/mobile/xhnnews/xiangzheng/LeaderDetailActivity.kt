/*
 * Shows one leader's details by parsing the JSON map in extra map and stacking three TextViews in
 * a ScrollView, all built in code.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.com.elrotor.composebase.utils.GsonUtils
import com.google.gson.reflect.TypeToken

/**
 * 领导详情：extra "map" 为领导资料的 JSON（name、job、resume）
 */
class LeaderDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null parse result becomes an empty map, so each lookup below yields null text.
        val leader = GsonUtils.fromJson<Map<String, String>>(intent.getStringExtra("map"), object : TypeToken<Map<String, String>>() {}.type).orEmpty()
        title = leader["name"]
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(36, 36, 36, 36)
        }
        // Each key maps to a text size in sp: 20 for name and 15 for job and resume. A missing key
        // leaves that view empty.
        listOf("name" to 20f, "job" to 15f, "resume" to 15f).forEach { (key, size) ->
            content.addView(TextView(this).apply {
                text = leader[key]
                textSize = size
                setPadding(0, 0, 0, 24)
            })
        }
        setContentView(ScrollView(this).apply { addView(content) })
    }
}
