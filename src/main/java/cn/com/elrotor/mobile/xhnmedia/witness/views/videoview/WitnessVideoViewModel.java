/*
 * Wraps one Witness for list cells and uses its id as itemId; pause asks the shared player to
 * release this video's URL.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.views.videoview;

import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.common.customview.BaseViewModel;
import cn.com.elrotor.mobile.videoplayer.VideoPlayer;

/**
 * 一条目击者视频
 */
public class WitnessVideoViewModel extends BaseViewModel {
    public Witness witness;

    public WitnessVideoViewModel(Witness witness) {
        this.witness = witness;
        this.itemId = witness.id;
    }

    /**
     * 共享播放器正在放这条视频时停下
     */
    public void pause() {
        // A witness without a video URL has nothing to release.
        if (witness.video != null) {
            VideoPlayer.getObtainInstance().releaseIfSameUrl(witness.video);
        }
    }
}
