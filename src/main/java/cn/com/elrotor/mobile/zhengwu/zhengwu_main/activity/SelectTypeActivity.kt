/*
 * Type picker built on a plain ListView. It loads all complaint types with the app's appid string
 * and keeps those the type_ids extra allows. It returns the tapped DataListBean as the "type"
 * extra with RESULT_OK. A failed load shows a toast and leaves the list empty.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.zhengwu.R
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApi
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WenZhengTypePackage

/**
 * 选择投诉类型（type_ids 不为空时只列这些类型），点选后带着 type 返回
 */
class SelectTypeActivity : BaseSlideBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val listView = ListView(this)
        setContentView(listView)
        // Example: "3,,7" gives ["3", "7"]; a missing extra gives an empty list, which the filter
        // below treats as allowing every type.
        val typeIds = intent.getStringExtra("type_ids").orEmpty().split(",").filter { it.isNotEmpty() }
        ZhengWuApi.getWenZhengTypes(getString(R.string.appid), BaseObserver(null, object : MvvmNetworkObserver<WenZhengTypePackage>() {
            override fun onSuccess(t: WenZhengTypePackage, isFromCache: Boolean) {
                // A null inner list becomes empty; matching is exact string equality on id.
                val types = t.data.data.orEmpty().filter { typeIds.isEmpty() || it.id in typeIds }
                listView.adapter = ArrayAdapter(this@SelectTypeActivity, android.R.layout.simple_list_item_1, types.map { it.title })
                listView.setOnItemClickListener { _, _, position, _ ->
                    setResult(Activity.RESULT_OK, Intent().putExtra("type", types[position]))
                    finish()
                }
            }

            override fun onFailure(e: ResponseThrowable) {
                MyToast.show(this@SelectTypeActivity, e.message)
            }
        }))
    }
}
