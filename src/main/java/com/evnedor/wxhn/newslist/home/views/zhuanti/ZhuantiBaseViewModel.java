/*
 * Shared data for topic and collection cards; the subclasses of this base add only a layout type
 * or a few fields. Scalar fields are public and also have setters. The Collection and Topic
 * holders are created once per model and exposed only through getters, so callers fill their lists
 * in place. The picture list reported to the base class holds just the cover.
 */
package com.evnedor.wxhn.newslist.home.views.zhuanti;

import java.util.ArrayList;
import java.util.List;

import cn.com.elrotor.mobile.common.customview.BaseViewModel;
import com.evnedor.wxhn.newslist.home.views.zhuanti.adapter.viewmodel.ZhuantiTextViewModel;

/**
 * 专题与视频合辑卡片的公共数据：封面、标题，专题的子新闻（topic）或合辑的视频（collection）
 */
public class ZhuantiBaseViewModel extends BaseViewModel {
    /**
     * Publish time as a long.
     */
    public long pushtime;
    public String picture_url;
    public String news_type;
    /**
     * CharSequence, so a styled title can be kept.
     */
    public CharSequence title;
    public String tid;
    public String class_id;
    /**
     * Final, so each model keeps one Collection for its whole life; getCollection always returns
     * this same object.
     */
    private final Collection collection = new Collection();
    /**
     * Final like the collection holder; ZhuantiItem reads its news list for the child rows.
     */
    private final Topic topic = new Topic();

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public void setNews_type(String news_type) {
        this.news_type = news_type;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public Collection getCollection() {
        return collection;
    }

    public Topic getTopic() {
        return topic;
    }

    @Override
    public List<String> getModelPictureUrls() {
        // Builds a new list on each call: one URL when picture_url is non-null, otherwise empty.
        // An empty string is not null, so it is still added.
        List<String> urls = new ArrayList<>();
        if (picture_url != null) urls.add(picture_url);
        return urls;
    }

    /**
     * Collection holder: UI type, count, and separate image, text-row and news lists, all starting
     * empty.
     */
    public static class Collection {
        public String collection_ui_type;
        public int count;
        public List<String> images = new ArrayList<>();
        public List<ZhuantiTextViewModel> textViewModels = new ArrayList<>();
        public List<BaseViewModel> news = new ArrayList<>();

        public void setCollection_ui_type(String collection_ui_type) {
            this.collection_ui_type = collection_ui_type;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<String> getImages() {
            return images;
        }

        public List<ZhuantiTextViewModel> getTextViewModels() {
            return textViewModels;
        }

        public List<BaseViewModel> getNews() {
            return news;
        }
    }

    /**
     * Topic holder: UI type, count, and the child rows that ZhuantiItem lists under the cover.
     */
    public static class Topic {
        public String topicUiType;
        public int count;
        public List<ZhuantiTextViewModel> news = new ArrayList<>();

        /**
         * The setter name is snake case, while the field it sets is camel case.
         */
        public void setTopic_ui_type(String topicUiType) {
            this.topicUiType = topicUiType;
        }

        public List<ZhuantiTextViewModel> getNews() {
            return news;
        }
    }
}
