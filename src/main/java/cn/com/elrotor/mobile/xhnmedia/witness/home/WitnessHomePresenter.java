/*
 * Loads the channel list for the witness home page and switches its sort between latest and
 * hottest. loadChannels picks the remote or local channel API by ComposeBaseApplication.isXhnRmt.
 * It copies each returned entry into a Tag in the shared tags list, then tells the view to set its
 * title and refresh its channels. changeOrder flips order and posts it over RxBus, and resume
 * retries loading while tags is still empty. release drops the view so that late network callbacks
 * return early.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;
import cn.com.elrotor.mobile.common.rxbusevent.WitnessOrderRefreshEvent;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApi;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.ChannelListBean;

import java.util.ArrayList;

/**
 * 目击者首页：加载频道，切换排序（最新/最热）
 */
public class WitnessHomePresenter extends BasePresenter<WitnessHomePresenter.IWitnessHomeView> {
    /**
     * 推荐排序
     */
    public static final String WITNESS_HOME_RECOMMEND = "0";

    public interface IWitnessHomeView extends BaseViewInterface {
        void setTitle(int resId);

        void updateChannels();

        void showError2(String message);
    }

    /**
     * One channel as the view reads it: the id, name, type and url copied from a ChannelListBean
     * entry.
     */
    public static class Tag {
        public String classId;
        public String name;
        public String type;
        public String url;
    }

    private final ArrayList<Tag> tags = new ArrayList<>();
    // 0 最新，1 最热
    private int order = 0;
    /**
     * Set while a channel request is in flight, so a second loadChannels call returns at once;
     * both callbacks clear it.
     */
    private boolean loading;

    public ArrayList<Tag> getTags() {
        return tags;
    }

    public void loadChannels() {
        if (loading) return;
        loading = true;
        BaseObserver<ChannelListBean> observer = new BaseObserver<>(null, new MvvmNetworkObserver<ChannelListBean>() {
            @Override
            public void onSuccess(ChannelListBean bean, boolean isFromCache) {
                loading = false;
                // After release the view is null, so the result is dropped and tags keeps its
                // previous content.
                if (view == null) return;
                // Tags are replaced, not appended, so a reload never duplicates channels; a null
                // data list leaves tags empty.
                tags.clear();
                if (bean.data != null) {
                    for (ChannelListBean.Datum datum : bean.data) {
                        Tag tag = new Tag();
                        tag.classId = datum.id;
                        tag.name = datum.name;
                        tag.type = datum.type;
                        tag.url = datum.url;
                        tags.add(tag);
                    }
                }
                view.setTitle(order == 0 ? R.string.most_latest : R.string.most_hot);
                view.updateChannels();
            }

            @Override
            public void onFailure(ResponseThrowable e) {
                loading = false;
                if (view != null) view.showError2(e.getMessage());
            }
        });
        if (ComposeBaseApplication.isXhnRmt) {
            WitnessApi.getChannelListRemote(observer);
        } else {
            WitnessApi.getChannelList(observer);
        }
    }

    public void reloadChannels() {
        loadChannels();
    }

    /**
     * 最新和最热之间切换，当前可见的频道列表按新顺序刷新
     */
    public void changeOrder() {
        order = order == 0 ? 1 : 0;
        view.setTitle(order == 0 ? R.string.most_latest : R.string.most_hot);
        // The order is sent as 0 or 1; the channel list itself is not reloaded here.
        RxBus.getInstance().post(new WitnessOrderRefreshEvent(order));
    }

    /**
     * 回到页面时，频道还没加载成功的话再加载一次
     */
    public void resume() {
        // An empty channel response also leaves tags empty, so every later resume requests again.
        if (tags.isEmpty()) loadChannels();
    }

    public void release() {
        view = null;
    }
}
