/*
 * Loads one channel's witness videos page by page for a list view. load, refresh and loadMore all
 * go through request, which fetches a page for the stored classId and order. Page 1 replaces
 * viewModels and videoList and stamps rTime; later pages append to both in the same order, so an
 * index in one matches the other. Empty pages and failures go to different view callbacks, chosen
 * by the page asked for and by whether anything is already shown. destroy drops the view so late
 * results are ignored.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.common.customview.BaseViewModel;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApi;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个频道的目击者视频列表：按页加载，刷新回到第一页，可切换排序
 */
public class WitnessListPresenter extends BasePresenter<WitnessListPresenter.IWitnessListView> {

    public interface IWitnessListView extends BaseViewInterface {
        void onRefreshError(String error);

        void onNoMoreData();

        void onLoadMoreError(String error);

        void onLoadError(String error);

        void onEmpty();

        void onDataLoaded(List<BaseViewModel> viewModels);
    }

    private final String classId;
    private String order = WitnessHomePresenter.WITNESS_HOME_RECOMMEND;
    // 已加载到的页码
    private int page = 0;
    // 第一页的加载时间（秒）
    private long rTime;
    /**
     * Only onResume reads this; request itself starts even while another call is running.
     */
    private boolean loading;
    private final List<BaseViewModel> viewModels = new ArrayList<>();
    private final ArrayList<Witness> videoList = new ArrayList<>();

    public WitnessListPresenter(String classId) {
        this.classId = classId;
    }

    public void load() {
        view.showLoading(true);
        request(1);
    }

    public void refresh() {
        request(1);
    }

    public void loadMore() {
        // page only advances after a non-empty result, so after a failure or an empty page the
        // same next page is asked for again.
        request(page + 1);
    }

    public void changeOrder(String order) {
        // Only stores the order; the next request uses it.
        this.order = order;
    }

    private void request(int requestPage) {
        loading = true;
        WitnessApi.getVideoListByClassAndOrder(classId, order, requestPage, null, new BaseObserver<>(null, new MvvmNetworkObserver<WitnessVideoListBean>() {
            @Override
            public void onSuccess(WitnessVideoListBean bean, boolean isFromCache) {
                loading = false;
                if (view == null) return;
                List<Witness> list = bean.data != null ? bean.data : new ArrayList<>();
                if (requestPage == 1) {
                    viewModels.clear();
                    videoList.clear();
                    // Stored in seconds, e.g. 12345678 ms becomes 12345.
                    rTime = System.currentTimeMillis() / 1000;
                }
                if (list.isEmpty()) {
                    // A refresh that returns nothing has just cleared the list, so it reports
                    // empty rather than no more data.
                    if (viewModels.isEmpty()) view.onEmpty();
                    else view.onNoMoreData();
                    return;
                }
                page = requestPage;
                for (Witness witness : list) {
                    videoList.add(witness);
                    viewModels.add(new WitnessVideoViewModel(witness));
                }
                view.onDataLoaded(viewModels);
            }

            @Override
            public void onFailure(ResponseThrowable e) {
                loading = false;
                if (view == null) return;
                // A failure on page 1 with nothing shown is a load error. With items still shown
                // it is a refresh error, and those items stay because clearing happens only on
                // success.
                if (requestPage > 1) view.onLoadMoreError(e.getMessage());
                else if (viewModels.isEmpty()) view.onLoadError(e.getMessage());
                else view.onRefreshError(e.getMessage());
            }
        }));
    }

    public List<BaseViewModel> getViewModels() {
        return viewModels;
    }

    /**
     * 回到页面时，还没有内容也不在加载中就再加载一次
     */
    public void onResume() {
        if (view != null && viewModels.isEmpty() && !loading) refresh();
    }

    public void destroy() {
        view = null;
    }

    public String getClassId() {
        return classId;
    }

    public String getOrder() {
        return order;
    }

    public int getPage() {
        return page;
    }

    public long getRTime() {
        return rTime;
    }

    /**
     * Returned as Serializable: the same list that holds the Witness beans in display order.
     */
    public Serializable getVideoList() {
        return videoList;
    }
}
