/*
 * Connects GalleryFinal's pause-on-scroll to Glide. pause and resume act on Glide's request
 * manager for the application context, and the two constructor flags choose whether scrolling,
 * flinging or both trigger them.
 */
package cn.com.elrotor.mobile.common.views.photo;

import com.bumptech.glide.Glide;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.finalteam.galleryfinal.PauseOnScrollListener;

/**
 * 选图网格滚动时暂停 Glide 加载，停下后恢复
 */
public class GlidePauseOnScrollListener extends PauseOnScrollListener {

    public GlidePauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }

    @Override
    public void resume() {
        Glide.with(ComposeBaseApplication.appContext).resumeRequests();
    }

    @Override
    public void pause() {
        Glide.with(ComposeBaseApplication.appContext).pauseRequests();
    }
}
