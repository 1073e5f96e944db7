/*
 * Plain holder for one article's full detail; it has no ORMLite annotations, so news.db does not
 * store it. The int flags is_media, is_topic and is_theme sit beside the string fields media,
 * topic and theme. The counters are ints, except replynumber, which is kept as text.
 */
package cn.com.elrotor.mobile.common.db.tables;

/**
 * 新闻详情；video、vote、media、topic、theme、tuji、img、audio 等为 json 字符串
 */
public class News_detail {
    public String ID;
    public String ClassID;
    public String ClassCn;
    public String Url;
    public String title;
    public int zt;
    public int flag;
    public int IsPic;
    public String pic;
    /**
     * A long, the same type that News_list and Shoucang use for PublishTime.
     */
    public long PublishTime;
    public String Content;
    public String content_text;
    public String absContent;
    public String desc;
    public String Source;
    public String Editor;
    public String Author;
    public String editor_text;
    public int css_type;
    public int news_type;
    public int Hits;
    public int isreply;
    public int reply;
    public String replynumber;
    public int zan;
    public int issupport;
    public String icon_like;
    public String icon_liked;
    public int isStore;
    public int isGoushou;
    public String share_desc;
    public String share_img;
    public String channelId;
    public String channelName;
    public String channelType;
    public String video;
    public String vote;
    public String adimg;
    public String pushlist;
    public String related;
    public int is_media;
    public String media;
    public int is_topic;
    public String topic;
    public int is_theme;
    public String theme;
    public String tuji_info;
    public String tuji;
    public int tnum;
    public String img;
    public String audio;
    public String contentvideo;
    public String huati;
}
