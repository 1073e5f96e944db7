/*
 * Lets the user pick one of five complaint types and then enter text in CommentDialog. Logged-in
 * users only. The text is posted with submitComplaint, together with the "complaint_type" extra
 * and the stored token. On success the activity closes; on failure it shows a toast and stays
 * open.
 */
package cn.com.elrotor.mobile.xiangwen.complaint

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import cn.com.elrotor.mobile.common.utils.ICommentCallback
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface
import cn.com.elrotor.mobile.xiangwen.comment.dialog.CommentDialog
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXwComplaintTypeBinding

/**
 * 我要投诉：选择类型（第1~5行为类型"1"~"5"）后填写内容提交（extra：complaint_type）
 */
class XiangWenComplaintTypeActivity : BaseSlideBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityXwComplaintTypeBinding = DataBindingUtil.setContentView(this, R.layout.activity_xw_complaint_type)
        // A row's position gives its type. Example: typeThree is index 2, which becomes "3".
        listOf(binding.typeOne, binding.typeTwo, binding.typeThree, binding.typeFour, binding.typeFive)
            .forEachIndexed { index, row -> row.setOnClickListener { inputComplaint((index + 1).toString()) } }
    }

    private fun inputComplaint(type: String) {
        // Starts the login flow and stops, so after logging in the user must tap a type again.
        if (!SharedPreferencesTools.isLoggedIn()) {
            MyToast.show(this, "您还未登录,请先登录")
            VocServiceLoader.load(ILoginService::class.java).login(this)
            return
        }
        CommentDialog.show(this, object : ICommentCallback {
            override fun onCommentSubmit(content: String) {
                submit(type, content)
            }

            // Nothing to clean up when the dialog closes.
            override fun dismiss() {
            }
        })
    }

    private fun submit(type: String, content: String) {
        // A missing "complaint_type" extra is sent as null, so the field is left out of the form.
        TsApi.getService(XiangWenApiInterface::class.java)
            .submitComplaint(type, intent.getStringExtra("complaint_type"), content, SharedPreferencesTools.getUserInfo("oauth_token"))
            .subscribe(BaseObserver(null, object : MvvmNetworkObserver<VocBaseResponse>() {
                override fun onSuccess(t: VocBaseResponse, isFromCache: Boolean) {
                    MyToast.show(this@XiangWenComplaintTypeActivity, t.message ?: "提交成功")
                    // Closes only after the server accepts the complaint.
                    finish()
                }

                override fun onFailure(e: ResponseThrowable) {
                    // Stays open on failure, so the user can tap a type and submit again.
                    MyToast.show(this@XiangWenComplaintTypeActivity, e.message ?: "提交失败")
                }
            }))
    }
}
