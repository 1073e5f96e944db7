/*
 * Base fragment for MVVM list pages, with the same flow as the activity base but tied to the view
 * lifecycle. onCreateView inflates the binding. onViewCreated builds the view model, runs the
 * subclass hook, observes dataList and viewStatusLiveData with the view lifecycle owner, and
 * refreshes only when no list is held yet. Status changes drive the tips set up by initTips and,
 * when that view is a RefreshLayout, turn its load-more on or off. It also tracks one loading
 * dialog at a time and unregisters from RxBus in onDestroy.
 */
package cn.com.elrotor.mobile.base.mvvm.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.widget.CommonDialog;

/**
 * MVVM的fragment基类：inflate data binding，创建view model，视图创建后加载第一页；
 * 数据交给onNetworkResponded，加载中、空数据、出错（点击重试）显示在initTips给的view上
 */
public abstract class MvvmFragment<V extends ViewDataBinding, VM extends MvvmBaseViewModel, D> extends Fragment {

    public V viewDataBinding;
    public VM viewModel;
    /**
     * Set in onAttach; initTips and showCustomDialog use it, so both must run after attach.
     */
    public Context mContext;
    protected DefaultTipsHelper tips;
    /**
     * The view given to initTips; it is checked for RefreshLayout to toggle load-more.
     */
    private View tipsView;
    private boolean showLoading = true;
    /**
     * At most one loading dialog is tracked; showCustomDialog dismisses the old one first.
     */
    private LoadingPopupView customDialog;

    public abstract int getLayoutId();

    public abstract VM createViewModel();

    public abstract String getFragmentTag();

    /**
     * @param isDataUpdated 为false时是加载失败或空数据，列表没有变化
     */
    public abstract void onNetworkResponded(ArrayList<D> dataList, boolean isDataUpdated);

    public void onViewCreated() {
    }

    public int getTipsEmptyResource() {
        return 0;
    }

    /**
     * 按有没有下一页自动开关initTips给的刷新布局的加载更多
     */
    public boolean isAutoEnableLoadMore() {
        return true;
    }

    public void onHidden() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root itself.
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return viewDataBinding.getRoot();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // createViewModel is called every time the view is created; the check below skips loading
        // only if it returns a model that already holds a list.
        viewModel = createViewModel();
        onViewCreated();
        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so a
        // recreated view does not stack observers.
        viewModel.dataList.observe(getViewLifecycleOwner(), list -> onNetworkResponded((ArrayList<D>) list, true));
        viewModel.viewStatusLiveData.observe(getViewLifecycleOwner(), status -> onViewStatusChanged((ViewStatus) status));
        if (viewModel.dataList.getValue() == null) {
            viewModel.refresh();
        }
    }

    @SuppressWarnings("unchecked")
    private void onViewStatusChanged(ViewStatus status) {
        ArrayList<D> list = (ArrayList<D>) viewModel.dataList.getValue();
        boolean noContent = list == null || list.isEmpty();
        // Load-more is on only for SHOW_CONTENT and LOAD_MORE_FAILED, which lets the user retry.
        // LOADING, EMPTY, REFRESH_ERROR and NO_MORE_DATA turn it off. This runs even when tips is
        // null, but only if the initTips view is a RefreshLayout.
        if (isAutoEnableLoadMore() && tipsView instanceof RefreshLayout) {
            ((RefreshLayout) tipsView).setEnableLoadMore(status == ViewStatus.SHOW_CONTENT || status == ViewStatus.LOAD_MORE_FAILED);
        }
        switch (status) {
            case LOADING:
                if (tips != null && showLoading) tips.showLoading(true);
                break;
            case EMPTY:
                if (tips != null) tips.showEmpty(getTipsEmptyResource());
                break;
            case REFRESH_ERROR:
            case LOAD_MORE_FAILED:
                // The abstract callback receives the unchanged list with false; the list may be
                // null if no page has loaded yet.
                onNetworkResponded(list, false);
                // Example: a first-page failure with nothing loaded shows the full-page retry tip;
                // otherwise only a toast of errorMessage appears.
                if (tips != null) tips.showError(noContent && status == ViewStatus.REFRESH_ERROR, (String) viewModel.errorMessage.getValue());
                break;
            default:
                showSuccess();
                break;
        }
    }

    /**
     * @param showLoading 第一次加载时是否整页显示加载中
     */
    public void initTips(View view, DefaultTipsHelper.RefreshListener retry, boolean showLoading) {
        tipsView = view;
        this.showLoading = showLoading;
        // Each call builds a new DefaultTipsHelper around the view and replaces the old reference.
        tips = new DefaultTipsHelper(mContext, view, retry);
    }

    /**
     * @param emptyAction 点击空数据提示时执行
     */
    public void initTips(View view, DefaultTipsHelper.RefreshListener retry, Runnable emptyAction) {
        // Full-page loading is always turned on when an empty action is given.
        initTips(view, retry, true);
        tips.setEmptyAction(emptyAction);
    }

    public void showSuccess() {
        if (tips != null) {
            tips.hideLoading();
            tips.hideError();
            tips.hideEmpty();
        }
    }

    public void showCustomDialog(@StringRes int messageRes) {
        // Any open dialog is dismissed first, so only one is shown and tracked.
        dismissCustomDialog();
        // cancelable is true, so back press or an outside tap closes it, but customDialog keeps
        // its reference until dismissCustomDialog runs.
        customDialog = CommonDialog.createLoadingView(mContext, getString(messageRes), true);
        customDialog.show();
    }

    public void dismissCustomDialog() {
        if (customDialog != null) {
            customDialog.dismiss();
            customDialog = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHidden fires only when the fragment is hidden, not when it is shown again.
        if (hidden) {
            onHidden();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unBindRxBus runs whether or not bindRxBus was ever called.
        dismissCustomDialog();
        unBindRxBus();
    }

    public void bindRxBus() {
        RxBus.getInstance().register(this);
    }

    public void unBindRxBus() {
        RxBus.getInstance().unregister(this);
    }
}
