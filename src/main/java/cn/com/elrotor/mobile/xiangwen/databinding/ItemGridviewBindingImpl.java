/*
 * Fills one grid cell of R.layout.item_gridview, an image and a text label, from a
 * GridViewPagerItemViewModel. setViewModel, called directly or through setVariable, stores the
 * model, raises dirty bit 0x1 and schedules a rebind. executeBindings snapshots and clears the
 * bits under a lock. When the model bit or the full-refresh bit 0x2 is set and a model is present,
 * it loads the model's icon into the image view and copies its name into the label.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import cn.com.elrotor.mobile.xiangwen.BR;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.gridview.GridViewPagerItemViewModel;

/**
 * Binding implementation for R.layout.item_gridview
 */
public class ItemGridviewBindingImpl extends ItemGridviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // R.id.imageView maps to slot 1 and R.id.textView to slot 2; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.textView, 2);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemGridviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots are the root, the image view and the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemGridviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, so changes inside the model do not trigger
        // a rebind on their own.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once mapping is done.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so it can be found from the view.
        setRootTag(root);
        // Queues the first pass with the full-refresh bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x2 (full refresh) instead of OR-ing, which drops any pending 0x1 because
            // 0x2 already causes a full rewrite.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts only BR.viewModel and returns false for other ids. A wrong object type fails the
        // cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((GridViewPagerItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable GridViewPagerItemViewModel ViewModel) {
        // The model is stored before the bit is raised so that the requested pass reads it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that getViewModel now returns a different value.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the bits together under the lock means a model set during the
            // pass stays marked for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GridViewPagerItemViewModel viewModel = mViewModel;
        // Trace: the constructor leaves 0x2, setViewModel makes it 0x3, and 0x3 & 0x3 is non-zero,
        // so both views are written. With a null model the block is skipped and the cell keeps
        // what it showed last.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // Passes the icon value and the image view to CommonBindingAdapters.loadImage.
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.loadImage(this.imageView, viewModel.icon);
            // The name is copied as-is into the VocTextView.
            this.textView.setText(viewModel.name);
        }
    }

    /**
     * All ones at first, so work is pending until the first pass. Bit 0x1 marks a new model and
     * bit 0x2 marks a full refresh.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
