/*
 * Shows one interaction item by binding an InteractViewModel to its layout. A tap on the detail
 * area opens XiangWenDetailActivity with the item's id, type, url and title.
 */
package cn.com.elrotor.mobile.xiangwen.common.interact

import android.content.Context
import android.view.View

import cn.com.elrotor.mobile.base.customview.BaseCustomView
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.databinding.ItemXwInteractViewBinding
import cn.com.elrotor.mobile.xiangwen.detail.XiangWenDetailActivity

import org.jetbrains.anko.startActivity

class InteractView(context: Context?) :
    BaseCustomView<ItemXwInteractViewBinding, InteractViewModel>(context) {

    override fun setViewLayoutId(): Int {
        return R.layout.item_xw_interact_view
    }

    override fun setDataToView(data: InteractViewModel) {
        dataBinding.setViewModel(data)
        dataBinding.detailLayout.setOnClickListener {
            // These extras come from the viewModel property when the tap happens, not from the
            // data parameter. is_complaint is always passed as true.
            context.startActivity<XiangWenDetailActivity>(
                "id" to viewModel.id,
                "type" to viewModel.type,
                "url" to viewModel.url,
                "title" to viewModel.related_title,
                "is_complaint" to true
            )
        }
    }

    override fun onRootClick(v: View?) {
    }

}
