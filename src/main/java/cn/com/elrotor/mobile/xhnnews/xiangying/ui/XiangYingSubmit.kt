package cn.com.elrotor.mobile.xhnnews.xiangying.ui

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnnews.xiangying.api.XiangYingApiInterface

// 提交的一张图片：说明和上传后的地址
class XiangYingSubmitImageItem(val describe: String, val url: String)

// 投稿人
class XiangYingSubmitRegister(val name: String, val tel: String)

// 提交湘映作品（带上登录用户）
suspend fun postXiangYingSubmit(params: HashMap<String, String>): NetworkResponse<VocBaseResponse> =
    ApixhncloudApi.getService(XiangYingApiInterface::class.java).submit(ApixhncloudApi.getBaseParams() + params)
