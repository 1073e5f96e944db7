/*
 * Holds a paged list for one page. refresh and loadNextPage forward to a model that is created
 * lazily on first use, and the model reports back through onLoadFinish or onLoadFail. A result on
 * the first page, or one with no paging info, replaces dataList; later pages append to the current
 * list. Each result also sets viewStatusLiveData, and a failure stores the response message in
 * errorMessage before setting the status, so observers can read it.
 */
package cn.com.elrotor.mobile.base.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus;
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.mvvm.model.PagingResult;
import cn.com.elrotor.composebase.network.beans.VocBaseResponse;

/**
 * 列表页的view model：model加载的条目放进dataList（第一页替换，后面的页追加），页面状态放进viewStatusLiveData
 */
public abstract class MvvmBaseViewModel<D> extends ViewModel implements IBaseModelListener<List<D>> {

    /**
     * Created by createModel on the first refresh or loadNextPage, then reused.
     */
    protected MvvmBaseModel model;
    public MutableLiveData<ArrayList<D>> dataList = new MutableLiveData<>();
    public MutableLiveData<ViewStatus> viewStatusLiveData = new MutableLiveData<>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public abstract MvvmBaseModel createModel();

    public void refresh() {
        if (model == null) {
            model = createModel();
        }
        // 已有内容时（下拉刷新）不再整页显示加载中
        if (dataList.getValue() == null || dataList.getValue().isEmpty()) {
            viewStatusLiveData.setValue(ViewStatus.LOADING);
        }
        model.refresh();
    }

    public void loadNextPage() {
        if (model == null) {
            model = createModel();
        }
        model.loadNextPage();
    }

    @Override
    public void onLoadFinish(MvvmBaseModel<?, ?> model, List<D> data, PagingResult... pageResult) {
        PagingResult result = pageResult != null && pageResult.length > 0 ? pageResult[0] : null;
        // Example: with 20 items held, a next page of 20 with isFirstPage false gives 40 items.
        // With no PagingResult, or with isFirstPage true, the old items are dropped. Appending
        // changes the same ArrayList that dataList already holds.
        ArrayList<D> list = result == null || result.isFirstPage || dataList.getValue() == null
                ? new ArrayList<>() : dataList.getValue();
        if (data != null) {
            list.addAll(data);
        }
        // LiveData.setValue must be called on the main thread.
        dataList.setValue(list);
        // Empty takes priority, then no next page, otherwise content; for example, 40 items with
        // hasNextPage false give NO_MORE_DATA.
        if (list.isEmpty()) {
            viewStatusLiveData.setValue(ViewStatus.EMPTY);
        } else if (result != null && !result.hasNextPage) {
            viewStatusLiveData.setValue(ViewStatus.NO_MORE_DATA);
        } else {
            viewStatusLiveData.setValue(ViewStatus.SHOW_CONTENT);
        }
    }

    @Override
    public void onLoadFail(MvvmBaseModel<?, ?> model, VocBaseResponse errorBean, PagingResult... pageResult) {
        // Set before the status so the error tip reads the new message.
        errorMessage.setValue(errorBean == null ? null : errorBean.message);
        // Missing paging info counts as a first-page failure and gives REFRESH_ERROR.
        boolean firstPage = pageResult == null || pageResult.length == 0 || pageResult[0].isFirstPage;
        viewStatusLiveData.setValue(firstPage ? ViewStatus.REFRESH_ERROR : ViewStatus.LOAD_MORE_FAILED);
    }
}
