/*
 * Fills the detail screen's view fields in one scan of the inflated tree and keeps the included
 * bottom bar binding in step with this one. The scan fills a nine-slot array from binding tags,
 * the include table and the id table, and the constructor hands those slots to the parent's fields
 * by index. No variables are bound, so the single dirty flag only marks a full refresh;
 * invalidation, pending checks, lifecycle owner and execution each forward to the bottom bar.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.databinding.BottomBarBinding;

public class ActivityXiangWenDetailBindingImpl extends ActivityXiangWenDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots, matching the count given to mapBindings. The bottom_bar include sits under
        // the view in slot 0 and its binding goes to slot 3. The imported R belongs to the common
        // module, which is why the ids below name the xiangwen R in full.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"bottom_bar"}, new int[] {3}, new int[] {R.layout.bottom_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.com.elrotor.mobile.xiangwen.R.id.btnComplaint, 2);
        sViewsWithIds.put(cn.com.elrotor.mobile.xiangwen.R.id.top_bar, 4);
        sViewsWithIds.put(cn.com.elrotor.mobile.xiangwen.R.id.tvTitle, 5);
        sViewsWithIds.put(cn.com.elrotor.mobile.xiangwen.R.id.btnBack, 6);
        sViewsWithIds.put(cn.com.elrotor.mobile.xiangwen.R.id.btnFollow, 7);
        sViewsWithIds.put(cn.com.elrotor.mobile.xiangwen.R.id.mWebView, 8);
    }
    // views
    @NonNull
    public final LinearLayout innerLayout;
    // bindings
    @Nullable
    public final BottomBarBinding includeroot;

    public ActivityXiangWenDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityXiangWenDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots must follow the parent's parameter order: 6 back, 2 complaint, 7 follow, 8 web
        // view, 0 the root as bodyLayout, 4 top bar, 5 title. A wrong index gives a
        // ClassCastException or a field pointing at the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (cn.com.elrotor.mobile.common.x5webview.X5WebView) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[5]
            );
        this.includeroot = (cn.com.elrotor.mobile.common.databinding.BottomBarBinding) bindings[3];
        // Registering the include as a contained binding routes its rebind requests through this
        // binding.
        setContainedBinding(this.includeroot);
        this.innerLayout = (android.widget.LinearLayout) bindings[1];
        // These two views were found through their tags, so the tags are cleared for other use.
        // setRootTag then records this binding on the root for later bind() lookups.
        this.innerLayout.setTag(null);
        this.bodyLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and means refresh everything. The include is invalidated as
                // well, so the next pass also redraws the bottom bar.
                mDirtyFlags = 0x1L;
        }
        includeroot.invalidateAll();
        requestRebind();
    }

    /**
     * True when either this binding or the bottom bar binding still has work that has not been
     * applied.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeroot.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The bottom bar gets the same owner, so both bindings observe against one lifecycle.
        includeroot.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are cleared under the lock before any work, so a change that arrives mid-pass
        // marks the binding dirty again instead of being lost. The include's pass is the only
        // binding work this layout has.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeroot);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
