/*
 * Home-screen view model over BaseViewModel items whose createModel supplies a XiangWenHomeModel
 * constructed with this view model.
 */
package cn.com.elrotor.mobile.xiangwen.home;

import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.common.customview.BaseViewModel;

public class XiangWenHomeViewModel extends MvvmBaseViewModel<BaseViewModel> {

    @Override
    public XiangWenHomeModel createModel() {
        return new XiangWenHomeModel(this);
    }

}
