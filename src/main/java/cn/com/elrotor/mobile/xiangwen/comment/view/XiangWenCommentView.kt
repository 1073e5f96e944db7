/*
 * Shows one comment. setViewLayoutId names the layout, and setDataToView gives the
 * XiangWenCommentViewModel to the generated binding, which fills the views; taps on the root do
 * nothing.
 */
package cn.com.elrotor.mobile.xiangwen.comment.view

import android.content.Context
import android.view.View

import cn.com.elrotor.mobile.base.customview.BaseCustomView
import cn.com.elrotor.mobile.common.basicdata.comment.XiangWenCommentViewModel
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.databinding.ItemXwCommentViewBinding

class XiangWenCommentView(context: Context?) :
    BaseCustomView<ItemXwCommentViewBinding, XiangWenCommentViewModel>(context) {


    override fun setViewLayoutId(): Int {
        return R.layout.item_xw_comment_view
    }

    override fun setDataToView(data: XiangWenCommentViewModel) {
        dataBinding.setViewModel(data)
    }

    override fun onRootClick(v: View?) {
    }

}
