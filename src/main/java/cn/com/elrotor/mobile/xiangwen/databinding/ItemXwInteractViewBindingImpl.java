/*
 * Shows one InteractViewModel in R.layout.item_xw_interact_view. The constructor maps five views
 * into slots 1 to 5, passes them to the parent and queues a full refresh. setViewModel, called
 * directly or through setVariable, stores the model, raises bit 0x1 and requests a rebind.
 * executeBindings takes and clears the bits under a lock and then copies the sender, content,
 * related title and send time into their text views. detailLayout is mapped for callers, but the
 * binding pass writes nothing to it.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import cn.com.elrotor.mobile.xiangwen.BR;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.common.interact.InteractViewModel;

/**
 * Binding implementation for R.layout.item_xw_interact_view
 */
public class ItemXwInteractViewBindingImpl extends ItemXwInteractViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot order here must match the parent constructor's parameter order, because the
        // casts below index the array by these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_from, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.detail_layout, 3);
        sViewsWithIds.put(R.id.tv_related_title, 4);
        sViewsWithIds.put(R.id.tv_send_time, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemXwInteractViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemXwInteractViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] is cast to LinearLayout, so changing the view type for R.id.detail_layout in
        // the layout requires changing this cast too.
        super(bindingComponent, root, 0
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[1]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[4]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[5]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once mapping is done.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so it can be found from the view.
        setRootTag(root);
        // Queues the first pass; the texts are written once a model is present.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-refresh bit and replaces any pending 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first pass.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted, and any other id returns false. A wrong object type fails
        // the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((InteractViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable InteractViewModel ViewModel) {
        // The model is stored before the flag is raised so that the requested pass reads it.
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
            // Snapshot and reset under one lock, so a model set during this pass sets its bit
            // again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InteractViewModel viewModel = mViewModel;
        // Example: the constructor leaves 0x2 and setViewModel adds 0x1, giving 0x3, which is
        // non-zero under the mask, so all four texts are written. A null model leaves the views as
        // they were.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            this.fromText.setText(viewModel.getFrom());
            this.contentText.setText(viewModel.getContent());
            // The getters getRelated_title and getSend_time are used under the names they have on
            // InteractViewModel.
            this.relatedTitleText.setText(viewModel.getRelated_title());
            this.sendTimeText.setText(viewModel.getSend_time());
        }
    }

    /**
     * All ones at first, so work is pending before invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
