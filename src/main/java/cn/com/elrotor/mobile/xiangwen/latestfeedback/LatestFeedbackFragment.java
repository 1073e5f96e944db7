/*
 * Plugs LatestFeedbackViewModel and LatestFeedbackRecyclerViewAdapter into
 * BaseMvvmRecyclerViewFragment, with the smart refresh layout turned off.
 */
package cn.com.elrotor.mobile.xiangwen.latestfeedback;

import androidx.lifecycle.ViewModelProvider;

import cn.com.elrotor.mobile.base.recyclerview.BaseMvvmRecyclerViewFragment;

/**
 * 首页的最新反馈标签页
 */
public class LatestFeedbackFragment extends BaseMvvmRecyclerViewFragment<LatestFeedbackViewModel, LatestFeedbackRecyclerViewAdapter> {
    @Override
    public boolean isSmartRefreshLayoutEnabled() {
        return false;
    }

    @Override
    public LatestFeedbackRecyclerViewAdapter createAdapter() {
        return new LatestFeedbackRecyclerViewAdapter();
    }

    @Override
    public LatestFeedbackViewModel createViewModel() {
        // Scoping the provider to this fragment keeps one view model per fragment instance across
        // configuration changes.
        return new ViewModelProvider(this).get(LatestFeedbackViewModel.class);
    }

    @Override
    public String getFragmentTag() {
        return "LatestFeedbackFragment";
    }
}
