/*
 * Posts text against a target id and reports the server's message to a String listener.
 * submitContent stores the text and then starts a request. load sends that stored text, with the
 * user's oauth_token, through addComment when type is "0" and through addReply otherwise.
 * BaseObserver routes the reply to onSuccess or onFailure.
 */
package cn.com.elrotor.mobile.xiangwen.comment

import android.annotation.SuppressLint

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.common.basicdata.comment.XiangWenAddCommentBean
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface

@SuppressLint("CheckResult")
class XiangWenAddCommentModel(listener: IBaseModelListener<String>,
                              /**
                               * 留言目标Id
                               */
                              private val id: String,
                              /**
                               * 类型("0"与其他值调用不同的接口)
                               */
                              private val type: String) : MvvmBaseModel<XiangWenAddCommentBean, String>(false, "", null, listener = listener) {

    /**
     * This is the text to send. It is null until submitContent runs and is passed to the API
     * unchanged.
     */
    private var content: String? = null

    fun submitContent(content: String?) {
        this.content = content
        // The field is set before the request starts because load reads it from here rather than
        // taking a parameter.
        simpleRequestIfNetworkConnected()
    }

    override suspend fun load() {
        // Type "0" calls addComment. Any other value, for example "1", calls addReply with the
        // same id, content and token.
        if ("0" == type) {
            TsApi.getService(XiangWenApiInterface::class.java)
                    .addComment(id, content, SharedPreferencesTools.getUserInfo("oauth_token"))
                    .subscribe(BaseObserver(this,this))
        } else {
            TsApi.getService(XiangWenApiInterface::class.java)
                    .addReply(id, content, SharedPreferencesTools.getUserInfo("oauth_token"))
                    .subscribe(BaseObserver(this,this))
        }
    }

    override fun onSuccess(t: XiangWenAddCommentBean, isFromCache: Boolean) {
        // The listener receives the server's message text rather than the bean itself.
        notifyResultToListener(t, t.message, isFromCache)
    }

    override fun onFailure(e: ResponseThrowable) {
        // Only the error message is passed on to loadFail.
        loadFail(e.message)
    }
}
