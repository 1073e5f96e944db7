/*
 * Declares entry points for video and witness screens and a video fragment; nearly all parameters
 * are nullable with defaults, so callers may omit them.
 */
package cn.com.elrotor.mobile.common.services

import androidx.fragment.app.Fragment

import cn.com.elrotor.mobile.common.beans.Witness

import java.util.ArrayList

/**
 * startWitnessDetailActivity can take a prepared ArrayList of Witness items with a start index, as
 * well as a single witnessId.
 */
interface IMediaService {

    /**
     * 打开视频详情页面
     */
    fun startBenVideoDetailActivity(benVideoParams: String? = "")

    /**
     * 打开视频合集页面
     */
    fun startBenCompilationVideoActivity(benVideoParams: String?="")

    /**
     * 创建视频页面
     */
    fun createVideoFragment(): Fragment

    /**
     * 打开视频列表页面
     */
    fun startVideoListActivity()

    /**
     * 打开个人主页页面
     */
    fun startWitnessPersonalHomePageActivity(
        title: String?= "",
        isFromPersonalCenter: Boolean?= false,
        jumpTab: Int? = null,
        uid: String? = null
    )

    /**
     * 打开主页面
     */
    fun startWitnessMainActivity()

    /**
     * 打开详情页面
     */
    fun startWitnessDetailActivity(
        witnessId: String?= "",
        index: Int? = null,
        videoList: ArrayList<Witness>? = null,
        isFromNewsList: Boolean?= false
    )

    /**
     * 打开列表页面
     */
    fun startWitnessListActivity()



    /**
     * 打开模块
     */
    fun openModule(module_id: String?)

}
