/*
 * Shows one ReporterActionRecyclerViewItemViewModel in R.layout.reporter_action_view. The
 * constructor maps six views into slots 1 to 6, passes them to the parent and queues a full
 * refresh. setViewModel, called directly or through setVariable, stores the model, raises bit 0x1
 * and requests a rebind. executeBindings takes and clears the bits under a lock. It then writes
 * the title and content, joins author, date and status into the info text, and for each image slot
 * passes a visibility flag and the image value to CommonBindingAdapters.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import cn.com.elrotor.mobile.xiangwen.BR;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview.ReporterActionRecyclerViewItemViewModel;

/**
 * Binding implementation for R.layout.reporter_action_view
 */
public class ReporterActionViewBindingImpl extends ReporterActionViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Texts fill slots 1 to 3 and images fill slots 4 to 6, matching the parent constructor's
        // parameter order; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.tv_info, 3);
        sViewsWithIds.put(R.id.iv_image1, 4);
        sViewsWithIds.put(R.id.iv_image2, 5);
        sViewsWithIds.put(R.id.iv_image3, 6);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ReporterActionViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ReporterActionViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are watched, so changes inside the model need a new setViewModel or
        // invalidateAll to show.
        super(bindingComponent, root, 0
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[1]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[2]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once mapping is done.
        this.mboundView0.setTag(null);
        // Records this binding on the root view for later lookup.
        setRootTag(root);
        // Queues the first pass; views are written once a model exists.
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
            // True from construction until a pass clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is handled, and any other id returns false. A wrong object type fails
        // the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((ReporterActionRecyclerViewItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ReporterActionRecyclerViewItemViewModel ViewModel) {
        // The model is stored first so the requested pass reads it. Example: a cleared flag of 0
        // becomes 0x1.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that getViewModel has changed.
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
            // Snapshot and reset under one lock, so a model set during the pass marks the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReporterActionRecyclerViewItemViewModel viewModel = mViewModel;
        // Either bit inside mask 0x3 triggers a full write of all six views. A null model skips
        // the block, so a reused row keeps its previous content.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            this.titleText.setText(viewModel.title);
            this.contentText.setText(viewModel.content);
            // Joined with two spaces between parts: author A, date B and status C give "A  B  C".
            // By Java string concatenation, a null part appears as the text null.
            this.infoText.setText(viewModel.author + "  " + viewModel.date + "  " + viewModel.status);
            // The visibility argument depends only on image1 being non-null. An item with image1
            // and image2 set passes false for image3, so the visibility flag follows how many
            // images the item has.
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.setVisible(this.image1, viewModel.image1 != null);
            // The image value is passed to loadImage whether or not it is null; visibility is
            // decided separately above.
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.loadImage(this.image1, viewModel.image1);
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.setVisible(this.image2, viewModel.image2 != null);
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.loadImage(this.image2, viewModel.image2);
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.setVisible(this.image3, viewModel.image3 != null);
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.loadImage(this.image3, viewModel.image3);
        }
    }

    /**
     * All ones at first, so work is pending before invalidateAll narrows it to 0x2. Bit 0x1 marks
     * a new model and bit 0x2 marks a full refresh.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
