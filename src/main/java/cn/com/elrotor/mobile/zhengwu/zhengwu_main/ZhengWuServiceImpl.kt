/*
 * Implements IZhengWuService by building explicit intents on the application context and handing
 * them to ForegroundManager to start. openZhengWuPage sends isZhengWu and title extras and
 * openDetail sends the id. Both comment paths send only wz_id.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main

import android.content.Intent
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.mobile.common.services.zhengwu.IZhengWuService
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.WZCommentPublishActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.WenZhengDetailActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.ZhengWuPageActivity
import com.google.auto.service.AutoService

/**
 * 政务模块：政务/服务页、问政详情和评论，从当前页面打开（没有时从Application新开任务栈）
 */
@AutoService(IZhengWuService::class)
class ZhengWuServiceImpl : IZhengWuService {

    // 政务页或服务页，整页带标题和返回
    override fun openZhengWuPage(isZhengWu: Boolean, title: String) {
        // The extra keys isZhengWu and title match what ZhengWuPageActivity reads; there, a
        // missing isZhengWu falls back to the ZhengWu page.
        ForegroundManager.getInstance().startActivity(Intent(ComposeBaseApplication.appContext, ZhengWuPageActivity::class.java)
            .putExtra("isZhengWu", isZhengWu).putExtra("title", title))
    }

    // 评论只带问政id，url和title不用
    override fun startComment(wzId: String?, url: String?, title: String?) {
        ForegroundManager.getInstance().startActivity(Intent(ComposeBaseApplication.appContext, WZCommentPublishActivity::class.java).putExtra("wz_id", wzId))
    }

    override fun openDetail(newsId: String?) {
        ForegroundManager.getInstance().startActivity(Intent(ComposeBaseApplication.appContext, WenZhengDetailActivity::class.java).putExtra("id", newsId))
    }

    // 回复即对这条问政发表评论
    override fun openReply(newsId: String?, url: String?, title: String?) {
        // Starts WZCommentPublishActivity through startComment, so only newsId travels, as wz_id.
        startComment(newsId, url, title)
    }
}
