/*
 * Abstract binding for the wenzheng detail layout, exposing two views: the webPageRefreshVf
 * ViewFlipper and the wzWebView X5WebView. The static inflate methods build the concrete subclass
 * from R.layout.activity_wenzheng_detail without attaching it to a parent.
 */
package cn.com.elrotor.mobile.zhengwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.zhengwu.R;

/**
 * Holds the views of activity_wenzheng_detail the detail screen reaches through its binding.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityWenzhengDetailBinding extends ViewDataBinding {

    @NonNull
    public final ViewFlipper webPageRefreshVf;

    @NonNull
    public final X5WebView wzWebView;

    /**
     * Argument order matches slots 1 and 2 in the id table of ActivityWenzhengDetailBindingImpl.
     */
    public ActivityWenzhengDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ViewFlipper webPageRefreshVf, X5WebView wzWebView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webPageRefreshVf = webPageRefreshVf;
        this.wzWebView = wzWebView;
    }

    @NonNull
    public static ActivityWenzhengDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWenzhengDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Null parent with attachToParent false: the caller adds the returned root itself, for
        // example through setContentView.
        return ViewDataBinding.<ActivityWenzhengDetailBinding>inflateInternal(inflater, R.layout.activity_wenzheng_detail, null, false, component);
    }
}
