/*
 * Shows one channel's video list, optionally narrowed by a secondary id, through a paging model
 * that reports straight back to this presenter. loadData marks loading and asks the model for the
 * channel; loadMore goes to the model directly. The model calls onLoadFinish or onLoadFail: a
 * first-page result replaces the items, later pages append, and then an empty or no-more state is
 * chosen. Errors are routed by whether items exist and whether loading is set. Paging state such
 * as cursor, page token, total and hasMore is read from the model's fields.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage;

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.mvvm.model.PagingResult;
import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.common.customview.BaseViewModel;
import cn.com.elrotor.mobile.xhnmedia.witness.home.WitnessHomePresenter;
import cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.model.WitnessPersonalVideoListModelV2;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页 presenter
 */

public class WitnessPersonalListPresenter extends BasePresenter<WitnessPersonalListPresenter.IWitnessListView> implements IBaseModelListener<List<BaseViewModel>> {
    public List<BaseViewModel> items = new ArrayList<>();
    /**
     * Set only by loadData, so in showLoadError it separates a refresh error from a load-more
     * error.
     */
    public boolean loading = false;
    public WitnessPersonalVideoListModelV2 videoListModel;
    /**
     * Starts as the home page's recommend constant; nothing in this presenter changes it.
     */
    public String sortType = WitnessHomePresenter.WITNESS_HOME_RECOMMEND;
    public String channelId;
    public String secondaryId;


    public interface IWitnessListView extends BaseViewInterface {

        void showEmptyView();

        void showNoMoreData();

        void showErrorPage(String message);

        void showLoadMoreError(String message);

        void showRefreshError(String message);

        void showItems(List<BaseViewModel> items);
    }

    /**
     * The presenter is passed as the model's listener, so onLoadFinish and onLoadFail receive its
     * results.
     */
    public WitnessPersonalListPresenter(String channelId) {
        this.channelId = channelId;
        videoListModel = new WitnessPersonalVideoListModelV2(this, channelId);
    }

    public WitnessPersonalListPresenter(String channelId, String secondaryId) {
        this.channelId = channelId;
        this.secondaryId = secondaryId;
        videoListModel = new WitnessPersonalVideoListModelV2(this, channelId, secondaryId);
    }


    public void pauseVideos() {
        for (BaseViewModel item : items) {
            if (item instanceof WitnessVideoViewModel) {
                ((WitnessVideoViewModel) item).pause();
            }

        }
    }

    public String getSortType() {
        return sortType;
    }

    /**
     * These getters read the model's paging fields directly, so they reflect the latest page
     * loaded.
     */
    public int getTotal() {
        return videoListModel.total;
    }

    public String getPageToken() {
        return videoListModel.pageToken;

    }

    public String getChannelId() {
        return channelId;
    }

    public String getCursor() {
        return videoListModel.cursor;
    }

    public List<BaseViewModel> getItems() {
        return items;
    }

    public ArrayList<Witness> getWitnesses() {
        return videoListModel.witnesses;
    }

    public void loadMore() {
        videoListModel.loadMore();
    }

    /**
     * Same as loadData, so it is ignored while a load is running.
     */
    public void refresh() {
        loadData();
    }

    public boolean hasMore(){
        return videoListModel.hasMore;
    }

    /**
     * Only unbinds the Rx bus; the view reference is kept.
     */
    public void release() {
        unBindRxBus();
    }

    /**
     * 更新空视图
     */
    public final void updateEmptyView(boolean hasItems) {
        if ((items == null || items.size() == 0) && view != null) {
            view.showEmptyView();
        } else if (items != null && items.size() > 0 && !hasItems) {
            view.showNoMoreData();
        }

    }

    public void loadData() {
        if (loading) {
            return;
        }
        loading = true;
        videoListModel.load(channelId);
    }


    /**
     * No items shows a full error page. With items, loading set means a refresh error; otherwise
     * it is a load-more error.
     */
    public final void showLoadError(String message) {
        if (view != null) {
            if (items == null || items.size() == 0) {
                view.showErrorPage(message);
            } else {
                if (loading) {
                    view.showRefreshError(message);
                } else {
                    view.showLoadMoreError(message);
                }

            }
        }
    }

    @Override
    public void onLoadFail(MvvmBaseModel baseModel, VocBaseResponse response, PagingResult... pagingResults) {
        // A null response or message is shown as an empty string; loading is reset after, so
        // showLoadError still sees the flag.
        showLoadError(response != null && response.message != null ? response.message : "");
        loading = false;
    }

    @Override
    public void onLoadFinish(MvvmBaseModel<?, ?> baseModel, List<BaseViewModel> data, PagingResult... pagingResults) {
        // The first-page flag comes from the model, not from loading, so the model must pass at
        // least one paging result or this index fails.
        if (pagingResults[0].isFirstPage) {
            items.clear();
        }
        // The instanceof check is false for null, so null data adds nothing, and items are
        // appended only while a view is attached.
        if (data instanceof List && view != null) {

            items.addAll(data);
            view.showItems(items);
        }
        updateEmptyView(data != null && data.size() > 0);
        loading = false;
    }
}
