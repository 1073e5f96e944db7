/*
 * Binds a HuatiViewModel's text to the text view of the huati_view layout. setViewModel or
 * invalidateAll sets a dirty bit and requests a rebind. executeBindings later takes and clears the
 * bits under a lock, and if bit 0 or bit 1 was set, it copies viewModel.text into the text view.
 * sViewsWithIds is null, so the two views, root and text view, are located without an id table.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xiangwen.BR;
import cn.com.elrotor.mobile.xiangwen.common.huatiview.HuatiViewModel;

/**
 * Binding implementation for R.layout.huati_view
 * */
public class HuatiViewBindingImpl extends HuatiViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final cn.com.elrotor.mobile.base.widget.VocAppCompatTextView mboundView1;

    public HuatiViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public HuatiViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (cn.com.elrotor.mobile.base.widget.VocAppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 stands for a full rebind and is separate from bit 0, which is viewModel.
                // Either bit passes the 0x3 mask in executeBindings.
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
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false, which tells the caller
        // the variable is not part of this layout.
        if (BR.viewModel == variableId) {
            setViewModel((HuatiViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HuatiViewModel ViewModel) {
        // The field is written before the flag is set, so an executeBindings call that sees bit 0
        // also reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
            dirtyFlags = mDirtyFlags;
            // Flags are read and zeroed in one locked step, so a change made while binding sets
            // new bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        HuatiViewModel viewModel = mViewModel;
        android.text.SpannableString vocTextViewTextKey = null;
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves vocTextViewTextKey null. For example, after
                // setViewModel(null) the flags are 0x1, 0x1 & 0x3 is non-zero, and the adapter is
                // called with null text.
                if (viewModel != null) {
                    vocTextViewTextKey = viewModel.text;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vocTextViewTextKey);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
