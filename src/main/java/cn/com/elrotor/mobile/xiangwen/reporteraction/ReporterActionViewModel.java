/*
 * Supplies a ReporterActionModel, built with this view model, as the data source for the reporter
 * action list.
 */
package cn.com.elrotor.mobile.xiangwen.reporteraction;

import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.common.customview.BaseViewModel;

public class ReporterActionViewModel extends MvvmBaseViewModel<BaseViewModel> {
    @Override
    public ReporterActionModel createModel() {
        return new ReporterActionModel(this);
    }
}
