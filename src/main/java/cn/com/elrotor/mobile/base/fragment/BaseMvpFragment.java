/*
 * Fragment base for MVP screens. onCreateView builds contentView from a layout id or from a
 * subclass data-binding view, creates the presenter and attaches this fragment to it;
 * onViewCreated then calls init. onDestroy detaches the presenter and unregisters from RxBus. Tip
 * methods forward to a TipsHelper that exists only after initTips.
 */
package cn.com.elrotor.mobile.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface;
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;

/**
 * MVP的fragment基类：创建布局（布局id或data binding）、创建presenter并绑定自己，视图创建后调用init
 */
public abstract class BaseMvpFragment<P extends BasePresenterInterface> extends Fragment implements BaseViewInterface {

    /**
     * Null unless createPresenter is overridden; every use below checks it.
     */
    public P presenter;
    public Context mContext;
    public View contentView;
    private TipsHelper tips;

    /**
     * 布局id，使用data binding时返回0
     */
    public abstract int setContentView();

    /**
     * Called from onViewCreated, after contentView and the presenter exist.
     */
    public abstract void init();

    public boolean isUserDataBinding() {
        return false;
    }

    /**
     * Used only when isUserDataBinding returns true; returning null then leaves the fragment
     * without a view.
     */
    public View getDataBindingView(ViewGroup container) {
        return null;
    }

    public P createPresenter() {
        return null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // In the layout-id path, an id of 0 makes inflate throw, so subclasses that return 0 must
        // enable data binding.
        contentView = isUserDataBinding() ? getDataBindingView(container) : inflater.inflate(setContentView(), container, false);
        presenter = createPresenter();
        if (presenter != null) {
            // Attached before init runs, so init can use the presenter.
            presenter.attachView(this);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detached in onDestroy rather than onDestroyView, so the presenter stays attached
            // while only the view is gone.
            presenter.detachView();
        }
        unBindRxBus();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // Unchecked cast: a wrong T fails with ClassCastException where the result is assigned,
        // and before onCreateView contentView is null.
        return (T) contentView.findViewById(id);
    }

    public void initTips(View view, DefaultTipsHelper.RefreshListener refreshListener) {
        // Uses mContext, so call this after onAttach.
        tips = new DefaultTipsHelper(mContext, view, refreshListener);
    }

    public TipsHelper getTips() {
        return tips;
    }

    @Override
    public void showLoading(boolean firstPage) {
        if (tips != null) tips.showLoading(firstPage);
    }

    public void hideLoading() {
        if (tips != null) tips.hideLoading();
    }

    public void showError(boolean firstPage) {
        if (tips != null) tips.showError(firstPage);
    }

    public void showError(boolean firstPage, String errorMessage) {
        if (tips != null) tips.showError(firstPage, errorMessage);
    }

    public void hideError() {
        if (tips != null) tips.hideError();
    }

    public void showEmpty() {
        if (tips != null) tips.showEmpty();
    }

    public void hideEmpty() {
        if (tips != null) tips.hideEmpty();
    }

    public void bindRxBus() {
        RxBus.getInstance().register(this);
    }

    public void unBindRxBus() {
        RxBus.getInstance().unregister(this);
    }
}
