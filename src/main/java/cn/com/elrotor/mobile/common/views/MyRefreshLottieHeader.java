/*
 * A pull-to-refresh header for the SmartRefresh layout. It moves a Lottie animation with the pull,
 * plays it during the refresh and cancels it when the refresh finishes. Behind the animation, an
 * image view steps through background images read from the app config at construction. A change to
 * the next image is posted half a second after construction and after each finished refresh. The
 * index only grows and wraps over the list by modulo.
 */
package cn.com.elrotor.mobile.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.beans.RefreshBackgroundImage;
import cn.com.elrotor.mobile.common.utils.CommonTools;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import java.util.List;
import java.util.Objects;

@SuppressLint("RestrictedApi")
public class MyRefreshLottieHeader extends LinearLayout implements RefreshHeader {
    public LottieAnimationView lottieAnimationView;
    public ImageView backgroundImageView;

    /**
     * Stays null if the config lookup fails or returns nothing, which turns off background
     * switching.
     */
    public List<RefreshBackgroundImage> backgroundImages = null;
    public int imageIndex = 0;

    public MyRefreshLottieHeader(Context context) {
        super(context);
        initView(context);
    }

    @Override
    @NonNull
    public View getView() {
        return this;// 真实的视图就是自己，不能返回null
    }

    private void showNextBackground() {
        // The image is picked by imageIndex modulo the list size; with 3 images and imageIndex 4,
        // entry 1 is shown. This method runs only through scheduleBackgroundSwitch, which first
        // checks that the list is non-null and non-empty.
        String imageUrl = backgroundImages.get(imageIndex % backgroundImages.size()).getImageUrl();
        // 加载图片
        CommonTools.loadImage(getContext(), imageUrl, backgroundImageView, 0, 0, false, false, 0);
        // The index is incremented after loading, so the first call shows entry 0.
        imageIndex++;
    }

    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {
        // The pull percent is passed straight through as Lottie progress, so the animation frame
        // follows the finger.
        lottieAnimationView.setProgress(percent);
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
        lottieAnimationView.playAnimation();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // The next background is queued here so the image changes after every refresh; returning 0
        // asks the layout for no extra delay before it closes the header.
        lottieAnimationView.cancelAnimation();
        scheduleBackgroundSwitch();
        return 0;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        Objects.toString(newState);
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate; // 指定为平移
    }

    //set the json file
    public void setAnimationViewJson(String file) {
        lottieAnimationView.setAnimation(file);
    }

    //set animation
    public void setAnimationViewJson(Animation animation) {
        lottieAnimationView.setAnimation(animation);
    }

    public final void scheduleBackgroundSwitch() {
        if (backgroundImages != null && backgroundImages.size() > 0) {

            // new Handler() binds to the calling thread's looper, so this must be called on a
            // looper thread such as the main thread.
            new Handler().postDelayed(() -> showNextBackground(), 500);
        }
    }

    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout to the header, so findViewById
        // searches the header's own children.
        View view = inflater.inflate(R.layout.loading_lottie,
                this);
        lottieAnimationView = view.findViewById(R.id.loading_lottie);
        backgroundImageView = view.findViewById(R.id.iv_bg);
        // A config failure is only printed, leaving backgroundImages null.
        try {
            backgroundImages = AppConfigInstance.INSTANCE.getAppConfigData().getRefreshBgImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first background is shown shortly after construction, before any refresh happens.
        scheduleBackgroundSwitch();

    }
}
