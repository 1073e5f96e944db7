/*
 * Typed, final handles to the back button, message list, header, refresh container, empty-state
 * layout and title of activity_xiang_wen_my_message. Factories inflate that layout or attach to a
 * view already built from it. Inflation goes through ViewDataBinding.inflateInternal and attaching
 * goes through ViewDataBinding.bind, both with this layout id, so the class registered for the
 * layout supplies the instance. Overloads lacking a component default it with
 * DataBindingUtil.getDefaultComponent().
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.xiangwen.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@SuppressWarnings("unchecked")
public abstract class ActivityXiangWenMyMessageBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final VocTextView titleText;

    public ActivityXiangWenMyMessageBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageButton backButton, RecyclerView recyclerView,
        LinearLayout headerLayout, SmartRefreshLayout refreshLayout, LinearLayout emptyLayout,
        VocTextView titleText) {
        // The subclass passes in views it has already looked up. They are stored once in final
        // fields, and _localFieldCount goes to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.headerLayout = headerLayout;
        this.refreshLayout = refreshLayout;
        this.emptyLayout = emptyLayout;
        this.titleText = titleText;
    }

    @NonNull
    public static ActivityXiangWenMyMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityXiangWenMyMessageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The root is neither parented nor attached, so its layout params are not resolved against
        // any container.
        return ViewDataBinding.<ActivityXiangWenMyMessageBinding>inflateInternal(inflater, R.layout.activity_xiang_wen_my_message, null, false, component);
    }

    @NonNull
    public static ActivityXiangWenMyMessageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityXiangWenMyMessageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With a parent, the root takes that parent's layout params, and it is only added to the
        // parent when attachToParent is true.
        return ViewDataBinding.<ActivityXiangWenMyMessageBinding>inflateInternal(inflater, R.layout.activity_xiang_wen_my_message, parent, attachToParent, component);
    }

    public static ActivityXiangWenMyMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityXiangWenMyMessageBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must have been inflated from activity_xiang_wen_my_message, since the binding
        // is resolved by that layout id before the cast.
        return (ActivityXiangWenMyMessageBinding)bind(component, view, R.layout.activity_xiang_wen_my_message);
    }
}
