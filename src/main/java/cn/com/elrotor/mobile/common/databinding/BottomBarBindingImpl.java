/*
 * Binds the bottom_bar layout to BottomBarBinding. A static table gives each view with an id a
 * slot, and mapBindings fills a 13-slot array from the inflated tree. The private constructor
 * hands slots 1–12 to the base class fields and keeps slot 0, the root LinearLayout, for itself.
 * The layout declares no variables or expressions, so the dirty flag is the only state:
 * invalidateAll sets it and asks for a rebind, hasPendingBindings reads it, and executeBindings
 * clears it, each under a lock on the binding.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

/**
 * Binding implementation for R.layout.bottom_bar, in the form the data-binding compiler generates.
 */
public class BottomBarBindingImpl extends BottomBarBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array; slot 0 belongs to the root, which is why
        // 13 slots are asked for when the ids run up to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_comment, 1);
        sViewsWithIds.put(R.id.iv_biaoqing, 2);
        sViewsWithIds.put(R.id.iv_like, 3);
        sViewsWithIds.put(R.id.iv_share, 4);
        sViewsWithIds.put(R.id.comment_layout, 5);
        sViewsWithIds.put(R.id.btn_to_detail, 6);
        sViewsWithIds.put(R.id.layout_go_comment, 7);
        sViewsWithIds.put(R.id.layout_like, 8);
        sViewsWithIds.put(R.id.btn_pinglun, 9);
        sViewsWithIds.put(R.id.tv_comment_count, 10);
        sViewsWithIds.put(R.id.tv_like_count, 11);
        sViewsWithIds.put(R.id.view_animator, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BottomBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the views indexed by those slots; sIncludes
        // is null because the layout includes nothing.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private BottomBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view types in the layout, and the argument order must match
        // BottomBarBinding's constructor; the 0 means there are no observable fields to watch.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ViewAnimator) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag drops the layout marker used while mapping; setRootTag then
        // stores this binding on the root so a later bind or getBinding on that view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so one executeBindings pass is owed after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    /**
     * The layout has no variables, so every id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to bind; clearing the flag is what makes hasPendingBindings return false
     * afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
