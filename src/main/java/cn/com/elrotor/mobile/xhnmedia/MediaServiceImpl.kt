/*
 * Implements IMediaService, registered through AutoService. It either returns a VideoFragment or
 * starts this module's activities with Intents built on the application context and launched
 * through ForegroundManager. Video detail and compilation requests both parse a JSON string into
 * BenVideoDetailParams and open the recommended-videos page. The witness list and main entries
 * both open the witness home page, and the video list and module entries do nothing.
 */
package cn.com.elrotor.mobile.xhnmedia

import android.content.Intent
import androidx.fragment.app.Fragment
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.common.beans.videos.BenVideoDetailParams
import cn.com.elrotor.mobile.common.services.IMediaService
import cn.com.elrotor.mobile.xhnmedia.video.VideoFragment
import cn.com.elrotor.mobile.xhnmedia.witness.detail.WitnessDetailActivity
import cn.com.elrotor.mobile.xhnmedia.witness.home.WitnessHomeActivity
import cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.WitnessPersonalHomeActivity
import cn.com.elrotor.mobile.xhnnews.recommendedVideos.RecommendedVideosActivityV2
import com.google.auto.service.AutoService

/**
 * The media module's pages for other modules: videos and the witness (目击者) pages.
 */
@AutoService(IMediaService::class)
class MediaServiceImpl : IMediaService {

    // 视频详情与合辑都在推荐视频页播放
    override fun startBenVideoDetailActivity(benVideoParams: String?) = startRecommendedVideos(benVideoParams)

    override fun startBenCompilationVideoActivity(benVideoParams: String?) = startRecommendedVideos(benVideoParams)

    override fun createVideoFragment(): Fragment = VideoFragment()

    // 视频列表在视听页的视频栏目里，没有单独的页面
    override fun startVideoListActivity() {}

    override fun startWitnessPersonalHomePageActivity(title: String?, isFromPersonalCenter: Boolean?, jumpTab: Int?, uid: String?) {
        // jumpTab is converted to a string before it is put, so it travels as a String extra, and
        // a null jumpTab puts a null value.
        ForegroundManager.getInstance().startActivity(Intent(ComposeBaseApplication.appContext, WitnessPersonalHomeActivity::class.java)
            .putExtra("title", title).putExtra("uid", uid).putExtra("jumpTab", jumpTab?.toString()))
    }

    override fun startWitnessMainActivity() {
        ForegroundManager.getInstance().startActivity(Intent(ComposeBaseApplication.appContext, WitnessHomeActivity::class.java))
    }

    override fun startWitnessDetailActivity(witnessId: String?, index: Int?, videoList: ArrayList<Witness>?, isFromNewsList: Boolean?) {
        // A null index becomes "0" and a null list becomes an empty ArrayList, so both extras are
        // always present. The list goes in through the Serializable overload of putExtra.
        ForegroundManager.getInstance().startActivity(Intent(ComposeBaseApplication.appContext, WitnessDetailActivity::class.java)
            .putExtra("index", (index ?: 0).toString()).putExtra("videoList", videoList ?: ArrayList<Witness>()))
    }

    override fun startWitnessListActivity() = startWitnessMainActivity()

    // 没有按模块打开的页面
    override fun openModule(module_id: String?) {}

    private fun startRecommendedVideos(json: String?) {
        // A null json is parsed as "{}". The params?. calls cover a null parse result, which
        // leaves both extras null.
        val params = GsonUtils.fromJson(json ?: "{}", BenVideoDetailParams::class.java)
        ForegroundManager.getInstance().startActivity(Intent(ComposeBaseApplication.appContext, RecommendedVideosActivityV2::class.java)
            .putExtra("newsId", params?.videoId).putExtra("classId", params?.classId))
    }
}
