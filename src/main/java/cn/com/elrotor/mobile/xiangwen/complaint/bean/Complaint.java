/*
 * The parsed form of one complaint or topic item, with an optional reply. The reply carries a tag
 * naming its source, its responder and the department. Every field is nullable.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.bean;

import java.util.List;

import cn.com.elrotor.mobile.common.utils.NotProguard;

/**
 * 一条投诉（type为huati时是话题）
 */
@NotProguard
public class Complaint {
    public String id;
    public String type;
    public String title;
    public String content;
    public String url;// 详情url
    public String satisfaction;// 满意度
    public String interactionCount;// 互动量
    public String praiseCount;// 赞
    public String discussCount;// 话题讨论数
    /**
     * The image urls, or null when the item has none.
     */
    public List<String> images;
    public String videoUrl;
    public String address;
    /**
     * Null when the item has no reply. The reply's tag may also be null.
     */
    public Reply reply;
    // 搜索关键词，用于高亮
    public String keyword;

    @NotProguard
    public static class Reply {
        public String content;
        public String time;
        public Tag tag;
    }

    @NotProguard
    public static class Tag {
        public String source;
        public String name;
        public String department;
    }
}
