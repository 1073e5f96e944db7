/*
 * Custom views extend this class to inflate a data-binding layout in the constructor and to route
 * root clicks to onRootClick. Data goes in through setData, which runs setDataToView, applies
 * bindings at once and then calls onDataUpdated.
 */
package cn.com.elrotor.mobile.base.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * 用data binding布局的自定义view：构造时inflate setViewLayoutId()的布局，点击根布局调用onRootClick，
 * setData后把数据显示到view上
 */
public abstract class BaseCustomView<B extends ViewDataBinding, VM> extends FrameLayout {

    public B dataBinding;
    public VM viewModel;

    public BaseCustomView(Context context) {
        this(context, true);
    }

    /**
     * @param attachToParent 为true时布局按这个view的布局参数inflate并加入，为false时布局用自己的布局参数
     */
    public BaseCustomView(Context context, boolean attachToParent) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (attachToParent) {
            // setViewLayoutId runs from this constructor, before subclass fields are initialized,
            // so it must not read them.
            dataBinding = DataBindingUtil.inflate(inflater, setViewLayoutId(), this, true);
        } else {
            // With no parent, the root's layout_ attributes are dropped, and addView gives it
            // FrameLayout's default match_parent params.
            dataBinding = DataBindingUtil.inflate(inflater, setViewLayoutId(), null, false);
            addView(dataBinding.getRoot());
        }
        dataBinding.getRoot().setOnClickListener(this::onRootClick);
    }

    public abstract int setViewLayoutId();

    public abstract void setDataToView(VM viewModel);

    public abstract void onRootClick(View view);

    public void setData(VM data) {
        viewModel = data;
        setDataToView(data);
        // Applies bindings now instead of on the next frame.
        dataBinding.executePendingBindings();
        onDataUpdated();
    }

    /**
     * 数据显示到view之后调用
     */
    public void onDataUpdated() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
