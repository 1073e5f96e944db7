package cn.com.elrotor.mobile.common.commonview.editorview

import cn.com.elrotor.mobile.common.customview.BaseViewModel

/**
 * 评论列表顶部的编辑框条目
 */
class EditorViewModel : BaseViewModel()
