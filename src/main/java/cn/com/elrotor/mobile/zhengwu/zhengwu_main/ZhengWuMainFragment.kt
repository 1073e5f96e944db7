/*
 * Builds the ZhengWu home tab from one home request. On success, the banner gets a
 * ServicesBannerAdapter over the ads and starts paging on its own. The list shows item titles, and
 * a tap opens that item's detail through the ZhengWu service. Below them, a Compose view lists
 * government departments from a GovDeptComposableModel that is refreshed once while the view is
 * created.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.zhengwu.R
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApiInterface
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuHomeBean
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.GovDeptList
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.model.GovDeptComposableModel
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.widget.ServicesBannerAdapter

/**
 * 政务/服务页：轮播、问政列表（点开详情）、政府部门列表
 */
class ZhengWuMainFragment : Fragment() {

    // 轮播：每 3 秒翻到下一页，最后一页后回到第一页；页面销毁后停下
    private val turnBanner = object : Runnable {
        override fun run() {
            // Returning here before postDelayed is what ends the loop once the fragment has no
            // view.
            val banner = view?.findViewById<ViewPager>(R.id.services_banner) ?: return
            // Example: count 4 and current page 3 give (3+1)%4 = 0, the first page; an empty or
            // missing adapter skips the move but still reschedules.
            banner.adapter?.count?.takeIf { it > 0 }?.let { banner.currentItem = (banner.currentItem + 1) % it }
            banner.postDelayed(this, 3000)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_zhengwu_main, container, false)
        val banner = root.findViewById<ViewPager>(R.id.services_banner)
        val items = root.findViewById<ListView>(R.id.wenzheng_list)
        ApixhncloudApi.getService(ZhengWuApiInterface::class.java).getZhengWuHome(ComposeBaseApplication.instance!!.getAppId())
            .subscribe(BaseObserver(null, object : MvvmNetworkObserver<ZhengWuHomeBean>() {
                override fun onSuccess(t: ZhengWuHomeBean, isFromCache: Boolean) {
                    val data = t.data ?: return
                    banner.adapter = ServicesBannerAdapter(root.context, data.ads)
                    // Removing first keeps a second onSuccess call from starting a second loop
                    // that would page twice as fast.
                    banner.removeCallbacks(turnBanner)
                    banner.postDelayed(turnBanner, 3000)
                    // Rows show only Title; the click below indexes data.items by position, which
                    // lines up because map keeps the list order.
                    items.adapter = ArrayAdapter(root.context, android.R.layout.simple_list_item_1, data.items.map { it.Title })
                    // zhengWuService may be null, and then a tap does nothing.
                    items.setOnItemClickListener { _, _, position, _ ->
                        SPIInstance.zhengWuService?.openDetail(data.items[position].NewsID)
                    }
                }

                override fun onFailure(e: ResponseThrowable) {
                    MyToast.show(root.context, e.message)
                }
            }))
        // Empty filters and "0" go to the model as they are, the same values GovDeptActivity uses
        // when no gov_ids extra arrives.
        val deptModel = GovDeptComposableModel("", "", "", "", "0")
        // Department taps are ignored here; the click lambda is empty.
        root.findViewById<ComposeView>(R.id.gov_dept_list).setContent { GovDeptList(deptModel) {} }
        deptModel.refresh()
        return root
    }
}
