/*
 * Plain holder for one banner or advert entry, with no table mapping; tagTitle is a CharSequence
 * so it can hold styled text, and router holds a ready BaseRouter.
 */
package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.common.customview.BaseRouter;

/**
 * 轮播图/广告的一条
 */
public class News_ad {
    public String tid;
    public String ImgUrl;
    public String adID;
    public String classid;
    public String ADName;
    public String LinkUrl;
    public String ADType;
    public String reply;
    public CharSequence tagTitle;
    public String tag;
    public String live;
    public long publishTime;
    public String classCn;
    public String miniUrl;
    public BaseRouter router;
}
