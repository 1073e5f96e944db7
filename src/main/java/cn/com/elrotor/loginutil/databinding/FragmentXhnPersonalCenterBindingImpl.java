/*
 * Binds the personal center fragment layout to its root LinearLayout and the 41 views that carry
 * ids: title, avatar, menu icons, stat texts, entry rows, recycler views, flippers and info texts.
 * The static table assigns each id a slot. The constructor reads the slots in that order, casts
 * each view and passes it to the base binding class, which exposes them as fields. With no
 * variables and no observed fields, a rebind never changes a view; the dirty flag only records
 * whether one is pending.
 */
package cn.com.elrotor.loginutil.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.loginutil.R;

/**
 * Binding implementation for R.layout.fragment_xhn_personal_center, in the form the data-binding compiler generates.
 */
public class FragmentXhnPersonalCenterBindingImpl extends FragmentXhnPersonalCenterBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * For example, R.id.menuIconFive maps to slot 11 and becomes the eleventh view argument below,
     * cast to ImageView.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.headerLayout, 2);
        sViewsWithIds.put(R.id.avatarImage, 3);
        sViewsWithIds.put(R.id.topLayout, 4);
        sViewsWithIds.put(R.id.orderRecyclerView, 5);
        sViewsWithIds.put(R.id.bannerLayout, 6);
        sViewsWithIds.put(R.id.menuIconOne, 7);
        sViewsWithIds.put(R.id.menuIconTwo, 8);
        sViewsWithIds.put(R.id.menuIconThree, 9);
        sViewsWithIds.put(R.id.menuIconFour, 10);
        sViewsWithIds.put(R.id.menuIconFive, 11);
        sViewsWithIds.put(R.id.menuIconSix, 12);
        sViewsWithIds.put(R.id.menuIconSeven, 13);
        sViewsWithIds.put(R.id.menuIconEight, 14);
        sViewsWithIds.put(R.id.menuIconNine, 15);
        sViewsWithIds.put(R.id.statsLayout, 16);
        sViewsWithIds.put(R.id.followersText, 17);
        sViewsWithIds.put(R.id.followingText, 18);
        sViewsWithIds.put(R.id.likesText, 19);
        sViewsWithIds.put(R.id.collectText, 20);
        sViewsWithIds.put(R.id.entryLayoutOne, 21);
        sViewsWithIds.put(R.id.entryLayoutTwo, 22);
        sViewsWithIds.put(R.id.entryLayoutThree, 23);
        sViewsWithIds.put(R.id.entryLayoutFour, 24);
        sViewsWithIds.put(R.id.entryLayoutFive, 25);
        sViewsWithIds.put(R.id.badgeText, 26);
        sViewsWithIds.put(R.id.vipLayout, 27);
        sViewsWithIds.put(R.id.postRecyclerView, 28);
        sViewsWithIds.put(R.id.flipper, 29);
        sViewsWithIds.put(R.id.settingsLayout, 30);
        sViewsWithIds.put(R.id.infoTextOne, 31);
        sViewsWithIds.put(R.id.infoTextTwo, 32);
        sViewsWithIds.put(R.id.infoTextThree, 33);
        sViewsWithIds.put(R.id.infoTextFour, 34);
        sViewsWithIds.put(R.id.infoTextFive, 35);
        sViewsWithIds.put(R.id.infoTextSix, 36);
        sViewsWithIds.put(R.id.infoTextSeven, 37);
        sViewsWithIds.put(R.id.footerLayoutOne, 38);
        sViewsWithIds.put(R.id.footerLayoutTwo, 39);
        sViewsWithIds.put(R.id.noticeFlipper, 40);
        sViewsWithIds.put(R.id.dividerView, 41);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentXhnPersonalCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 slots: the root at 0 plus the 41 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private FragmentXhnPersonalCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match slot order: slot n becomes the n-th view after the 0 observed
        // field count. The casts fix each slot's type; for example, slots 5 and 28 must be
        // ScrollDisabledRecyclerView and slot 41 may be any View. A layout whose view at such an
        // id has another type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (cn.com.elrotor.mobile.common.views.ScrollDisabledRecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[17]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[18]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[19]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[26]
            , (android.widget.RelativeLayout) bindings[27]
            , (cn.com.elrotor.mobile.common.views.ScrollDisabledRecyclerView) bindings[28]
            , (android.widget.ViewFlipper) bindings[29]
            , (android.widget.RelativeLayout) bindings[30]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[31]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[32]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[33]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[34]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[35]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[36]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[37]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.ViewFlipper) bindings[40]
            , (android.view.View) bindings[41]
            );
        // Slot 0 is the root, which must be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then attaches this binding to the root, so it
        // can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with one rebind pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The dirty flag is only read or written under this object's lock, while requestRebind
        // runs outside it.
        synchronized(this) {
                // Bit 0 is the single flag, since the layout has no variables; it replaces the
                // all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind is still queued: true right after construction, false once
            // executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables, every id returns false, telling the caller the value was not
        // accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing needs copying into views, so rebinding only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
