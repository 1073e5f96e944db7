/*
 * Base activity for MVVM list pages. onCreate binds the layout, sets up the status bar, builds the
 * view model and observes its dataList and viewStatusLiveData. Each new list goes to
 * onNetworkResponded with true; error states hand back the current list with false and then show a
 * tip. Tips appear only after a subclass calls initTips, usually from onViewCreated, because every
 * tips call checks for null. refresh runs only when dataList holds no value yet, so a view model
 * that already has a list is not reloaded.
 */
package cn.com.elrotor.mobile.base.mvvm.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;

/**
 * MVVM的activity基类：setContentView为data binding，沉浸式状态栏，创建view model并加载第一页；
 * 数据交给onNetworkResponded，加载中、空数据、出错、未登录显示在initTips给的view上
 */
public abstract class MvvmActivity<V extends ViewDataBinding, VM extends MvvmBaseViewModel, D> extends BaseSlideBackActivity {

    public V viewDataBinding;
    public VM viewModel;
    protected DefaultTipsHelper tips;
    /**
     * When false, the LOADING status shows no full-page loading tip; set through initTips.
     */
    private boolean showLoading = true;
    /**
     * Runs when the user taps the no-login tip; stays null unless the four-argument initTips was
     * used.
     */
    private Runnable loginAction;

    public abstract int getLayoutId();

    public abstract VM createViewModel();

    public abstract String getFragmentTag();

    /**
     * @param isDataUpdated 为false时是加载失败，列表没有变化；页面自己接收数据时不用覆写
     */
    public void onNetworkResponded(List<D> dataList, boolean isDataUpdated) {
    }

    public void onViewCreated() {
    }

    public int getNoDataResID() {
        return 0;
    }

    /**
     * 顶部view，加上状态栏高度的上边距
     */
    public View getImmersedTopView() {
        return null;
    }

    public boolean isLightStatusBar() {
        return true;
    }

    /**
     * 子类自己加了状态栏高度的view时返回true，顶部view不再留出状态栏
     */
    public boolean needStatusBar() {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created first so that getImmersedTopView, called on the next line, can
        // return a view from viewDataBinding.
        viewDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, isLightStatusBar(), needStatusBar(), getImmersedTopView());
        viewModel = createViewModel();
        // The hook runs before the observers and the first refresh, so a subclass can call
        // initTips here and the first LOADING status finds a tips view.
        onViewCreated();
        // The unchecked casts assume the view model's item type matches D.
        viewModel.dataList.observe(this, list -> onNetworkResponded((List<D>) list, true));
        viewModel.viewStatusLiveData.observe(this, status -> onViewStatusChanged((ViewStatus) status));
        if (viewModel.dataList.getValue() == null) {
            viewModel.refresh();
        }
    }

    @SuppressWarnings("unchecked")
    private void onViewStatusChanged(ViewStatus status) {
        // The latest list is read so that error states can pass it back unchanged.
        List<D> list = (List<D>) viewModel.dataList.getValue();
        switch (status) {
            case LOADING:
                // A full-page loading tip is shown only when initTips enabled it.
                if (tips != null && showLoading) tips.showLoading(true);
                break;
            case EMPTY:
                if (tips != null) tips.showEmpty(getNoDataResID());
                break;
            case REFRESH_ERROR:
            case LOAD_MORE_FAILED:
                onNetworkResponded(list, false);
                // Example: a refresh that fails with no items shows the full-page error with
                // retry. A failure with items on screen, or any LOAD_MORE_FAILED, passes false, so
                // DefaultTipsHelper only shows a toast.
                boolean noContent = list == null || list.isEmpty();
                if (tips != null) tips.showError(noContent && status == ViewStatus.REFRESH_ERROR, (String) viewModel.errorMessage.getValue());
                break;
            // SHOW_CONTENT, NO_MORE_DATA and any other status clear every tip.
            default:
                showSuccess();
                break;
        }
    }

    /**
     * @param showLoading 第一次加载时是否整页显示加载中
     */
    public void initTips(View view, DefaultTipsHelper.RefreshListener retry, boolean showLoading) {
        this.showLoading = showLoading;
        tips = new DefaultTipsHelper(this, view, retry);
    }

    /**
     * @param emptyAction 点击空数据提示时执行
     */
    public void initTips(View view, DefaultTipsHelper.RefreshListener retry, Runnable emptyAction) {
        initTips(view, retry, emptyAction, null);
    }

    /**
     * @param loginAction showNoLogin后点击提示时执行
     */
    public void initTips(View view, DefaultTipsHelper.RefreshListener retry, Runnable emptyAction, Runnable loginAction) {
        // Forces full-page loading on and creates tips, so tips is non-null for setEmptyAction.
        initTips(view, retry, true);
        tips.setEmptyAction(emptyAction);
        this.loginAction = loginAction;
    }

    public void showSuccess() {
        if (tips != null) {
            tips.hideLoading();
            tips.hideError();
            tips.hideEmpty();
        }
    }

    public void showNoLogin() {
        // A tap on this tip hides it and runs loginAction instead of the retry listener.
        if (tips != null) tips.showNoLogin(loginAction);
    }

    public void hideNoLogin() {
        // Acts only while the error view is visible, which is the view the login tip uses; it also
        // clears the stored login action.
        if (tips != null) tips.hideError();
    }
}
