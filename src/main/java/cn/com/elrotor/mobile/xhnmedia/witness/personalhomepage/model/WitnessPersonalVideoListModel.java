/*
 * Fetches one user's videos by page, then filters and sorts each page on the client, because the
 * request carries only the user id and the page number. search and load store the tag, sort and
 * keyword and restart from page 1; loadMore moves to the next page. Kept witnesses build up across
 * pages in witnesses, while each success hands only that page's view models to the observer. A
 * failed load-more rolls the page counter back.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.model;

import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.common.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApi;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个用户的目击者视频，按页加载：可按标签（"0" 为全部）和关键词筛选，"1" 按点赞数排序，否则按时间。
 * 每页的条目（WitnessVideoViewModel 列表）交给 observer
 */
public class WitnessPersonalVideoListModel {
    /**
     * Receives each page as a List of BaseViewModel, typed as Object.
     */
    private final MvvmNetworkObserver<Object> observer;
    // "0" 为当前登录的用户
    private String userId = "0";
    private String tagId = "0";
    private String sortType = "0";
    private String keys;
    private int page = 1;
    private final ArrayList<Witness> witnesses = new ArrayList<>();

    public WitnessPersonalVideoListModel(MvvmNetworkObserver<Object> observer) {
        this.observer = observer;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void load(String tagId, String sortType) {
        search(tagId, sortType, null);
    }

    public void search(String tagId, String sortType, String keys) {
        this.tagId = tagId;
        this.sortType = sortType;
        this.keys = keys;
        refresh();
    }

    public void refresh() {
        page = 1;
        witnesses.clear();
        request();
    }

    public void loadMore() {
        page++;
        request();
    }

    private void request() {
        // "0" reads the logged-in user's uid from preferences at request time.
        String uid = "0".equals(userId) ? SharedPreferencesTools.getUserInfo("uid") : userId;
        // Captured because page can move before the response arrives.
        final int requestedPage = page;
        WitnessApi.getUserVideoList(uid, page, null, new BaseObserver<>(null, new MvvmNetworkObserver<WitnessVideoListBean>() {
            @Override
            public void onSuccess(WitnessVideoListBean bean, boolean isFromCache) {
                List<Witness> page = new ArrayList<>();
                if (bean.data != null) {
                    for (Witness witness : bean.data) {
                        // tagId and keys are read when the response arrives, not when the page was
                        // requested.
                        if (!"0".equals(tagId) && !tagId.equals(witness.classid)) continue;
                        // A keyword needs a non-null title that contains it; null keys keep every
                        // title.
                        if (keys != null && (witness.title == null || !witness.title.contains(keys))) continue;
                        page.add(witness);
                    }
                }
                if ("1".equals(sortType)) {
                    // Sorts only within this page, by descending upvotes: "12", "5" and "abc" come
                    // out as 12, 5, then abc counted as 0.
                    page.sort((a, b) -> Integer.compare(upvote(b), upvote(a)));
                }
                witnesses.addAll(page);
                List<BaseViewModel> items = new ArrayList<>();
                for (Witness witness : page) items.add(new WitnessVideoViewModel(witness));
                // A page whose videos are all filtered out still arrives as an empty list.
                observer.onSuccess(items, false);
            }

            @Override
            public void onFailure(ResponseThrowable e) {
                // If loadMore asks for page 3 and fails, page goes back to 2. If a refresh has
                // already reset page to 1, it is left alone, and page 1 is never rolled back.
                if (requestedPage > 1 && WitnessPersonalVideoListModel.this.page == requestedPage) {
                    WitnessPersonalVideoListModel.this.page--;
                }
                observer.onFailure(e);
            }
        }));
    }

    private static int upvote(Witness witness) {
        try {
            // Null or non-numeric counts throw NumberFormatException and count as 0.
            return Integer.parseInt(witness.upvote);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Counts only the videos that passed the filters.
     */
    public int getTotal() {
        return witnesses.size();
    }

    public String getLastId() {
        return witnesses.isEmpty() ? "" : witnesses.get(witnesses.size() - 1).id;
    }

    public ArrayList<Witness> getWitnesses() {
        return witnesses;
    }
}
