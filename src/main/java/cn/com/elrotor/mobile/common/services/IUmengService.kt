package cn.com.elrotor.mobile.common.services

import android.content.Context
import android.net.Uri

import androidx.fragment.app.Fragment

import java.io.UnsupportedEncodingException

/**
 * A call with only context, url and title resolves to the first openWebPage, since Kotlin prefers
 * the overload needing no defaults.
 */
interface IUmengService {

    /**
     * 打开WebPage
     */
    fun openWebPage(context: Context?, url: String?, title: String?)
    /**
     * 打开WebPage 带标题栏选项
     */
    fun openWebPage(context: Context?, url: String?, title: String?, isShowTitle: Boolean? = false)

    /**
     * 通过uri判断跳转页面
     */
    fun handleDeepLink(uri: Uri?)

    /**
     * 打开URL
     */
    fun openUrl(context: Context?, url: String?)

    /**
     * 打开WebPage
     */
    fun openWebPage(
        context: Context?, url: String?, title: String? = "", content: String? = "",
        pic: String? = "", type: Int? = 0, extra: String? = ""
    )

    fun createWebFragment(): Fragment


    @Throws(UnsupportedEncodingException::class)
    fun decodeUri(uri: Uri?)

}
