package cn.com.elrotor.mobile.xhnnews.xinhunanhao.event

/**
 * 关注或取消关注了一个新湖南号
 */
class XinHuNanHaoFocusChangeEvent(val accountId: String? = null, val isFocused: Boolean = false)
