/*
 * Witness video record in public fields. Every field is a String or a primitive, so Java
 * serialization handles it as is; with no serialVersionUID declared, changing the fields changes
 * the computed one.
 */
package cn.com.elrotor.mobile.common.beans;

import java.io.Serializable;

/**
 * 目击者视频. Serializable, since lists of it travel in Intent extras.
 */
public class Witness implements Serializable {
    public String id;
    public String addtime;
    public String avator;
    public String title;
    public String picture;
    public String classid;
    public String classname;
    public String comment;
    public String content;
    public boolean isFromNewsList;
    public String is_vip;
    public String is_jing;
    public String url;
    public String userid;
    public String username;
    public String upvote;
    public long PublishTime;
    public String video;
    public String is_top;
    public String class_ids;
    public String order;
    public int duration;
    public boolean show_video_title;
}
