/*
 * Adds two layout XML attributes: loadImage loads a URL into an ImageView through Glide, and
 * visible switches between VISIBLE and GONE, so a hidden view also gives up its space.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;

/**
 * 布局里公用的binding adapter
 */
public class CommonBindingAdapters {

    @BindingAdapter("loadImage")
    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    @BindingAdapter("visible")
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
