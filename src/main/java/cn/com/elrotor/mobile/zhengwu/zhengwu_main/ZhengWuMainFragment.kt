package cn.com.elrotor.mobile.zhengwu.zhengwu_main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.zhengwu.R
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApiInterface
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuHomeBean
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.model.GovDeptModel
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.widget.ServicesBannerAdapter

/**
 * 政务/服务页：轮播、问政列表（点开详情）、政府部门列表
 */
class ZhengWuMainFragment : Fragment(), IBaseModelListener<List<Any>> {

    private var deptList: ListView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_zhengwu_main, container, false)
        val banner = root.findViewById<ViewPager>(R.id.services_banner)
        val items = root.findViewById<ListView>(R.id.wenzheng_list)
        deptList = root.findViewById(R.id.gov_dept_list)
        ApixhncloudApi.getService(ZhengWuApiInterface::class.java).getZhengWuHome(ComposeBaseApplication.instance!!.getAppId())
            .subscribe(BaseObserver(null, object : MvvmNetworkObserver<ZhengWuHomeBean>() {
                override fun onSuccess(t: ZhengWuHomeBean, isFromCache: Boolean) {
                    val data = t.data ?: return
                    banner.adapter = ServicesBannerAdapter(root.context, data.ads)
                    items.adapter = ArrayAdapter(root.context, android.R.layout.simple_list_item_1, data.items.map { it.Title })
                    items.setOnItemClickListener { _, _, position, _ ->
                        SPIInstance.zhengWuService?.openDetail(data.items[position].NewsID)
                    }
                }

                override fun onFailure(e: ResponseThrowable) {
                    MyToast.show(root.context, e.message)
                }
            }))
        GovDeptModel("", "", "", "", "0", this).refresh()
        return root
    }

    override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: List<Any>?, vararg pageResult: PagingResult?) {
        val list = deptList ?: return
        list.adapter = ArrayAdapter(list.context, android.R.layout.simple_list_item_1,
            data.orEmpty().map { (it as DeptListPackage.DataListBean).gov_name })
    }

    override fun onLoadFail(model: MvvmBaseModel<*, *>?, errorBean: VocBaseResponse?, vararg pageResult: PagingResult?) {
        deptList?.let { MyToast.show(it.context, errorBean?.message) }
    }
}
