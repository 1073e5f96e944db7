/*
 * Hosts the list screen by wiring the base MVVM RecyclerView fragment to this package's adapter
 * and view model, with the SmartRefreshLayout switched off and a fixed fragment tag.
 */
package cn.com.elrotor.mobile.xiangwen.home.jingxuan;

import androidx.lifecycle.ViewModelProvider;

import cn.com.elrotor.mobile.base.recyclerview.BaseMvvmRecyclerViewFragment;

public class XiangwenHomeJingXuanFragment extends BaseMvvmRecyclerViewFragment<XiangWenHomeJIngXuanViewModel, XiangWenHomeJingXuanRecyclerViewAdapter> {
    public XiangwenHomeJingXuanFragment() {
    }

    @Override
    public boolean isSmartRefreshLayoutEnabled() {
        return false;
    }

    @Override
    public String getFragmentTag() {
        return "XiangwenHomeJingXuanFragment";
    }

    @Override
    public XiangWenHomeJingXuanRecyclerViewAdapter createAdapter() {
        return new XiangWenHomeJingXuanRecyclerViewAdapter();
    }

    @Override
    public XiangWenHomeJIngXuanViewModel createViewModel() {
        // A ViewModelProvider scoped to this fragment returns the same instance across calls and
        // configuration changes.
        return new ViewModelProvider(this).get(XiangWenHomeJIngXuanViewModel.class);
    }
}
