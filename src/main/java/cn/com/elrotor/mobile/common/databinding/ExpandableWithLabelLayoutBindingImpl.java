/*
 * Builds the concrete binding for expandable_with_label_layout by finding its views once and
 * casting them into the base class fields, and keeps the root RelativeLayout as mboundView0.
 * Nothing is bound to variables or observable fields, so the rebind cycle only sets, reports and
 * clears one dirty flag under synchronized(this).
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

public class ExpandableWithLabelLayoutBindingImpl extends ExpandableWithLabelLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers differ from the base constructor's parameter order: line_top is slot 1 yet
        // becomes topLine, the fourth view argument, while im_label is slot 5 and becomes
        // labelImage, the first.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_top, 1);
        sViewsWithIds.put(R.id.topic_desc, 2);
        sViewsWithIds.put(R.id.line_right_horizontal, 3);
        sViewsWithIds.put(R.id.line_bottom, 4);
        sViewsWithIds.put(R.id.im_label, 5);
        sViewsWithIds.put(R.id.tv_label, 6);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ExpandableWithLabelLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 7 slots: the root in slot 0 plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ExpandableWithLabelLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[1]
            , (cn.com.elrotor.mobile.common.views.ExpandableTextView) bindings[2]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[6]
            );
        // The root has no base class field, so it is only kept here; its tag is cleared after
        // mapping and setRootTag then ties this binding to root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Drops the all-ones starting value to bit 0 before requesting a rebind.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
