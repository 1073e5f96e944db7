/*
 * The display fields of one complaint row. title, content and replyTag are spannable builders that
 * start empty, not null, so highlights and tag styles can be appended to them. departments also
 * starts empty.
 */
package cn.com.elrotor.mobile.xiangwen.common.complaintview;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;

import cn.com.elrotor.mobile.common.customview.BaseViewModel;

public class ComplaintViewModel extends BaseViewModel {
    public String id;
    public String type;
    public String url;
    public SpannableStringBuilder title = new SpannableStringBuilder();
    public SpannableStringBuilder content = new SpannableStringBuilder();
    public String satisfaction;
    public String interactionCount;
    public String praiseCount;
    public String replyContent;
    public String replySource;
    public String replyName;
    public List<String> departments = new ArrayList<>();
    public SpannableStringBuilder replyTag = new SpannableStringBuilder();
    public String replyTime;
    /**
     * ComplaintView reads this to decide whether to show replyTag and replyContent.
     */
    public boolean hasReply;
    public String image1;
    public String image2;
    public String image3;
    public String videoUrl;
    public String address;
    public boolean isReporter;
}
