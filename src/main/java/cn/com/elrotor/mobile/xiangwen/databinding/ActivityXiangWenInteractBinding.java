/*
 * Typed, final handles to the back button, list, header, refresh container, empty-state layout and
 * title of the activity_xiang_wen_interact layout. Factories either inflate that layout or attach
 * to a view already inflated from it. Every path reaches ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id, so the binding class registered for the layout is
 * returned. Overloads without a component use DataBindingUtil.getDefaultComponent().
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
public abstract class ActivityXiangWenInteractBinding extends ViewDataBinding {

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

    public ActivityXiangWenInteractBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageButton backButton, RecyclerView recyclerView,
        LinearLayout headerLayout, SmartRefreshLayout refreshLayout, LinearLayout emptyLayout,
        VocTextView titleText) {
        // Views arrive already located by the concrete subclass. The final fields are set only
        // here, and _localFieldCount is forwarded to ViewDataBinding untouched.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.headerLayout = headerLayout;
        this.refreshLayout = refreshLayout;
        this.emptyLayout = emptyLayout;
        this.titleText = titleText;
    }

    @NonNull
    public static ActivityXiangWenInteractBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityXiangWenInteractBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and no attaching, so the root stays detached and the caller must place
        // getRoot() itself.
        return ViewDataBinding.<ActivityXiangWenInteractBinding>inflateInternal(inflater, R.layout.activity_xiang_wen_interact, null, false, component);
    }

    @NonNull
    public static ActivityXiangWenInteractBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityXiangWenInteractBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // attachToParent true adds the root to parent. Otherwise parent, if not null, still
        // supplies layout params to the root.
        return ViewDataBinding.<ActivityXiangWenInteractBinding>inflateInternal(inflater, R.layout.activity_xiang_wen_interact, parent, attachToParent, component);
    }

    public static ActivityXiangWenInteractBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityXiangWenInteractBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Only views inflated from activity_xiang_wen_interact are valid here, because
        // ViewDataBinding.bind resolves the binding by that layout id.
        return (ActivityXiangWenInteractBinding)bind(component, view, R.layout.activity_xiang_wen_interact);
    }
}
