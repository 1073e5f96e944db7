/*
 * Connects ActivityNewsDetailBinding to an inflated view. The static tables tell mapBindings which
 * slot each included layout or view fills, and the private constructor casts those slots into the
 * parent's fields. invalidateAll, hasPendingBindings and executeBindings track one dirty flag and
 * forward work to the two included bindings. The binding accepts no variables and observes no
 * fields.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.R;

/**
 * Binding implementation for R.layout.activity_news_detail, in the form the data-binding compiler generates.
 */
public class ActivityNewsDetailBindingImpl extends ActivityNewsDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots: slot 0, the root, includes news_detail_title_bar in slot 1 and
        // bottom_bar in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[] {"news_detail_title_bar", "bottom_bar"}, new int[] {1, 2},
            new int[] {R.layout.news_detail_title_bar, R.layout.bottom_bar});
        // Views with ids fill slots 3 to 12, the indexes the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_container, 3);
        sViewsWithIds.put(R.id.prepare_view, 4);
        sViewsWithIds.put(R.id.btn_video_back, 5);
        sViewsWithIds.put(R.id.btn_video_share, 6);
        sViewsWithIds.put(R.id.btn_hide_video, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.layout_audio, 9);
        sViewsWithIds.put(R.id.iv_audio, 10);
        sViewsWithIds.put(R.id.audio_anim, 11);
        sViewsWithIds.put(R.id.layout_tips, 12);
    }

    public ActivityNewsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills an Object[14] from sIncludes and sViewsWithIds;
        // the private constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityNewsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bottomBar comes from slot 2 but is passed last to follow the parent's parameter order;
        // each cast has to match the view type in the layout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (cn.com.elrotor.mobile.xhnnews.databinding.NewsDetailTitleBarBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (cn.com.elrotor.mobile.videoplayer.view.PrepareView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (cn.com.elrotor.mobile.common.databinding.BottomBarBinding) bindings[2]
            );
        // Marks the included bindings as contained in this one, so their rebind requests go
        // through it.
        setContainedBinding(this.titleBar);
        setContainedBinding(this.bottomBar);
        // Clears the root's tag; setRootTag then stores this binding on the root so
        // DataBindingUtil can find it from the view.
        this.detailsMain.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one dirty bit under the same lock that executeBindings takes.
                mDirtyFlags = 0x1L;
        }
        titleBar.invalidateAll();
        bottomBar.invalidateAll();
        // The pending work runs later in executeBindings, not here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flag is checked first; otherwise it is pending if either included
            // binding is.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return titleBar.hasPendingBindings() || bottomBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is handled, so every call reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the included bindings run, so an invalidateAll during
            // them marks work again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
        executeBindingsOn(bottomBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
