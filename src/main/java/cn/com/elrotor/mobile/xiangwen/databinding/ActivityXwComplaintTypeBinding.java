/*
 * Typed handles to five LinearLayout rows of activity_xw_complaint_type, with factories that
 * inflate that layout or attach to a view already built from it. Inflation goes through
 * ViewDataBinding.inflateInternal and attaching goes through ViewDataBinding.bind, both keyed on
 * this layout id. Overloads without a component pass DataBindingUtil.getDefaultComponent(). The
 * overloads are declared in a different order than in the sibling bindings, but Java picks them by
 * signature, so the order has no effect.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xiangwen.R;

@SuppressWarnings("unchecked")
public abstract class ActivityXwComplaintTypeBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout typeOne;

    @NonNull
    public final LinearLayout typeTwo;

    @NonNull
    public final LinearLayout typeThree;

    @NonNull
    public final LinearLayout typeFour;

    @NonNull
    public final LinearLayout typeFive;

    public ActivityXwComplaintTypeBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout typeOne, LinearLayout typeTwo, LinearLayout typeThree,
        LinearLayout typeFour, LinearLayout typeFive) {
        // The five rows are stored once in final fields, and _localFieldCount is forwarded to
        // ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.typeOne = typeOne;
        this.typeTwo = typeTwo;
        this.typeThree = typeThree;
        this.typeFour = typeFour;
        this.typeFive = typeFive;
    }

    @NonNull
    public static ActivityXwComplaintTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityXwComplaintTypeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Defaults the component and delegates to the four-argument overload declared next.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityXwComplaintTypeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ActivityXwComplaintTypeBinding>inflateInternal(inflater, R.layout.activity_xw_complaint_type, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ActivityXwComplaintTypeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and false keep the root detached, so the caller must add getRoot()
        // somewhere.
        return ViewDataBinding.<ActivityXwComplaintTypeBinding>inflateInternal(inflater, R.layout.activity_xw_complaint_type, null, false, component);
    }

    public static ActivityXwComplaintTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityXwComplaintTypeBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must come from activity_xw_complaint_type, because the binding is looked up by
        // that layout id.
        return (ActivityXwComplaintTypeBinding)bind(component, view, R.layout.activity_xw_complaint_type);
    }
}
