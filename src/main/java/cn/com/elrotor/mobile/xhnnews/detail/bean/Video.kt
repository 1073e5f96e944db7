package cn.com.elrotor.mobile.xhnnews.detail.bean

/**
 * 文章自定义视频：与列表接口的视频同形，用同一个类，转为 json 后由 VideoPackage 解析
 */
typealias Video = com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.Video
