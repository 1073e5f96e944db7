/*
 * Drives a user's personal video page: it holds the shown item list, the current tag, sort order
 * and user id, and asks a video list model and a channel list model for data. loadData,
 * searchVideos and refresh set the loading flag and call the video list model, whose observer
 * hands results back to onSuccess or onFailure. Those callbacks clear or append items, push the
 * list to the view and pick an empty, no-more or error state. The loading flag both blocks
 * overlapping requests and marks that the next result replaces the list rather than extending it.
 * Channel results fill the tags list and notify the view.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage;

import android.text.TextUtils;

import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.common.customview.BaseViewModel;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.ChannelListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.home.models.WitnessChannelListModel;
import cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.model.WitnessPersonalVideoListModel;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页 presenter
 */

public class WitnessPersonalHomePresenter extends BasePresenter<WitnessPersonalHomePresenter.IWitnessHomeView> {
    /**
     * The same list object is given to the view on every showItems call, so it changes in place
     * rather than being replaced.
     */
    public List<BaseViewModel> items = new ArrayList<>();
    /**
     * Set by loadData, searchVideos and refresh but not loadMore, so in showLoadError it tells a
     * refresh error apart from a load-more error.
     */
    public boolean loading;
    /**
     * The anonymous observer forwards each response to this presenter's onSuccess and onFailure,
     * so both share items and loading.
     */
    public WitnessPersonalVideoListModel videoListModel = new WitnessPersonalVideoListModel(new MvvmNetworkObserver<Object>() {
        @Override
        public void onSuccess(Object t, boolean replay) {
            WitnessPersonalHomePresenter.this.onSuccess(t, replay);
        }

        @Override
        public void onFailure(ResponseThrowable e) {
            WitnessPersonalHomePresenter.this.onFailure(e);
        }
    });
    public WitnessChannelListModel channelListModel;
    public ArrayList<Tag> tags = new ArrayList<>();
    public String tagId = "0";
    /**
     * "0" means latest and "1" means hottest, going by the titles toggleSort sets; passed to every
     * load and search.
     */
    public String sortType = "0";
    public static final String CHANNEL_TYPE_ID = "3018";
    /**
     * Stays "0" unless the constructor receives a non-empty user id.
     */
    public String userId = "0";


    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public interface IWitnessHomeView extends BaseViewInterface {

        void showEmptyView();

        void showNoMoreData();

        void showErrorPage(String message);

        void showLoadMoreError(String message);

        void showRefreshError(String message);

        void showItems(List<BaseViewModel> items);

        void setTitleRes(int rid);

        void onChannelsLoaded();

        void onRefreshComplete();

        void updateItem(BaseViewModel item);
    }

    /**
     * Null or empty arguments keep the "0" defaults; only a non-empty userId is passed on to the
     * video list model.
     */
    public WitnessPersonalHomePresenter(String userId,String tagId) {
        // channelListObserver is a field initializer, which Java runs before this body wherever it
        // is declared, so it is already non-null here.
        channelListModel = new WitnessChannelListModel(channelListObserver);
        loading = false;
        if (userId != null && !TextUtils.isEmpty(userId)){
            this.userId = userId;
        }
        if (tagId != null && !TextUtils.isEmpty(tagId)){
            this.tagId = tagId;
        }
        if (userId != null && !TextUtils.isEmpty(userId)) {
            videoListModel.setUserId(userId);
        } else {
            if (tagId != null && !TextUtils.isEmpty(tagId)){
            }
        }


    }

    /**
     * Tags are replaced only when the response holds at least one channel; an empty list keeps the
     * old tags but still calls onChannelsLoaded. Failures change nothing.
     */
    public MvvmNetworkObserver channelListObserver = new MvvmNetworkObserver<ChannelListBean>() {

        @Override
        public void onSuccess(ChannelListBean result, boolean replay) {
            if (result != null) {
                if (result.data != null && result.data.size() > 0) {
                    tags.clear();
                    for (ChannelListBean.Datum datum : result.data) {
                        Tag t = new Tag();
                        t.id = datum.id;
                        t.name = datum.name;
                        tags.add(t);
                    }
                }

                if (view != null) {
                    view.onChannelsLoaded();
                }
            }
        }

        @Override
        public void onFailure(ResponseThrowable e) {

        }
    };

    /**
     * If a load is already running, loadData returns early, and the new tag is only used by the
     * next load.
     */
    public void switchTag(String tagId) {
        this.tagId = tagId;
        loadData();
    }

    /**
     * Any value other than "0" takes the else branch: "0" becomes "1" with the hottest title,
     * anything else becomes "0" with the latest title, then the list reloads.
     */
    public void toggleSort() {
        if ("0".equalsIgnoreCase(sortType)) {

            sortType = "1";

            if (view != null) {
                view.setTitleRes(R.string.most_hot);
            }
        } else {
            sortType = "0";
            if (view != null) {
                view.setTitleRes(R.string.most_latest);
            }
        }
        loadData();
    }


    public void pauseVideos() {
        for (BaseViewModel item : items) {
            if (item instanceof WitnessVideoViewModel) {
                ((WitnessVideoViewModel) item).pause();
            }

        }
    }

    public String getTagId() {
        return tagId;
    }

    public String getSortType() {
        return sortType;
    }

    public int getVideoTotal() {
        return videoListModel.getTotal();
    }

    public String getLastId() {
        return videoListModel.getLastId();

    }

    public ArrayList<Tag> getTags() {
        return tags;
    }

    public List<BaseViewModel> getItems() {
        return items;
    }

    public ArrayList<Witness> getWitnesses() {
        return videoListModel.getWitnesses();
    }

    /**
     * Leaves loading false, so onSuccess appends the results and a failure is shown as a load-more
     * error.
     */
    public void loadMore() {
        videoListModel.loadMore();
    }

    public void refresh() {
        // A refresh replaces the list, as a load does, so onSuccess clears the items first.
        loading = true;
        videoListModel.refresh();
    }

    /**
     * With the view cleared, every callback that checks view for null does nothing.
     */
    public void release() {
        unBindRxBus();
        view = null;
    }

    /**
     * 更新空视图
     */
    public final void updateEmptyView(boolean hasItems) {
        if ((items == null || items.size() == 0) && view != null) {
            view.showEmptyView();
        } else if (items != null && items.size() > 0 && !hasItems && view != null) {
            view.showNoMoreData();
        }

    }

    public void loadData() {
        if (loading) {
            return;
        }
        // Marking loading before the request makes the result clear the old items in onSuccess.
        view.showLoading(true);
        loading = true;
        videoListModel.load(tagId, sortType);
    }

    public void searchVideos(String keys) {
        if (loading) {
            return;
        }
        view.showLoading(true);
        loading = true;
        videoListModel.search(tagId,sortType,keys);
    }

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

    public void onFailure(ResponseThrowable e) {
        // Runs before loading is reset, so showLoadError still sees whether the failed request was
        // a load or a load-more.
        showLoadError(e.getMessage());
        loading = false;
    }

    public void onSuccess(Object t, boolean replay) {
        // Clears on a load or refresh result, or when cached data was being shown, so a fresh page
        // replaces it instead of appending to it.
        if (loading||isUseCacheData) {
            items.clear();
            isUseCacheData = false;
        }
        // Only a non-empty List counts; a non-list result adds nothing but still updates the empty
        // state.
        boolean hasItems = t instanceof List && ((List) t).size() > 0;
        if (t instanceof List && view != null) {
            // Items are appended only while a view is attached.
            items.addAll((List) t);
            view.showItems(items);
        }

        updateEmptyView(hasItems);
        loading = false;
    }


    /**
     * Filled from the channel list, one per channel, with its id and name.
     */
    public static class Tag {
        public String name;
        public String id;
    }
}
