/*
 * Shows one user's videos in a two-column grid with pull-to-refresh and load-more. The presenter
 * is built from the uid and tagId arguments and owns the item list, which the adapter is given
 * directly. The presenter calls back through the view interface to fill the list, show empty,
 * error or no-more-data states, and close the refresh and load-more spinners. Tapping a cell opens
 * the detail screen with the presenter's Witness list and the tapped index. When the view is
 * destroyed, videos are paused before the presenter is released.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.customview.BaseViewModel;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.witness.detail.WitnessDetailActivity;
import cn.com.elrotor.mobile.xhnmedia.witness.home.IVideoClicked;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 目击者个人主页：一个用户的视频（参数 uid，空为当前用户），可切换最新/最热，下拉刷新、上拉加载
 */
public class WitnessPersonalHomeFragment extends BaseMvpFragment<WitnessPersonalHomePresenter>
        implements WitnessPersonalHomePresenter.IWitnessHomeView, IVideoClicked {
    public WitnessPersonalRvAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    public TextView sortView;

    @Override
    public int setContentView() {
        return R.layout.fragment_witness_personal_home;
    }

    @Override
    public WitnessPersonalHomePresenter createPresenter() {
        // Missing arguments fall back to an empty Bundle, so every argument reads as null.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        return new WitnessPersonalHomePresenter(args.getString("uid"), args.getString("tagId"));
    }

    @Override
    public void init() {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        ((TextView) findViewById(R.id.personal_title)).setText(args.getString("title", ""));
        findViewById(R.id.common_left).setOnClickListener(v -> onTopLeftBtnClicked());
        sortView = findViewById(R.id.personal_sort);
        sortView.setOnClickListener(v -> {
            // showNoMoreData turns load-more off, so a new sort has to turn it back on.
            // refreshLayout is read at click time, after it is assigned below.
            refreshLayout.setEnableLoadMore(true);
            presenter.toggleSort();
        });
        RecyclerView recyclerView = findViewById(R.id.personal_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new WitnessPersonalRvAdapter(presenter.getItems(), this);
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.personal_refresh);
        refreshLayout.setOnRefreshListener(layout -> {
            refreshLayout.setEnableLoadMore(true);
            presenter.refresh();
        });
        refreshLayout.setOnLoadMoreListener(layout -> presenter.loadMore());
        initTips(refreshLayout, () -> presenter.loadData());
        presenter.loadData();
    }

    /**
     * 左上角：返回
     */
    public void onTopLeftBtnClicked() {
        if (getActivity() != null) getActivity().finish();
    }

    @Override
    public void showEmptyView() {
        refreshLayout.finishRefresh();
        showEmpty();
    }

    @Override
    public void showNoMoreData() {
        refreshLayout.finishLoadMore();
        // Load-more stays off until a refresh or a sort change enables it again.
        refreshLayout.setEnableLoadMore(false);
        MyToast.show(getContext(), getString(R.string.no_more_data));
    }

    @Override
    public void showErrorPage(String message) {
        refreshLayout.finishRefresh();
        showError(true, message);
    }

    @Override
    public void showLoadMoreError(String message) {
        // false marks the load-more as failed and leaves the items in place.
        refreshLayout.finishLoadMore(false);
        MyToast.show(getContext(), message);
    }

    @Override
    public void showRefreshError(String message) {
        refreshLayout.finishRefresh();
        MyToast.show(getContext(), message);
    }

    @Override
    public void showItems(List<BaseViewModel> items) {
        // Any loading, empty or error overlay is hidden before the new list is shown. Both
        // spinners are closed, since either a refresh or a load-more can end here.
        hideLoading();
        hideEmpty();
        hideError();
        adapter.setItems(items);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void setTitleRes(int rid) {
        sortView.setText(rid);
    }

    @Override
    public void onChannelsLoaded() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshComplete() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void updateItem(BaseViewModel item) {
        // The position is the item's index in the presenter's list, the same list the adapter
        // shows.
        adapter.notifyItemChanged(presenter.getItems().indexOf(item));
    }

    @Override
    public void onVideoClicked(int index) {
        Intent intent = new Intent(getContext(), WitnessDetailActivity.class);
        // The index goes as a String, alongside the whole Witness list it indexes into.
        intent.putExtra("index", String.valueOf(index));
        intent.putExtra("videoList", presenter.getWitnesses());
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Videos are paused while the presenter still holds them, before release.
        presenter.pauseVideos();
        presenter.release();
    }
}
