/*
 * Builds a bottom share sheet for a web link. onCreate wires the views once. Five platform buttons
 * share the link through the share SDK. The favourite button appears only when shoucangClick is
 * given, and the poster and font-size buttons only when showPoster is set. The favourite LiveData
 * is fetched in onCreate but observed only while the sheet is showing, so its label follows
 * changes made while the sheet is open.
 */
package com.elrotor.xhn.social_sdk_library

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.SharePosterEvent
import cn.com.elrotor.mobile.common.rxbusevent.WordSizeEvent
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

/**
 * 分享面板：点平台分享链接，结果交给ShareCallback；shoucangClick不为空时显示收藏，跟随shoucangStatus；
 * showPoster（文章页）时另有海报和字号
 */
class SharePopupView(
    private val activity: Activity, private val url: String, private val title: String?,
    private val description: String?, private val img: String?, private val newsId: String?,
    private val classId: String?, private val shoucangClick: (() -> Unit)?,
    private val shoucangStatus: () -> MutableLiveData<Boolean>?, private val showPoster: Boolean
) : BottomPopupView(activity) {

    /**
     * Stays null without shoucangClick, so onShow then observes nothing.
     */
    private var shoucangLiveData: MutableLiveData<Boolean>? = null

    private val shoucangObserver = Observer<Boolean> {
        val shoucang = findViewById<TextView>(R.id.share_shoucang)
        // A null value counts as not favourited.
        shoucang.isSelected = it == true
        shoucang.text = if (it == true) "已收藏" else "收藏"
    }

    override fun getImplLayoutId(): Int = R.layout.share_popup_view

    override fun onShow() {
        super.onShow()
        // Observing needs the activity as a LifecycleOwner; otherwise the button keeps its layout
        // state. Removing the observer on dismiss keeps one registration per showing.
        if (activity is LifecycleOwner) shoucangLiveData?.observe(activity, shoucangObserver)
    }

    override fun onDismiss() {
        super.onDismiss()
        shoucangLiveData?.removeObserver(shoucangObserver)
    }

    override fun onCreate() {
        // Button ids map to share platforms, so adding a platform takes an entry here and a view
        // with that id in the layout.
        mapOf(
            R.id.share_wechat to SHARE_MEDIA.WEIXIN, R.id.share_wechat_circle to SHARE_MEDIA.WEIXIN_CIRCLE,
            R.id.share_qq to SHARE_MEDIA.QQ, R.id.share_qzone to SHARE_MEDIA.QZONE, R.id.share_sina to SHARE_MEDIA.SINA
        ).forEach { (id, platform) ->
            findViewById<View>(id).setOnClickListener {
                dismiss()
                share(platform)
            }
        }
        val shoucang = findViewById<TextView>(R.id.share_shoucang)
        if (shoucangClick != null) {
            shoucang.visibility = View.VISIBLE
            // Observed from onShow to onDismiss
            shoucangLiveData = shoucangStatus()
            shoucang.setOnClickListener { shoucangClick.invoke() }
        }
        if (showPoster) {
            findViewById<View>(R.id.share_poster).apply { visibility = View.VISIBLE }.setOnClickListener {
                dismiss()
                RxBus.getInstance().post(SharePosterEvent())
            }
            // The font-size list opens as a new popup after this sheet closes. The choice is saved
            // before it is posted, so picking the third row stores 2 and then posts
            // WordSizeEvent(2).
            findViewById<View>(R.id.share_font_size).apply { visibility = View.VISIBLE }.setOnClickListener {
                dismiss()
                // 字号 0 小、1 标准、2 大、3 特大：存为全局字号，打开的文章随之重排
                XPopup.Builder(activity).asBottomList("字号", arrayOf("小", "标准", "大", "特大")) { position, _ ->
                    SharedPreferencesTools.setTextSizeGlobal(activity, position)
                    RxBus.getInstance().post(WordSizeEvent(position))
                }.show()
            }
        }
        findViewById<View>(R.id.share_cancel).setOnClickListener { dismiss() }
    }

    private fun share(platform: SHARE_MEDIA) {
        val web = UMWeb(url)
        web.setTitle(title)
        web.setDescription(description)
        // The thumbnail is set only for a non-empty img; a null title or description is passed on
        // as is.
        if (!img.isNullOrEmpty()) web.setThumb(UMImage(activity, img))
        // ShareCallback gets the link and the article ids so it can handle the share result.
        ShareAction(activity).setPlatform(platform).withMedia(web)
            .setCallback(ShareCallback(url, newsId, classId)).share()
    }
}
