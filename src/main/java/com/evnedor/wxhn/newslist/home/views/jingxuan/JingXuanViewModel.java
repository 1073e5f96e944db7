/*
 * Data holder for the picked-news module and its children, filled through JavaBean-style setters
 * and getters. Several accessors map alternative property names onto existing fields.
 * getTitleBuilder exposes keywordTitle, and plainTitle, parsedNewsType and newsViewModel read and
 * write titleText, newsType and viewModel. JingXuanItem reads title, items and each child's pic,
 * titleText and viewModel.
 */
package com.evnedor.wxhn.newslist.home.views.jingxuan;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;

import cn.com.elrotor.mobile.common.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.customview.NewsType;
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.Video;
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsItem;

/**
 * 精选：标题加一排横滑的新闻（专题或视频合辑的子条目）
 */
public class JingXuanViewModel extends BaseViewModel {
    public long pushtime;
    public String id;
    /**
     * Created with the object, so getTitleBuilder returns a usable builder. Appending to the
     * returned builder changes this field in place.
     */
    public SpannableStringBuilder keywordTitle = new SpannableStringBuilder();
    public CharSequence title;
    public int type;
    public String ypic;
    public String more;
    /**
     * Starts empty, so a module without children shows an empty list. setItems stores the given
     * reference without copying, so later changes to that list appear here, and a null argument
     * leaves items null.
     */
    public ArrayList<JingXuanItemViewModel> items = new ArrayList<>();

    // 模块接口的标题写在这里
    public SpannableStringBuilder getTitleBuilder() {
        return keywordTitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setItems(ArrayList<JingXuanItemViewModel> items) {
        this.items = items;
    }

    public static class JingXuanItemViewModel extends BaseViewModel {
        public String newsId;
        public CharSequence title;
        public String titleText;
        public XhnRmtNewsItem.TitleTag titleTag;
        public String classId;
        public String className;
        public String pic;
        public String url;
        public String support;
        public String publishTime;
        public String coverPic;
        public NewsType newsType;
        /**
         * The full news model behind a child; when it is set, JingXuanChild opens it instead of
         * the child.
         */
        public BaseViewModel viewModel;
        public Video video;
        public String label;

        // 模块接口转换时用的名字
        public String getPlainTitle() {
            return titleText;
        }

        public void setPlainTitle(String plainTitle) {
            titleText = plainTitle;
        }

        public NewsType getParsedNewsType() {
            return newsType;
        }

        public void setParsedNewsType(NewsType parsedNewsType) {
            newsType = parsedNewsType;
        }

        public BaseViewModel getNewsViewModel() {
            return viewModel;
        }

        public void setNewsViewModel(BaseViewModel newsViewModel) {
            viewModel = newsViewModel;
        }

        public void setNewsId(String newsId) {
            this.newsId = newsId;
        }

        public void setTitle(CharSequence title) {
            this.title = title;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSupport(String support) {
            this.support = support;
        }

        /**
         * Accepts any Object and stores String.valueOf of it. A numeric 1700 becomes "1700", and a
         * null argument becomes the text "null" rather than a null field.
         */
        public void setPublishTime(Object publishTime) {
            this.publishTime = String.valueOf(publishTime);
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }
    }
}
