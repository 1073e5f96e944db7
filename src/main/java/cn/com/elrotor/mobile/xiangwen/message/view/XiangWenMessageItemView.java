/*
 * Shows one message category as a row. setDataToView copies the title, content and unread count
 * from a XiangWenMessageViewModel into the bound layout. A tap on the row looks up XiangWenService
 * through VocServiceLoader and asks it to open that category's page with the row's adapterType and
 * serverUrl.
 */
package cn.com.elrotor.mobile.xiangwen.message.view;

import android.content.Context;
import android.view.View;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.customview.BaseCustomView;
import cn.com.elrotor.mobile.common.services.xiangwen.XiangWenService;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.databinding.XiangWenMessageItemViewBinding;

/**
 * 我的消息的一类，点击打开该类消息页
 */
public class XiangWenMessageItemView extends BaseCustomView<XiangWenMessageItemViewBinding, XiangWenMessageViewModel> {
    public XiangWenMessageItemView(Context context) {
        super(context);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.xiang_wen_message_item_view;
    }

    @Override
    public void setDataToView(XiangWenMessageViewModel viewModel) {
        dataBinding.titleText.setText(viewModel.getTitle());
        dataBinding.contentText.setText(viewModel.getContent());
        dataBinding.unreadText.setText(String.valueOf(viewModel.getUnread()));
        // The badge shows only for a positive count; with 0 or a negative count it is GONE, though
        // its text is still set to that number.
        dataBinding.unreadText.setVisibility(viewModel.getUnread() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRootClick(View view) {
        VocServiceLoader.load(XiangWenService.class).openMessagePage(viewModel.getAdapterType(), viewModel.getServerUrl());
    }
}
