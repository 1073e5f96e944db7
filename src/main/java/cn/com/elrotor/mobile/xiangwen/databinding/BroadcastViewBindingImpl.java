/*
 * Binds a BroadcastViewModel to the broadcast_view layout by loading the model's headline into the
 * image view. Setting the model raises flag 0x1 and invalidateAll raises 0x2. Either flag, tested
 * as dirtyFlags & 0x3, makes executeBindings read headline and call
 * CommonBindingAdapters.loadImage. headline is read as a plain field and is not observed, so a
 * change to it on the same model appears only after setViewModel or invalidateAll schedules
 * another pass.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xiangwen.BR;
import cn.com.elrotor.mobile.xiangwen.R;

public class BroadcastViewBindingImpl extends BroadcastViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes, and only the marquee view is found by id, in slot 2. The card
        // root and the image view come from their binding tags in slots 0 and 1.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.margee_view, 2);
    }
    // views
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView imageView;

    public BroadcastViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, matching the indices 0 to 2 read by the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public BroadcastViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.com.elrotor.mobile.common.views.marqueeview.MarqueeView) bindings[2]
            );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        // The tags on the card and image views served only for lookup, so they are cleared.
        // setRootTag then stores this binding on the root.
        this.cardView.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 alone, which executeBindings treats the same as a model change. The
                // next pass therefore reloads the image even when no model was set.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is handled, and any other id returns false so the caller knows the
        // value was not applied. A value of the wrong type fails the cast with a
        // ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((cn.com.elrotor.mobile.xiangwen.home.views.broadcastview.BroadcastViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.com.elrotor.mobile.xiangwen.home.views.broadcastview.BroadcastViewModel Model) {
        // The model is stored before flag 0x1 is raised, so the pending pass reads the new one. A
        // null model is allowed and leads loadImage to receive a null headline.
        this.mViewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of this binding learn that viewModel changed, then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setViewModel during the pass dirties the
            // binding again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mViewModelHeadline = null;
        cn.com.elrotor.mobile.xiangwen.home.views.broadcastview.BroadcastViewModel mViewModel = this.mViewModel;

        // Example: after setViewModel alone the flags are 0x1, and 0x1 & 0x3 is 1, so the image
        // reloads. After invalidateAll they are 0x2, giving 2, which also reloads, and the initial
        // all-ones value passes as well.
        if ((dirtyFlags & 0x3L) != 0) {



                if (mViewModel != null) {
                    // read mViewModel.headline
                    mViewModelHeadline = mViewModel.headline;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Called with null when there is no model, so loadImage receives a null source in that
            // case.
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.loadImage(this.imageView, mViewModelHeadline);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
