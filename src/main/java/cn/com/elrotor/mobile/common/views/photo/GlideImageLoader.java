/*
 * Lets GalleryFinal load images through Glide. Each request shows the given drawable while loading
 * and on failure, decodes at the requested width and height, and center-crops. Clearing the memory
 * cache empties Glide's in-memory cache, reached through the application context.
 */
package cn.com.elrotor.mobile.common.views.photo;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.finalteam.galleryfinal.ImageLoader;

/**
 * GalleryFinal 选图网格用 Glide 加载图片
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height) {
        Glide.with(activity).load(path)
                .apply(new RequestOptions().placeholder(defaultDrawable).error(defaultDrawable).override(width, height).centerCrop())
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        Glide.get(ComposeBaseApplication.appContext).clearMemory();
    }
}
