package com.elrotor.xhn.social_sdk_library

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.mobile.common.services.IShareService
import com.google.auto.service.AutoService
import com.lxj.xpopup.XPopup

/**
 * Opens SharePopupView for a link. The sheet needs an Activity: the given context is used if it is
 * one, otherwise the current foreground activity. With neither, the call returns without showing
 * anything. The favourite click is passed on only when showShoucang is set, and a null url becomes
 * an empty string.
 */
@AutoService(IShareService::class)
class ShareService : IShareService {

    override fun share(
        context: Context, url: String?, title: String?, description: String?, img: String?,
        showShoucang: Boolean, isFromWeb: Boolean, isShareBP: Boolean, showPrivateChat: Boolean,
        newsId: String?, classId: String?, showPoster: Boolean, shoucangClick: (() -> Unit)?, shoucangStatus: () -> MutableLiveData<Boolean>?
    ) {
        // 分享面板要挂在页面上
        val activity = context as? Activity ?: ForegroundManager.getInstance().getCurrentActivity() ?: return
        XPopup.Builder(activity).asCustom(
            SharePopupView(
                activity, url ?: "", title, description, img, newsId, classId,
                if (showShoucang) shoucangClick else null, shoucangStatus, showPoster
            )
        ).show()
    }
}
