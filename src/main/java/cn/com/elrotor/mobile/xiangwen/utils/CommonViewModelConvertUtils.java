/*
 * Turns a Complaint bean into a list item view model. Entries whose type is "huati" in any letter
 * case become a HuatiViewModel showing the title and discussion count; all others become a
 * ComplaintViewModel. Titles and content are highlighted with complaint.keyword through
 * SearchKeywordUtil. Before mapping, the passed complaint is changed in place: " 回复了该提问" is
 * stripped from its reply content. The optional isReporter argument lets callers flag reporter
 * entries; leaving it out keeps the view model's default.
 */
package cn.com.elrotor.mobile.xiangwen.utils;

import android.text.SpannableString;
import android.text.TextUtils;

import cn.com.elrotor.mobile.common.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.services.search.SearchKeywordUtil;
import cn.com.elrotor.mobile.common.utils.TagUtil;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel;
import cn.com.elrotor.mobile.xiangwen.common.huatiview.HuatiViewModel;
import cn.com.elrotor.mobile.xiangwen.complaint.bean.Complaint;

import java.util.Collections;

public final class CommonViewModelConvertUtils {
    /**
     * 转换为投诉viewModel，话题类型转换为话题viewModel
     */
    public static BaseViewModel toViewModel(Complaint complaint , boolean... isReporter) {

        // The type is compared ignoring case, so "HUATI" matches too. A null type takes the
        // complaint path.
        if (complaint != null && (complaint.type != null && complaint.type.equalsIgnoreCase("huati"))) {
            HuatiViewModel huatiViewModel = new HuatiViewModel();
            // For example, discussCount 12 gives "12讨论".
            huatiViewModel.discussText = complaint.discussCount + "讨论";
            huatiViewModel.title = SearchKeywordUtil.highlightKeyword(complaint.keyword, complaint.title);
            // Joins the highlighted title, two spaces and the discussion text, for example title +
            // "  " + "12讨论". TextUtils.concat keeps any spans in the title, so the keyword
            // highlight survives in the combined text.
            huatiViewModel.text = new SpannableString(TextUtils.concat(huatiViewModel.title, "  ", huatiViewModel.discussText));
            return huatiViewModel;
        }

        // 去掉回复内容中的“ 回复了该提问”
        if (complaint != null && (complaint.reply != null && complaint.reply.content != null) && complaint.reply.content.contains(" 回复了该提问")) {
            // Every occurrence is removed. This writes back to the caller's Complaint, so later
            // readers of reply.content see the trimmed text.
            complaint.reply.content = complaint.reply.content.replace(" 回复了该提问", "");
        }
        ComplaintViewModel complaintViewModel = new ComplaintViewModel();
        // The highlighted text is appended to the view model's own title object instead of
        // replacing it. content below is filled the same way.
        complaintViewModel.title.append(SearchKeywordUtil.highlightKeyword(complaint.keyword, complaint.title));// 标题
        complaintViewModel.satisfaction = complaint.satisfaction;// 满意度
        complaintViewModel.type = complaint.type;// 类型
        complaintViewModel.content.append(SearchKeywordUtil.highlightKeyword(complaint.keyword, complaint.content));// 投诉内容
        complaintViewModel.interactionCount = complaint.interactionCount;// 互动量
        complaintViewModel.praiseCount = complaint.praiseCount;// 赞
        if (complaint.reply != null) {
            complaintViewModel.replyContent = complaint.reply.content;// 回复内容
            // reply.tag may be absent; the tag fields are then left unset.
            if (complaint.reply.tag != null) {
                complaintViewModel.replySource = complaint.reply.tag.source;// 回复来源
                complaintViewModel.replyName = complaint.reply.tag.name;// 回复者
                // Only the reply tag's single department is added.
                complaintViewModel.departments.add(complaint.reply.tag.department);// 逐级部门
            }
        }
        // Only the first three images are used, and fewer images fill only the first slots. For
        // example, two images set image1 and image2 and leave image3 unset.
        if (complaint.images != null) {
            if (complaint.images.size() > 0) {
                complaintViewModel.image1 = complaint.images.get(0);// 第一张图片
            }
            if (complaint.images.size() > 1) {
                complaintViewModel.image2 = complaint.images.get(1);// 第二张图片
            }
            if (complaint.images.size() > 2) {
                complaintViewModel.image3 = complaint.images.get(2);// 第三张图片
            }
        }
        // A null or empty URL leaves videoUrl at its default.
        if (!TextUtils.isEmpty(complaint.videoUrl)) {
            complaintViewModel.videoUrl = complaint.videoUrl;// 视频地址
        }
        // Computed from the already trimmed reply content. A reply whose content was exactly "
        // 回复了该提问" is now empty, so hasReply is false.
        complaintViewModel.hasReply = !TextUtils.isEmpty(complaintViewModel.replyContent);// 是否有回复内容
        if (complaint.reply != null && complaint.reply.tag != null) {
            // The tag is built from source, an empty string, name, a one-element department list
            // and the search keyword. It is set only when the reply carries a tag.
            complaintViewModel.replyTag = TagUtil.Companion.createTag(complaint.reply.tag.source, "", complaint.reply.tag.name, Collections.singletonList(complaint.reply.tag.department), complaint.keyword);//处理后的回复详细的带背景标签
        }

        if (complaint.reply != null) {
            complaintViewModel.replyTime = complaint.reply.time;//回复时间
        }
        if (complaint.reply != null) {
            // Adds a trailing space after the reply tag whenever a reply exists.
            complaintViewModel.replyTag.append(" ");
        }
        complaintViewModel.id = complaint.id;//ID
        complaintViewModel.url = complaint.url;// 详情url
        complaintViewModel.address = complaint.address;// 投诉地点
        // Only the first isReporter value is read; any further values are ignored.
        if (isReporter != null && isReporter.length>0) {
            complaintViewModel.isReporter = isReporter[0];
        }

        return complaintViewModel;
    }

}
