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
    public SpannableStringBuilder keywordTitle = new SpannableStringBuilder();
    public CharSequence title;
    public int type;
    public String ypic;
    public String more;
    public ArrayList<JingXuanItemViewModel> items = new ArrayList<>();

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
        public BaseViewModel viewModel;
        public Video video;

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

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }
    }
}
