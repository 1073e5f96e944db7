/*
 * Holds one search result item: title, content, state code and text, creation time, type title,
 * detail link, pictures and the keyword to highlight. Getters exist only for content and the
 * state, time and type fields; the other fields are read directly.
 */
package cn.com.elrotor.mobile.xhnsearch.search.zhengwuitemview;

import java.util.List;

import cn.com.elrotor.mobile.common.customview.BaseViewModel;

/**
 * 搜到的一条问政：check_state 为 "1"、"2" 时已回复，check_info 为状态文字
 */
public class ZWItemViewModel extends BaseViewModel {
    public String title;
    public String content;
    public String check_state;
    public String check_info;
    public String create_time;
    public String type_title;
    public String detail_url;
    /**
     * May be null; each Pic holds only a url.
     */
    public List<Pic> pics;
    // 标题里标红的搜索词
    public String keyword;

    public static class Pic {
        public String url;
    }

    public String getContent() {
        return content;
    }

    public String getCheck_state() {
        return check_state;
    }

    public String getCheck_info() {
        return check_info;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getType_title() {
        return type_title;
    }
}
