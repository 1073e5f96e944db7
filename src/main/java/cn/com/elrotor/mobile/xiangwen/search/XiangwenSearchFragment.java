/*
 * Shows search results for keywords delivered through SearchInterface. submitKeyword forwards each
 * keyword to XiangWenSearchViewModel. Results appear in a refreshable list drawn by
 * XiangWenSearchRecyclerViewAdapter, and an empty result shows the tips_no_found image. destroy
 * releases the adapter through its onDestroy.
 */
package cn.com.elrotor.mobile.xiangwen.search;

import androidx.lifecycle.ViewModelProvider;

import cn.com.elrotor.mobile.base.recyclerview.BaseMvvmRecyclerViewFragment;
import cn.com.elrotor.mobile.common.services.search.SearchInterface;
import cn.com.elrotor.mobile.xiangwen.R;

public class XiangwenSearchFragment extends BaseMvvmRecyclerViewFragment<XiangWenSearchViewModel, XiangWenSearchRecyclerViewAdapter> implements SearchInterface {
    @Override
    public boolean isSmartRefreshLayoutEnabled() {
        return true;
    }

    @Override
    public XiangWenSearchRecyclerViewAdapter createAdapter() {
        return new XiangWenSearchRecyclerViewAdapter();
    }

    @Override
    public int getTipsEmptyResource() {
        return R.mipmap.tips_no_found;
    }

    @Override
    public XiangWenSearchViewModel createViewModel() {
        return new ViewModelProvider(this).get(XiangWenSearchViewModel.class);
    }

    @Override
    public String getFragmentTag() {
        return "XiangwenHomeJingXuanFragment";
    }

    @Override
    public void submitKeyword(String keyword) {
        // A keyword submitted while viewModel is still null is ignored rather than kept for later.
        if (viewModel != null) {
            viewModel.search(keyword);
        }
    }

    @Override
    public void destroy() {
        // Skipped when no adapter has been created, so calling destroy early does nothing.
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }
}
