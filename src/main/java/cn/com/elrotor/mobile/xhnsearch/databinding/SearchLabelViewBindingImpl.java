/*
 * Copies the title field of a LabelViewModel into tvTitle. Dirty bit 0x1 marks a new model and 0x2
 * a full refresh; both only request a rebind, and the text changes when executeBindings runs and
 * finds either bit.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.elrotor.mobile.xhnsearch.BR;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.labelview.LabelViewModel;

/**
 * Binding implementation for R.layout.search_label_view
 */
public class SearchLabelViewBindingImpl extends SearchLabelViewBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // tvTitle takes slot 1; the array built from this map has 2 slots.
        sViewsWithIds.put(R.id.tv_title, 1);
    }

    public SearchLabelViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private SearchLabelViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]);
        setRootTag(root);
        // Sets the flags to 0x2 and requests the first rebind, so the title is written even if no
        // model is ever set.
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
        // Any id other than BR.viewModel is refused with false.
        if (BR.viewModel == variableId) {
            setViewModel((LabelViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LabelViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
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
            // Reading and clearing under one lock means a bit set after this point survives for
            // the next pass.
            mDirtyFlags = 0;
        }
        LabelViewModel viewModel = mViewModel;
        // Worked case: the constructor leaves 0x2, setViewModel makes it 0x3, and 0x3 & 0x3 is
        // nonzero, so tvTitle gets the model's title; a null model gives null text.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvTitle, viewModel == null ? null : viewModel.title);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
