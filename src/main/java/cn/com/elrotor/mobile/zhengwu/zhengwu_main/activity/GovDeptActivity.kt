package cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.model.GovDeptModel

/**
 * 选择政府部门（gov_ids 不为空时只列这些部门），点选后带着 dept 返回
 */
open class GovDeptActivity : BaseSlideBackActivity(), IBaseModelListener<List<Any>> {

    private lateinit var listView: ListView
    private var depts = listOf<DeptListPackage.DataListBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listView = ListView(this)
        setContentView(listView)
        listView.setOnItemClickListener { _, _, position, _ ->
            setResult(Activity.RESULT_OK, Intent().putExtra("dept", depts[position]))
            finish()
        }
        GovDeptModel("", "", "", intent.getStringExtra("gov_ids") ?: "", "0", this).refresh()
    }

    override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: List<Any>?, vararg pageResult: PagingResult?) {
        depts = data.orEmpty().map { it as DeptListPackage.DataListBean }
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, depts.map { it.gov_name })
    }

    override fun onLoadFail(model: MvvmBaseModel<*, *>?, errorBean: VocBaseResponse?, vararg pageResult: PagingResult?) {
        MyToast.show(this, errorBean?.message)
    }
}
