package cn.com.elrotor.mobile.common.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import cn.com.elrotor.composebase.utils.GsonUtils;

/**
 * 一条新闻的视频：封面、各清晰度地址（videos）、小视频和直播地址
 */
public class VideoPackage {
    public String title = "";
    public String cover = "";
    public String miniUrl = "";
    public String liveUrl = "";
    public String vid = "";
    @SerializedName("videos")
    public ArrayList<Video> videoList = new ArrayList<>();
    public Video video;

    public static class Video {
        public String url = "";
        public int duration;
    }

    // 没有 video 时取第一条
    public static VideoPackage fromJson(String json) {
        VideoPackage videoPackage = GsonUtils.fromJson(json, VideoPackage.class);
        if (videoPackage == null) videoPackage = new VideoPackage();
        if (videoPackage.video == null && !videoPackage.videoList.isEmpty()) videoPackage.video = videoPackage.videoList.get(0);
        return videoPackage;
    }
}
