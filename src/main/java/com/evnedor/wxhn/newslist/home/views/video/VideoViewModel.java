/*
 * Holds a video or live news item for the list and derives display values from its router and raw
 * string fields. isLiveVideo, isShowXhnHao and onXhnHaoClicked read the inherited router, while
 * getZanCount and getCommentCount turn missing counts into "0".
 */
package com.evnedor.wxhn.newslist.home.views.video;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.common.customview.NewsType;
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService;

import cn.com.elrotor.mobile.common.beans.VideoPackage;
import cn.com.elrotor.mobile.common.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.customview.CommonBottomViewModel;

/**
 * 列表中的视频（及直播）新闻
 */
public class VideoViewModel extends BaseViewModel {
    /**
     * Starts as an empty builder, so title is not null unless it is reassigned.
     */
    public SpannableStringBuilder title = new SpannableStringBuilder();
    public String absContent;
    public String content;
    public String news_id;
    public String ClassID;
    public String ClassIcon;
    public String ClassCn;
    public String pic;
    public String url;
    public String source;
    public String channel_id;
    public String channel_name;
    public long pushtime;
    public long publish_time;
    public String support;
    public String replynumber;
    public int isreply;
    public String can_comment;
    public String can_support;
    public String icon_like;
    public String icon_liked;
    public boolean is_goushou;
    /**
     * liveStatus starts at -1. videoPackage starts as a new instance, so VideoView can read
     * videoPackage.cover without a null check unless the field is reassigned.
     */
    public int liveStatus = -1;
    public VideoPackage videoPackage = new VideoPackage();
    public CommonBottomViewModel commonBottomViewModel;
    // 本视频模板：1 普通视频，2 合辑，3 个人主页，4 本刻栏目
    public int benType;
    public boolean isRecommendedVideo;
    public int IsAtlas;
    public String media;
    public int is_video_topic;
    public String topic_id;
    public String topic_title;

    public VideoViewModel() {
        // Marks every instance as a video model at construction.
        setVideoViewModel(true);
    }

    public boolean isLiveVideo() {
        // False when router is null; otherwise true only for NewsType.LIVE_BROADCAST.
        return router != null && router.newsType == NewsType.LIVE_BROADCAST;
    }

    // 新湖南号发布的视频显示作者
    public boolean isShowXhnHao() {
        // Writing "1".equals keeps a null isXinHuNanHao from throwing and treats it as false.
        return router != null && "1".equals(router.isXinHuNanHao);
    }

    public void onXhnHaoClicked() {
        // Dereferences router without a check, so call this only where router is set, as it is
        // whenever isShowXhnHao returned true.
        VocServiceLoader.load(IXinHuNanHaoService.class).openMediaPage(router.xhnUid, router.xhnName, router.xhnUrl);
    }

    public boolean isShowClassName() {
        return !TextUtils.isEmpty(channel_name);
    }

    public String getZanCount() {
        // An empty value, null or the literal text "null" all give "0"; for example, support "25"
        // gives "25". getCommentCount applies the same rule to replynumber.
        return TextUtils.isEmpty(support) || "null".equals(support) ? "0" : support;
    }

    public String getCommentCount() {
        return TextUtils.isEmpty(replynumber) || "null".equals(replynumber) ? "0" : replynumber;
    }
}
