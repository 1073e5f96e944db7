/*
 * Finds the twelve views of the search list item by id and shows a ZWItemViewModel's title and
 * content in tvTitle and tvContent. Dirty bit 0x1 marks a new model and 0x2 a full refresh; each
 * only requests a rebind, and executeBindings takes and clears both bits under the lock before
 * writing the texts. The containers, images, status and time receive no values here.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.elrotor.mobile.xhnsearch.BR;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.search.zhengwuitemview.ZWItemViewModel;

/**
 * Binding implementation for R.layout.wz_list_item_base_for_search
 */
public class WzListItemBaseForSearchBindingImpl extends WzListItemBaseForSearchBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 12 in field order, which the constructor below relies on when
        // casting each bindings entry.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.ll_images, 4);
        sViewsWithIds.put(R.id.ll_image1, 5);
        sViewsWithIds.put(R.id.ll_image2, 6);
        sViewsWithIds.put(R.id.ll_image3, 7);
        sViewsWithIds.put(R.id.iv_image1, 8);
        sViewsWithIds.put(R.id.iv_image2, 9);
        sViewsWithIds.put(R.id.iv_image3, 10);
        sViewsWithIds.put(R.id.tv_status, 11);
        sViewsWithIds.put(R.id.tv_time, 12);
    }

    public WzListItemBaseForSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: one more than the highest slot number 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private WzListItemBaseForSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that id in the layout, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]);
        setRootTag(root);
        // Sets the flags to 0x2 and requests the first rebind, so both texts are written once even
        // if no model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true only for BR.viewModel; any other id gives false.
        if (BR.viewModel == variableId) {
            setViewModel((ZWItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ZWItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: after construction the flags are 0x2; this OR makes 0x3, and one rebind
            // then serves both bits.
            mDirtyFlags |= 0x1L;
        }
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ZWItemViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model writes null to both texts, leaving them empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvTitle, viewModel == null ? null : viewModel.title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvContent, viewModel == null ? null : viewModel.content);
        }
    }

    /**
     * Starts with all bits set and is lowered to 0x2 by the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
