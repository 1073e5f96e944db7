/*
 * Shows one complaint row. Title and content are set directly, the reply line appears only when
 * there is a reply, and a line of counts follows. A tap opens the complaint detail through
 * XiangWenService.
 */
package cn.com.elrotor.mobile.xiangwen.common.complaintview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.customview.BaseCustomView;
import cn.com.elrotor.mobile.common.services.xiangwen.XiangWenService;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.databinding.ComplaintViewBinding;

/**
 * 投诉条目：标题、内容、回复（带来源标签）和互动数
 */
public class ComplaintView extends BaseCustomView<ComplaintViewBinding, ComplaintViewModel> {
    public ComplaintView(Context context) {
        super(context);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.complaint_view;
    }

    @Override
    public void setDataToView(ComplaintViewModel viewModel) {
        dataBinding.titleText.setText(viewModel.title);
        dataBinding.contentText.setText(viewModel.content);
        // hasReply alone decides visibility, so stale reply text in a recycled view stays hidden.
        dataBinding.replyText.setVisibility(viewModel.hasReply ? View.VISIBLE : View.GONE);
        if (viewModel.hasReply) {
            // Puts replyTag first, then the reply text, keeping any spans already in replyTag.
            dataBinding.replyText.setText(new SpannableStringBuilder(viewModel.replyTag).append(viewModel.replyContent));
        }
        // The counts are strings used as given. Example: "12" and "3" show as "互动 12  赞 3", and a
        // null count shows as "null".
        dataBinding.infoText.setText("互动 " + viewModel.interactionCount + "  赞 " + viewModel.praiseCount);
    }

    /**
     * The title goes out as plain text, so highlight spans are dropped. viewModel is the model
     * held by the base view.
     */
    @Override
    public void onRootClick(View view) {
        // 打开投诉详情
        VocServiceLoader.load(XiangWenService.class).openComplaintDetail(viewModel.id, viewModel.type, viewModel.url, viewModel.title.toString());
    }
}
