/*
 * Fills tvName and tvJob from the leaderMap of a LeaderViewModel, reading the keys "name" and
 * "job". A new model or a full refresh raises a dirty bit and requests a rebind; executeBindings
 * then takes the bits under the lock and rewrites both texts together.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.elrotor.mobile.xhnsearch.BR;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.leaderview.LeaderViewModel;

/**
 * Binding implementation for R.layout.search_leader_view
 */
public class SearchLeaderViewBindingImpl extends SearchLeaderViewBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 of a 3-slot bindings array.
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_job, 2);
    }

    public SearchLeaderViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SearchLeaderViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-refresh bit; assigning rather than OR-ing is enough because
            // executeBindings treats 0x1 and 0x2 alike.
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
        // Returns true only for BR.viewModel, the sole variable of this layout.
        if (BR.viewModel == variableId) {
            setViewModel((LeaderViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LeaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Raised after the field is stored, so listeners reading getViewModel see the new model.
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
        LeaderViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model yields a null map, and a null map gives null to both views.
            java.util.Map<String, String> leaderMap = viewModel == null ? null : viewModel.leaderMap;
            // Map.get returns null for a missing key, so a map with only "name" fills tvName and
            // passes null for tvJob; both views are rewritten together whenever either dirty bit
            // is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvName, leaderMap == null ? null : leaderMap.get("name"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvJob, leaderMap == null ? null : leaderMap.get("job"));
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
