/*
 * Generated title-bar binding whose only binding expression is the media account name. The nine
 * id-bearing views and the root are mapped in the constructor. setViewModel stores the model and
 * marks bit 0x1, invalidateAll marks bit 0x2, and both request a rebind. executeBindings then
 * takes and clears the flags under the lock and, if either bit is set, writes the media name into
 * tvMediaName.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.detail.newsinfo.NewsDetailInfoViewModel;

/**
 * Binding implementation for R.layout.news_detail_title_bar, in the form the data-binding compiler generates.
 */
public class NewsDetailTitleBarBindingImpl extends NewsDetailTitleBarBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot indices match the superclass constructor order, so slot 0 is the root, layoutTitle.
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.layout_media, 2);
        sViewsWithIds.put(R.id.tv_media_name, 3);
        sViewsWithIds.put(R.id.btn_media, 4);
        sViewsWithIds.put(R.id.btn_show_video, 5);
        sViewsWithIds.put(R.id.btn_audio, 6);
        sViewsWithIds.put(R.id.iv_audio, 7);
        sViewsWithIds.put(R.id.audio_anim, 8);
        sViewsWithIds.put(R.id.btn_share, 9);
    }

    public NewsDetailTitleBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10 is the nine id slots plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private NewsDetailTitleBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.layoutTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full invalidation and is separate from the view-model bit
                // 0x1, but executeBindings treats both alike through its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setViewModel(@Nullable NewsDetailInfoViewModel ViewModel) {
        // There is no equality check, so setting the same model again still triggers a rebind.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setViewModel that arrives during
            // binding sets a fresh bit and queues another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsDetailInfoViewModel viewModel = mViewModel;
        String mediaName = null;
        // Example: after setViewModel only, the flags are 0x1, and 0x1 & 0x3 is non-zero, so the
        // name is rebound. The initial all-ones value passes too.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model or null media leaves mediaName null, which is still written so that a
            // previous name does not linger.
            if (viewModel != null && viewModel.getMedia() != null) {
                mediaName = viewModel.getMedia().getName();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMediaName, mediaName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
