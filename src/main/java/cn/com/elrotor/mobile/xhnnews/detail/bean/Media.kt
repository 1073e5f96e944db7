package cn.com.elrotor.mobile.xhnnews.detail.bean

/**
 * 文章所属的新湖南号：id、名称、头像和主页地址
 */
class Media(
    val id: String? = null,
    val name: String? = null,
    val avatar: String? = null,
    val ulink: String? = null
)
