/*
 * One row of a news list held in memory; it has no ORMLite annotations, so it is never stored.
 * getRouter converts a row into a BaseRouter, getFavItemType picks the layout style for the
 * favourites list, and parseNewsList builds rows from API items.
 */
package cn.com.elrotor.mobile.common.db.tables;

import java.util.ArrayList;
import java.util.List;

import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.customview.BaseRouter;
import cn.com.elrotor.mobile.common.customview.NewsType;

/**
 * 新闻列表的一条
 */
public class News_list {
    // 收藏列表的条目样式
    public static final int FAV_ITEM_TEXT = 0;
    /**
     * These values are what getFavItemType returns.
     */
    public static final int FAV_ITEM_PIC = 1;
    public static final int FAV_ITEM_BIG_PIC = 2;
    public static final int FAV_ITEM_ATLAS = 3;

    public String newsID;
    public String ClassID;
    public int zt;
    public String ClassCn;
    public String absContent;
    public String support;
    public int flag;
    public int IsAtlas;
    public int IsPic;
    public String pic;
    public long PublishTime;
    public String title;
    public String Url;
    public int IsBigPic;
    public String BigPic;
    public int from;
    public String video;
    public Object livePackage;

    /**
     * IsAtlas, converted to text, decides the router's newsType; support, absContent and the
     * big-picture fields are not copied.
     */
    public BaseRouter getRouter() {
        BaseRouter router = new BaseRouter();
        router.id = newsID;
        router.newsId = newsID;
        router.title = title;
        router.classId = ClassID;
        router.className = ClassCn;
        router.url = Url;
        router.pic = pic;
        router.publishTime = PublishTime;
        router.newsType = NewsType.parse(String.valueOf(IsAtlas));
        return router;
    }

    /**
     * 收藏列表里的样式：图集、大图、带图、纯文字
     */
    public static int getFavItemType(int IsAtlas, int IsBigPic, int IsPic) {
        // The checks run in priority order: IsAtlas 1 with IsPic 1 gives FAV_ITEM_ATLAS, and if
        // none of the three is 1 the result is FAV_ITEM_TEXT.
        if (IsAtlas == 1) return FAV_ITEM_ATLAS;
        if (IsBigPic == 1) return FAV_ITEM_BIG_PIC;
        if (IsPic == 1) return FAV_ITEM_PIC;
        return FAV_ITEM_TEXT;
    }

    /**
     * 接口返回的新闻转成列表的行
     */
    public static List<News_list> parseNewsList(List<NewsListBean.NewsItem> items) {
        // Only id, title, url and pic are copied; every other field keeps its Java default, so zt
        // is 0 and ClassID is null. The input list must not be null.
        List<News_list> list = new ArrayList<>();
        for (NewsListBean.NewsItem item : items) {
            News_list news = new News_list();
            news.newsID = item.id;
            news.title = item.title;
            news.Url = item.url;
            news.pic = item.pic;
            list.add(news);
        }
        return list;
    }
}
