package cn.com.elrotor.mobile.common.services

import android.content.Intent

/**
 * The picture browser: extras point (index), imgs (String[]), title, from, and hits if known.
 */
interface IImageBrowserService {
    fun startImageBrowser(intent: Intent)
}
