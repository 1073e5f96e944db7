/*
 * Declares web and link handling: opening and sharing web pages with nullable arguments, building
 * a web fragment, and picking a screen from a Uri.
 */
package cn.com.elrotor.mobile.common.services

import android.content.Context
import android.net.Uri

import androidx.fragment.app.Fragment

import java.io.UnsupportedEncodingException

/**
 * Web pages, deep links and WeChat mini-programs.
 */
interface IUmengService {

    /**
     * 打开WebPage
     */
    fun openWebPage(context: Context?, url: String?, title: String?)
    /**
     * 打开WebPage 带标题栏选项
     */
    fun openWebPageWithTitleOption(context: Context?, url: String?, title: String?, isShowTitle: Boolean? = false)

    /**
     * 通过uri判断跳转页面
     */
    fun handleDeepLink(uri: Uri?)

    /**
     * 打开URL
     */
    fun openUrl(context: Context?, url: String?)

    /**
     * 分享WebPage
     */
    fun shareWebPage(
        context: Context?, url: String?, title: String? = "", content: String? = "",
        pic: String? = "", isBigPic: Int? = 0, bigPic: String? = ""
    )

    /**
     * Returns the fragment typed only as the AndroidX Fragment base class.
     */
    fun createWebFragment(): Fragment


    @Throws(UnsupportedEncodingException::class)
    fun decodeUri(uri: Uri?)

}
