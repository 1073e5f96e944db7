/*
 * Parsed from JSON by fromJson, which fills a missing list or chosen video, so its callers get a
 * non-null videoList and video. It also listens to the player: each play-state change is written
 * to videoPlayState, a Compose state that UI reading it follows.
 */
package cn.com.elrotor.mobile.common.beans;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import cn.com.elrotor.composebase.utils.GsonUtils;
import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * 一条新闻的视频：封面、各清晰度地址（videos）、小视频和直播地址。播放器把播放状态报给它，界面读 videoPlayState
 */
public class VideoPackage implements BaseVideoView.OnStateChangeListener {
    public String title = "";
    public String cover = "";
    public String miniUrl = "";
    public String liveUrl = "";
    public String vid = "";
    /**
     * The list is read from either a videoList key or a videos key.
     */
    @SerializedName(value = "videoList", alternate = {"videos"})
    public ArrayList<Video> videoList = new ArrayList<>();
    public Video video = new Video();

    /**
     * transient keeps the state out of Gson. It starts at 0, and structural equality means that
     * writing the same state again triggers nothing.
     */
    public final transient MutableState<Integer> videoPlayState = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());

    public static class Video {
        public String url = "";
        public String definition_text = "";
        public int duration;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        videoPlayState.setValue(playState);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    // 没有 video 时取第一条
    public static VideoPackage fromJson(String json) {
        VideoPackage videoPackage = GsonUtils.fromJson(json, VideoPackage.class);
        if (videoPackage == null) videoPackage = new VideoPackage();
        if (videoPackage.videoList == null) videoPackage.videoList = new ArrayList<>();
        // Example: a video with an empty url and a list [A, B] takes A. An empty list leaves video
        // as it is, and a null video then becomes an empty Video on the next line.
        if ((videoPackage.video == null || videoPackage.video.url.isEmpty()) && !videoPackage.videoList.isEmpty()) videoPackage.video = videoPackage.videoList.get(0);
        if (videoPackage.video == null) videoPackage.video = new VideoPackage.Video();
        return videoPackage;
    }

    public static VideoPackage parse(String json) {
        return fromJson(json);
    }
}
