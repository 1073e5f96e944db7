/*
 * Outer holder only; NewsItem keeps one news entry in public fields that are null until set.
 */
package cn.com.elrotor.mobile.common.beans;

/**
 * 新闻列表接口的数据
 */
public class NewsListBean {

    /**
     * 列表里的一条新闻
     */
    public static class NewsItem {
        public String id;
        public String title;
        public String url;
        public String pic;
    }
}
