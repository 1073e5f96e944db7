/*
 * Shows reporter action items in a recycler list with pull-to-refresh turned off. It supplies the
 * base fragment with a ReporterActionRecyclerViewAdapter and a ReporterActionViewModel scoped to
 * this fragment through ViewModelProvider.
 */
package cn.com.elrotor.mobile.xiangwen.reporteraction;

import androidx.lifecycle.ViewModelProvider;

import cn.com.elrotor.mobile.base.recyclerview.BaseMvvmRecyclerViewFragment;

public class ReporterActionFragment extends BaseMvvmRecyclerViewFragment<ReporterActionViewModel, ReporterActionRecyclerViewAdapter> {
    @Override
    public boolean isSmartRefreshLayoutEnabled() {
        return false;
    }

    @Override
    public ReporterActionRecyclerViewAdapter createAdapter() {
        return new ReporterActionRecyclerViewAdapter();
    }

    @Override
    public ReporterActionViewModel createViewModel() {
        return new ViewModelProvider(this).get(ReporterActionViewModel.class);
    }

    @Override
    public String getFragmentTag() {
        return "ReporterActionFragment";
    }
}
