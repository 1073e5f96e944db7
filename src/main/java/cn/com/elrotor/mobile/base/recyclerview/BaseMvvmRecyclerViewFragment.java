/*
 * List fragment built on a fixed layout that holds a SmartRefreshLayout and a RecyclerView.
 * onViewCreated wires the adapter and view model, maps pull-to-refresh to refresh and load-more to
 * loadNextPage, and creates a tips helper whose retry also calls refresh. Each new dataList value
 * goes to the adapter. Each status ends any running refresh or load-more animation, toggles
 * load-more and picks the tip to show. Unlike MvvmFragment, tips is always created here, so no
 * initTips call is needed.
 */
package cn.com.elrotor.mobile.base.recyclerview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus;
import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;

/**
 * 下拉刷新、上拉加载更多的列表fragment：view model的dataList交给adapter，没有下一页时关掉加载更多
 */
public abstract class BaseMvvmRecyclerViewFragment<VM extends MvvmBaseViewModel, A extends BaseRecyclerViewAdapter> extends Fragment {

    public VM viewModel;
    public A mAdapter;
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    /**
     * Wraps refreshLayout and is built in onViewCreated, so both are null before then.
     */
    protected DefaultTipsHelper tips;

    public abstract A createAdapter();

    public abstract VM createViewModel();

    public abstract String getFragmentTag();

    public boolean isSmartRefreshLayoutEnabled() {
        return true;
    }

    public int getTipsEmptyResource() {
        return 0;
    }

    /**
     * fragment销毁时释放子类的资源
     */
    public void destroy() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_mvvm_recyclerview_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = createAdapter();
        recyclerView.setAdapter(mAdapter);
        // The view model is created after the adapter so the observer below can push data straight
        // into mAdapter.
        viewModel = createViewModel();

        refreshLayout.setEnableRefresh(isSmartRefreshLayoutEnabled());
        refreshLayout.setOnRefreshListener(layout -> viewModel.refresh());
        refreshLayout.setOnLoadMoreListener(layout -> viewModel.loadNextPage());
        // Replaces refreshLayout in its parent with a container holding the tips layer, unless the
        // parent is a ViewPager or missing.
        tips = new DefaultTipsHelper(getContext(), refreshLayout, () -> viewModel.refresh());

        // The adapter receives the same list object dataList holds; later pages are appended to it
        // in place before setValue triggers this again.
        viewModel.dataList.observe(getViewLifecycleOwner(), list -> mAdapter.setItems((List) list));
        viewModel.viewStatusLiveData.observe(getViewLifecycleOwner(), status -> onViewStatusChanged((ViewStatus) status));
        // A load starts only when the view model holds no list yet.
        if (viewModel.dataList.getValue() == null) {
            viewModel.refresh();
        }
    }

    private void onViewStatusChanged(ViewStatus status) {
        // LOADING leaves the pull or load-more animation running; every other status ends both.
        if (status != ViewStatus.LOADING) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        // Example: NO_MORE_DATA after page 3 turns load-more off, while LOAD_MORE_FAILED keeps it
        // on so the user can pull up again.
        refreshLayout.setEnableLoadMore(status == ViewStatus.SHOW_CONTENT || status == ViewStatus.LOAD_MORE_FAILED);
        List list = (List) viewModel.dataList.getValue();
        switch (status) {
            case LOADING:
                tips.showLoading(true);
                break;
            case EMPTY:
                tips.showEmpty(getTipsEmptyResource());
                break;
            case REFRESH_ERROR:
            case LOAD_MORE_FAILED:
                // The full-page error shows only when a refresh failed and nothing is displayed;
                // otherwise DefaultTipsHelper shows errorMessage as a toast.
                tips.showError(status == ViewStatus.REFRESH_ERROR && (list == null || list.isEmpty()), (String) viewModel.errorMessage.getValue());
                break;
            default:
                tips.hideLoading();
                tips.hideError();
                tips.hideEmpty();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subclass hook that runs after the fragment's own onDestroy.
        destroy();
    }
}
