/*
 * Wires the views of comment_fragment and its included bottom bar into CommentFragmentBinding. The
 * static tables give the included layout slot 1 and the four views with ids slots 2–5. mapBindings
 * fills a six-slot array, and the private constructor casts each slot into the base fields.
 * invalidateAll, hasPendingBindings and executeBindings also pass through to the nested
 * BottomBarBinding, so this binding is settled only when its own dirty flag and the child's are
 * both clear.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

/**
 * Binding implementation for R.layout.comment_fragment, in the form the data-binding compiler generates.
 */
public class CommentFragmentBindingImpl extends CommentFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the six slots. setIncludes records that the include sits inside view 0, the
        // root, and that its binding goes into slot 1 with tag bottom_bar and layout
        // R.layout.bottom_bar.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"bottom_bar"}, new int[] {1}, new int[] {R.layout.bottom_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.viewDivider, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CommentFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CommentFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 already holds a BottomBarBinding built by mapBindings, not a view, so it is cast
        // to the binding type.
        super(bindingComponent, root, 0
            , (cn.com.elrotor.mobile.common.databinding.BottomBarBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            );
        // Registers the bar as a child binding so that a rebind the bar requests is routed through
        // this binding.
        setContainedBinding(this.bottomBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated before this binding requests its rebind, so the single pass
        // that follows also refreshes the bar.
        bottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flag is clear, so the answer depends on whether the bar still has
        // work pending.
        return bottomBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the bar's pending bindings after clearing this binding's flag.
        executeBindingsOn(bottomBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
