/*
 * Builds the home-fragment binding from an inflated view. The static table maps seventeen view ids
 * to slots 1 to 17, and mapBindings fills an 18-slot array with the root at slot 0. The second
 * constructor then casts each slot into the parent's fields. The layout binds no variables or
 * observed fields, so the dirty-flag methods only track whether a rebind is pending, and
 * executeBindings just clears the flag.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xiangwen.R;

/**
 * Binding implementation for R.layout.fragment_xiangwen_home
 * */
public class FragmentXiangwenHomeBindingImpl extends FragmentXiangwenHomeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the array index where mapBindings stores the view with that id. Slot 0 is
        // kept for the root, which is why numbering starts at 1 and the array size passed below is
        // 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.xiangwen_home_topbar2, 1);
        sViewsWithIds.put(R.id.status_bar_id, 2);
        sViewsWithIds.put(R.id.smartLayout, 3);
        sViewsWithIds.put(R.id.nestedscrollview, 4);
        sViewsWithIds.put(R.id.child, 5);
        sViewsWithIds.put(R.id.xiangwen_home_topbar, 6);
        sViewsWithIds.put(R.id.action_bar_linear_layout_id, 7);
        sViewsWithIds.put(R.id.i_want_complaint_image, 8);
        sViewsWithIds.put(R.id.tablayout_viewpager, 9);
        sViewsWithIds.put(R.id.tablayout_id, 10);
        sViewsWithIds.put(R.id.mSmartTabLayoutCloud, 11);
        sViewsWithIds.put(R.id.jingxuan_id, 12);
        sViewsWithIds.put(R.id.latest_feedback_id, 13);
        sViewsWithIds.put(R.id.reporter_action_id, 14);
        sViewsWithIds.put(R.id.i_want_complaint_in_tablayout, 15);
        sViewsWithIds.put(R.id.viewpager_view, 16);
        sViewsWithIds.put(R.id.back_top_view_id, 17);
    }

    public FragmentXiangwenHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public FragmentXiangwenHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: for example, actionBarLayout takes slot 7
        // (action_bar_linear_layout_id), tabLayout takes slot 11 (mSmartTabLayoutCloud) and
        // rootFrame takes slot 0. Changing an id table entry without the matching cast here puts
        // the wrong view in a field or fails the cast.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[12]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[13]
            , (com.angcyo.tablayout.DslTabLayout) bindings[11]
            , (cn.com.elrotor.mobile.xiangwen.home.views.VocNestedScrollview) bindings[4]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[14]
            , (android.widget.FrameLayout) bindings[0]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.viewpager.widget.ViewPager) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Clears the root's tag, then setRootTag records this binding on the root. invalidateAll
        // then marks the first bind as pending.
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; the mapping lists it as null, meaning a full rebind.
                // Setting it makes hasPendingBindings return true until executeBindings runs.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so any id is answered with true and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to bind, the only work is clearing the flags under the same lock that
            // invalidateAll uses.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
