/*
 * Drives the search result list. search lazily creates a XiangWenSearchModel and hands it the
 * keyword. onLoadFinish appends an EndViewModel to the shared dataList once a page reports no next
 * page, then passes the load to the base class. The end marker therefore lands after the rows
 * already in dataList when the final page arrives.
 */
package cn.com.elrotor.mobile.xiangwen.search;

import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.common.commonview.endview.EndViewModel;
import cn.com.elrotor.mobile.common.customview.BaseViewModel;

import java.util.List;

public class XiangWenSearchViewModel extends MvvmBaseViewModel<BaseViewModel> {
    @Override
    public XiangWenSearchModel createModel() {
        return new XiangWenSearchModel(this);
    }

    public void search(String s) {
        // A keyword can arrive before any model exists, so one is created on demand. Later
        // searches reuse it and only change its keyword.
        if (model == null) {
            model = createModel();
        }
        ((XiangWenSearchModel) model).setKeyword(s);
    }

    @Override
    public void onLoadFinish(MvvmBaseModel<?, ?> model, List<BaseViewModel> viewModels, PagingResult... pageResultInfo) {
        // 没有下一页时在列表末尾追加结束项
        if (pageResultInfo != null && pageResultInfo.length > 0 && !pageResultInfo[0].hasNextPage && dataList.getValue() != null) {
            dataList.getValue().add(new EndViewModel());
            // The same list is set again so observers of dataList are told about the appended
            // item. The view status is then set to show content so the marker is displayed.
            dataList.setValue(dataList.getValue());
            viewStatusLiveData.setValue(ViewStatus.SHOW_CONTENT);
        }
        // The base handling runs after the append, with the original arguments.
        super.onLoadFinish(model, viewModels, pageResultInfo);
    }
}
