/*
 * Holds the article header state and handles the follow button. media is parsed once from the
 * stored article JSON. A click either sends the user to log in or follows the account in a
 * coroutine.
 */
package cn.com.elrotor.mobile.xhnnews.detail.newsinfo

import android.view.View
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.News_detail
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.xhnnews.detail.bean.Media
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 详情页的标题行：标题、来源，新湖南号文章还有媒体号（media）
 */
class NewsDetailInfoViewModel(val newsDetail: News_detail?) : BaseViewModel() {
    /**
     * media is set only when is_media is 1. For any other value, or for a null newsDetail, it
     * stays null and the click returns at once.
     */
    val media: Media? = if (newsDetail?.is_media == 1) MoshiUtils.fromJson(newsDetail.media, Media::class.java) else null

    /**
     * 关注媒体号，未登录时先去登录
     */
    fun onMediaButtonClick(view: View) {
        val id = media?.id ?: return
        if (!SharedPreferencesTools.isLoggedIn()) {
            SPIInstance.loginService.login(view.context)
            return
        }
        val service = VocServiceLoader.load(IXinHuNanHaoService::class.java)
        MainScope().launch {
            val response = service.apiFocus(id)
            // Only a 200 stateCode records the account locally, with a missing name or avatar
            // saved as empty text. The toast is shown with response?.message whatever the outcome.
            if (response != null && response.stateCode == 200) {
                service.saveFocusAccount(id, media.name ?: "", media.avatar ?: "")
            }
            MyToast.show(response?.message)
        }
    }
}
