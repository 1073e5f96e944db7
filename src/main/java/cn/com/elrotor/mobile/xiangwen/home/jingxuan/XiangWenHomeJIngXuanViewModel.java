/*
 * Supplies the model for the base MVVM view model: createModel builds a XiangWenHomeJingXuanModel
 * that is handed this view model instance.
 */
package cn.com.elrotor.mobile.xiangwen.home.jingxuan;

import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.common.customview.BaseViewModel;

public class XiangWenHomeJIngXuanViewModel extends MvvmBaseViewModel<BaseViewModel> {
    @Override
    public XiangWenHomeJingXuanModel createModel() {
        return new XiangWenHomeJingXuanModel(this);
    }
}
