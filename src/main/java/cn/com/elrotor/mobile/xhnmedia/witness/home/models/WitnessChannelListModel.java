/*
 * Starts the channel list request as soon as it is constructed and hands the result to the given
 * observer, using the remote channel API when ComposeBaseApplication.isXhnRmt is set and the local
 * one otherwise.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home.models;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApi;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.ChannelListBean;

/**
 * 目击者频道（标签）列表，创建时就开始加载，结果交给 observer
 */
public class WitnessChannelListModel {

    @SuppressWarnings("unchecked")
    public WitnessChannelListModel(MvvmNetworkObserver observer) {
        // The raw observer is cast without a check; its callbacks receive a ChannelListBean.
        BaseObserver<ChannelListBean> response = new BaseObserver<>(null, (MvvmNetworkObserver<ChannelListBean>) observer);
        if (ComposeBaseApplication.isXhnRmt) {
            WitnessApi.getChannelListRemote(response);
        } else {
            WitnessApi.getChannelList(response);
        }
    }
}
