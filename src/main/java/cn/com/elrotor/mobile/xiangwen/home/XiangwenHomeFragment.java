/*
 * Home screen fragment that stacks an action bar, a grid pager, a broadcast strip and a banner
 * above a tab-linked view pager inside a pull-to-refresh NestedScrollView. onViewCreated builds
 * and inserts these views, wires the refresh and scroll listeners, and posts layout fixes that
 * need measured sizes. Pull-to-refresh and the tips retry both end in viewModel.refresh(). The
 * resulting list arrives in onNetworkResponded, which stops the indicators and feeds items 1 to 3
 * to the three header views. Scrolling moves the second top bar with the content and toggles the
 * in-tab complaint button, and both complaint buttons open the complaint type screen.
 */
package cn.com.elrotor.mobile.xiangwen.home;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import cn.com.elrotor.mobile.base.mvvm.view.MvvmFragment;
import cn.com.elrotor.mobile.common.actionbar.ActionBarParams;
import cn.com.elrotor.mobile.common.actionbar.views.ActionBar;
import cn.com.elrotor.mobile.common.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.utils.Tools;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity;
import cn.com.elrotor.mobile.xiangwen.databinding.FragmentXiangwenHomeBinding;
import cn.com.elrotor.mobile.xiangwen.home.views.banner.XiangwenBannerView;
import cn.com.elrotor.mobile.xiangwen.home.views.banner.XiangwenBannerViewModel;
import cn.com.elrotor.mobile.xiangwen.home.views.broadcastview.BroadcastView;
import cn.com.elrotor.mobile.xiangwen.home.views.broadcastview.BroadcastViewModel;
import cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.GridViewPagerView;
import cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.GridViewPagerViewModel;

import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class XiangwenHomeFragment extends MvvmFragment<FragmentXiangwenHomeBinding, XiangWenHomeViewModel,BaseViewModel> implements View.OnClickListener {
    /**
     * Built by adding each scroll delta (scrollY minus oldScrollY), so it follows the scroll
     * position measured from when the listener was registered.
     */
    public int scrollOffset = 0;//记录滚动总的偏移量

    public BroadcastView broadcastView;//广播区
    public GridViewPagerView gridViewPager;//宫格区
    public XiangwenBannerView bannerView;//横幅区

    //获取分页
    private void onLoadMore(RefreshLayout refreshLayout) {
        // Results come back through onNetworkResponded, which also ends the load-more animation.
        viewModel.loadNextPage();
    }

    /**
     * 下拉刷新触发的方法：
     */
    private void onRefreshData(RefreshLayout refreshLayout) {
        viewModel.refresh();
    }


    @Override
    public String getFragmentTag() {
        return "XiangwenHomeFragment";
    }

    @Override
    public XiangWenHomeViewModel createViewModel() {
        return new ViewModelProvider(this).get(XiangWenHomeViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_xiangwen_home;
    }

    @Override
    public boolean isAutoEnableLoadMore() {
        return false;
    }


    /**
     * 添加ActionBar
     */
    public final void addActionBar() {
        ActionBarParams actionBarParams = new ActionBarParams();
        actionBarParams.configArrayResId = R.array.action_bar_config_for_xiangwen;
        actionBarParams.title = "湘问";
        actionBarParams.showBack = false;
        actionBarParams.showAvatar = false;

        ActionBar actionBar = new ActionBar(getContext(), actionBarParams);
        viewDataBinding.topBar.addView(actionBar, 0);
    }

    //根据topbar的滚动进度显示或隐藏投诉按钮
    public final void updateHeaderOffset(int scrollOffset) {
        // Progress is the scroll relative to the top bar height; e.g. a 200 px bar scrolled 80 px
        // gives 0.4, which is above 0.3, so the button is made visible.
        float scrollProgress = scrollOffset / (float) viewDataBinding.topBar.getHeight();
        int imageMargin = (int)((1 - scrollProgress) * getResources().getDimensionPixelSize(R.dimen.x17));
        if(imageMargin < getResources().getDimensionPixelSize(R.dimen.x10)) {
            imageMargin = getResources().getDimensionPixelSize(R.dimen.x10);
        }
        viewDataBinding.iWantComplaintInTablayout.setVisibility(scrollProgress > 0.3? View.VISIBLE: View.GONE);

        // 滚动到底部时显示
        if (scrollOffset == viewDataBinding.nestedScrollView.getChildAt(0).getMeasuredHeight()-viewDataBinding.nestedScrollView.getMeasuredHeight()) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            viewDataBinding.iWantComplaintInTablayout.setVisibility(View.VISIBLE);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            viewDataBinding.iWantComplaintInTablayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated() {
        // Created first because it is inserted into childLayout further down and receives data in
        // onNetworkResponded.
        broadcastView = new BroadcastView(getContext());

        /**
         * 上拉拉加载
         */
        viewDataBinding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));

        /**
         * 设置刷新头部。
         */
        viewDataBinding.smartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        /**
         * 下拉刷新
         */
        viewDataBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefreshData(refreshLayout));
        /**
         * 初始化提示
         */
        initTips(viewDataBinding.smartRefreshLayout, () -> refreshData(), false);

        // Posted so the measure pass has run; the top bar's measured height is then fixed in its
        // layout params.
        viewDataBinding.topBar2.post(new Runnable() {
            @Override
            public void run() {
                //计算实际的高度
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, viewDataBinding.topBar2.getMeasuredHeight());
                viewDataBinding.topBar2.setLayoutParams(layoutParams);
            }
        });

        /**
         * 下拉刷新
         */
        viewDataBinding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                viewModel.refresh();
            }

        });

        addActionBar();

        gridViewPager = new GridViewPagerView(getContext());
        bannerView = new XiangwenBannerView(getContext());
        // The three header views are kept in fields because onNetworkResponded feeds them data, so
        // it must not run before these assignments.
        viewDataBinding.actionBarLayout.addView(gridViewPager, 1);
        viewDataBinding.childLayout.addView(broadcastView, 1);
        // Index 2 is valid only once the broadcast view sits at index 1, so these two insertions
        // must stay in this order.
        viewDataBinding.childLayout.addView(bannerView, 2);

        viewDataBinding.viewPager.setAdapter(new XiangWenHomeFragmentAdapter(getChildFragmentManager()));

        // Links the tab layout to the view pager so that selecting a tab and swiping pages stay in
        // step.
        ViewPager1Delegate.Companion.install(viewDataBinding.viewPager, viewDataBinding.tabLayout);
        viewDataBinding.smartRefreshLayout.setEnableLoadMore(false);

        viewDataBinding.nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                scrollOffset = scrollOffset + (scrollY - oldScrollY);
                // The bar is moved up by the accumulated offset, so it slides out exactly as far
                // as the content has scrolled.
                viewDataBinding.topBar2.setTranslationY(scrollOffset * -1);

                // The raw scrollY is passed here, not the accumulated offset, so the bottom check
                // compares against the true scroll position.
                updateHeaderOffset(scrollY);
            }
        });
        viewDataBinding.iWantComplaintInTablayout.setOnClickListener(this);
        viewDataBinding.iWantComplaintImage.setOnClickListener(this);

        if (viewDataBinding.smartRefreshLayout.getRefreshHeader() instanceof ClassicsHeader) {
            ClassicsHeader smartRefreshHeader = ((ClassicsHeader) viewDataBinding.smartRefreshLayout.getRefreshHeader());
            smartRefreshHeader.setAccentColor(getResources().getColor(android.R.color.white));
        }

        // Runs after layout so the refresh layout's measured height is known; e.g. 1920 px minus a
        // 60 px status bar gives the tab and pager container 1860 px.
        viewDataBinding.tablayoutViewPagerContainer.post(() -> {
            //设置空出状体栏后的高度
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.getStatusBarHeight(getContext()));
            viewDataBinding.statusBar.setLayoutParams(layoutParams);
            //设置viewpager的高度
            viewDataBinding.tablayoutViewPagerContainer.getLayoutParams().height = viewDataBinding.smartRefreshLayout.getMeasuredHeight() - Tools.getStatusBarHeight(getContext());
            viewDataBinding.tablayoutViewPagerContainer.requestLayout();
        });
        // Keeps three pages on each side of the current one alive, so switching tabs does not
        // recreate nearby child fragments.
        viewDataBinding.viewPager.setOffscreenPageLimit(3);
        viewDataBinding.nestedScrollView.setBackToTopView(viewDataBinding.backTopView);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.i_want_complaint_in_tablayout || v.getId() == R.id.i_want_complaint_image) {
            // FLAG_ACTIVITY_NEW_TASK is added because the activity is started from the view's
            // context rather than from the fragment.
            v.getContext().startActivity(new Intent(v.getContext(), XiangWenComplaintTypeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        viewModel.refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);


        // The status bar colour changes only at maximum scroll: transparent when the fragment is
        // hidden and white when it is shown again.
        if (viewDataBinding.nestedScrollView.getScrollY()==viewDataBinding.nestedScrollView.getChildAt(0).getMeasuredHeight()-viewDataBinding.nestedScrollView.getMeasuredHeight()) {
            // 滚动到底部时才修改状态栏颜色
            getActivity().getWindow().setStatusBarColor(hidden ? Color.TRANSPARENT : Color.WHITE);
        }
    }

    @Override
    public void onNetworkResponded(ArrayList<BaseViewModel> observableList, boolean isSucceed) {
        // Both indicators are stopped before the success check, so they end even when the request
        // failed.
        viewDataBinding.smartRefreshLayout.finishRefresh();

        //列表第1、2、3项分别为宫格区、广播区和横幅区的数据
        viewDataBinding.smartRefreshLayout.finishLoadMore(0);
        // At least four items are needed because indices 1 to 3 are read and item 0 is not used
        // here; on failure or a shorter list the views keep their earlier data.
        if (isSucceed && observableList.size()>=4) {
            gridViewPager.setData((GridViewPagerViewModel) observableList.get(1));
            broadcastView.setData((BroadcastViewModel) observableList.get(2));
            bannerView.setData((XiangwenBannerViewModel) observableList.get(3));
        }
    }
}
