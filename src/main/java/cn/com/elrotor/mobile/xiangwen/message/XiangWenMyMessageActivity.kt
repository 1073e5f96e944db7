/*
 * Shows the user's messages in a pull-to-refresh list that reloads each time the screen resumes.
 * The needLogin extra, read in onViewCreated with "1" as its default, decides whether onResume
 * checks the stored login state first. When the user is logged out it shows the no-login view, and
 * the login lambda passed to initTips starts the login service. Otherwise it refreshes
 * XiangWenMyMessageViewModel. Replies arrive in onNetworkResponded, which stops the refresh
 * indicator and fills the adapter when data changed.
 */
package cn.com.elrotor.mobile.xiangwen.message

import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenMyMessageBinding
import com.scwang.smartrefresh.layout.header.ClassicsHeader

class XiangWenMyMessageActivity :
    MvvmActivity<ActivityXiangWenMyMessageBinding, XiangWenMyMessageViewModel, BaseViewModel>() {
    var adapter = XiangWenMessageListAdapter()
    /**
     * Any value other than "1" skips the login check, and every resume then refreshes.
     */
    var needLogin: String = "1"
    override fun createViewModel(): XiangWenMyMessageViewModel {
        // The AndroidViewModelFactory is given the application instance, which must already be set
        // or the !! throws.
        return ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(ComposeBaseApplication.instance!!),
        ).get(XiangWenMyMessageViewModel::class.java)
    }

    override fun getImmersedTopView(): LinearLayout {
        return viewDataBinding.headerLayout
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_xiang_wen_my_message
    }
    override fun getNoDataResID(): Int {
        // The empty-state image depends on the ComposeBaseApplication.isXhn flag.
        return if (ComposeBaseApplication.isXhn) R.mipmap.tips_no_message_xhn else R.mipmap.tips_no_message_xhn_cloud

    }

    override fun onNetworkResponded(sender: List<BaseViewModel>?, isDataUpdated: Boolean) {
        // Only the refresh indicator needs finishing, because load-more is turned off for this
        // list.
        viewDataBinding.refreshLayout.finishRefresh()
        if (isDataUpdated) {
            showSuccess()
            adapter.setItems(sender)
        }
    }

    override fun onResume() {
        super.onResume()
        // Since this runs on every resume, coming back from the login screen reloads the messages
        // once the user is logged in.
        if ("1" == needLogin) {
            if (SharedPreferencesTools.isLoggedIn()) {
                hideNoLogin()
                viewModel.refresh()
            } else {
                showNoLogin()
            }
        } else {
            viewModel.refresh()
        }
    }

    override fun onViewCreated() {
        // A missing extra keeps the default "1", so the login check applies.
        needLogin = intent.getStringExtra("needLogin")?:"1"

        initTips(
            viewDataBinding.refreshLayout,
            {
                // Retrying from the tips view reloads through the same refresh path as a
                // pull-down.
                viewModel.refresh()
            },
            null,
            {
                VocServiceLoader.load(ILoginService::class.java).login(this@XiangWenMyMessageActivity)
            })
        viewDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewDataBinding.recyclerView.adapter = adapter
        viewDataBinding.refreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
        viewDataBinding.refreshLayout.setRefreshHeader(ClassicsHeader(mContext))

        // The message model does not page, so there is no next page to load.
        viewDataBinding.refreshLayout.setEnableLoadMore(false)

        viewDataBinding.backButton.setOnClickListener {
            this.finish()
        }
    }

    override fun getFragmentTag(): String {
        return "XiangWenMyMessageActivity"
    }
}
