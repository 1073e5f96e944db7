/*
 * Builds and sends the witness feature's network requests. Each method starts from
 * ApixhncloudApi.getBaseParams(), adds its own values as strings, gets a WitnessApiInterface
 * service and subscribes the caller's Observer to the returned stream. Most methods choose the
 * backend at call time from ComposeBaseApplication.isXhnRmt: when it is true they use XhnRmtApi
 * and the Rmt endpoint, and otherwise ApixhncloudApi. The channel list and channel type calls come
 * in fixed pairs instead, so the caller picks the local or remote variant. Results and errors
 * reach only the passed Observer, and nothing is cached here.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.api;

import android.annotation.SuppressLint;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.ChannelListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean;

import io.reactivex.Observer;

import java.util.Map;

@SuppressLint("CheckResult")
public class WitnessApi {

    /**
     * Asks for one witness item by id. The same map goes to getDetailRmt or getDetail depending on
     * isXhnRmt, and the answer is the generic VocBaseResponse.
     */
    public static void getWitnessDetail(String id, Observer<VocBaseResponse> response) {
        Map<String, String> params = ApixhncloudApi.getBaseParams();
        params.put("id", id);
        if (ComposeBaseApplication.isXhnRmt) {
            XhnRmtApi.getService(WitnessApiInterface.class).getDetailRmt(params).subscribe(response);
        } else {
            ApixhncloudApi.getService(WitnessApiInterface.class).getDetail(params).subscribe(response);
        }
    }


    /**
     * Always queries the ApixhncloudApi backend with only the base parameters;
     * getChannelListRemote is its XhnRmtApi counterpart.
     */
    public static void getChannelList(Observer<ChannelListBean> response) {
        Map<String, String> params = ApixhncloudApi.getBaseParams();
        ApixhncloudApi.getService(WitnessApiInterface.class).getChannelList(params).subscribe(response);
    }

    public static void getChannelListRemote(Observer<ChannelListBean> response){
        Map<String, String> params = ApixhncloudApi.getBaseParams();
        XhnRmtApi.getService(WitnessApiInterface.class).getChannelListRmt(params).subscribe(response);
    }

    /**
     * Follows the getChannelList pattern for channel types, with getChannelTypesRemote as the
     * remote counterpart.
     */
    public static void getChannelTypes(Observer<ChannelListBean> response) {
        Map<String, String> params = ApixhncloudApi.getBaseParams();
        ApixhncloudApi.getService(WitnessApiInterface.class).getChannelTypes(params).subscribe(response);
    }

    public static void getChannelTypesRemote(Observer<ChannelListBean> response){
        Map<String, String> params = ApixhncloudApi.getBaseParams();
        XhnRmtApi.getService(WitnessApiInterface.class).getChannelTypesRmt(params).subscribe(response);
    }

    /**
     * Page and status are sent as decimal strings, so page 2 and status 1 become "2" and "1".
     */
    public static void getVideoListByStatus(int page, int status, Observer<WitnessVideoListBean> response) {
        Map<String, String> params = ApixhncloudApi.getBaseParams();
        params.put("page", String.valueOf(page));
        params.put("status", String.valueOf(status));
        if(ComposeBaseApplication.isXhnRmt) {
            XhnRmtApi.getService(WitnessApiInterface.class).getVideoListByStatusRmt(params).subscribe(response);
        } else
            ApixhncloudApi.getService(WitnessApiInterface.class).getVideoListByStatus(params).subscribe(response);
    }


    /**
     * Uses the general video list endpoint with classid and order both fixed to "0", plus the
     * page.
     */
    public static void getLatestVideoList(int page,String text,Observer<WitnessVideoListBean> response) {
        Map<String, String> params = ApixhncloudApi.getBaseParams();
        params.put("classid", "0");
        params.put("page", String.valueOf(page));
        params.put("order", "0");
        if (ComposeBaseApplication.isXhnRmt)
            XhnRmtApi.getService(WitnessApiInterface.class).getVideoListRmt(params).subscribe(response);
        else
            ApixhncloudApi.getService(WitnessApiInterface.class).getVideoList(params).subscribe(response);
    }

    /**
     * Filters the general video list endpoint by word, while searchVideoList sends the same keys
     * to the dedicated search endpoint.
     */
    public static void searchVideosByWord(String text, String word, int page,Observer<WitnessVideoListBean> response) {
        Map<String, String> params = ApixhncloudApi.getBaseParams();
        params.put("page", String.valueOf(page));
        params.put("word", word);
        if (ComposeBaseApplication.isXhnRmt)
            XhnRmtApi.getService(WitnessApiInterface.class).getVideoListRmt(params).subscribe(response);
        else
            ApixhncloudApi.getService(WitnessApiInterface.class).getVideoList(params).subscribe(response);
    }

    public static void searchVideoList(String word, int page, Observer<WitnessVideoListBean> response) {
        Map<String, String> params = ApixhncloudApi.getBaseParams();
        params.put("page", String.valueOf(page));
        params.put("word", word);
        if (ComposeBaseApplication.isXhnRmt)
            XhnRmtApi.getService(WitnessApiInterface.class).searchVideoListRmt(params).subscribe(response);
        else
            ApixhncloudApi.getService(WitnessApiInterface.class).searchVideoList(params).subscribe(response);
    }

    /**
     * classid goes through String.valueOf, so a null classid is sent as the text "null"; order is
     * put as given.
     */
    public static void getVideoListByClassAndOrder(String classid, String order, int page,String text,Observer<WitnessVideoListBean> response) {
        Map<String, String> params = ApixhncloudApi.getBaseParams();
        params.put("classid", String.valueOf(classid));
        params.put("page", String.valueOf(page));
        params.put("order", order);
        if (ComposeBaseApplication.isXhnRmt) {
            XhnRmtApi.getService(WitnessApiInterface.class).getVideoListRmt(params).subscribe(response);
        } else
            ApixhncloudApi.getService(WitnessApiInterface.class).getVideoList(params).subscribe(response);
    }


    /**
     * Lists one user's videos through the general list endpoint, keyed by uid and page, with no
     * classid or order.
     */
    public static void getUserVideoList(String uid, int page,String text, Observer<WitnessVideoListBean> response) {
        Map<String, String> params = ApixhncloudApi.getBaseParams();
        params.put("uid", uid);
        params.put("page", String.valueOf(page));
        if(ComposeBaseApplication.isXhnRmt)
            XhnRmtApi.getService(WitnessApiInterface.class).getVideoListRmt(params).subscribe(response);
        else {
            ApixhncloudApi.getService(WitnessApiInterface.class).getVideoList(params).subscribe(response);
        }
    }

    /**
     * Copies the caller's fields over the base parameters with putAll, so a caller key that
     * matches a base key replaces the base value. The merged map, not the caller's map, is what
     * gets sent.
     */
    public static void submitWitnessForm(Map<String, String> params, Observer<VocBaseResponse> responseObserver) {
        if (ComposeBaseApplication.isXhnRmt) {
            Map<String, String> headers = ApixhncloudApi.getBaseParams();
            headers.putAll(params);
            XhnRmtApi.getService(WitnessApiInterface.class).submitWitnessRmt(headers).subscribe(responseObserver);
        } else {
            Map<String, String> headers = ApixhncloudApi.getBaseParams();
            headers.putAll(params);
            ApixhncloudApi.getService(WitnessApiInterface.class).submitWitness(headers).subscribe(responseObserver);
        }
    }
}
