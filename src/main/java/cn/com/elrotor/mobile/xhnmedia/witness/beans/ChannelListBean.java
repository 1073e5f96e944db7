/*
 * Response of the witness channel calls: a list of channels, each with id, name, type and url;
 * data is null when the response lacks it.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.beans;

import cn.com.elrotor.composebase.network.beans.VocBaseResponse;

import java.util.List;

/**
 * 目击者频道列表
 */
public class ChannelListBean extends VocBaseResponse {
    public List<Datum> data;

    public static class Datum {
        public String id;
        public String name;
        // "1" 视频列表，其他为网页
        public String type;
        public String url;
    }
}
