package cn.com.elrotor.mobile.common.services

import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.DialogPopupTask

/**
 * App updates: the popup that offers a newer version.
 */
interface UpdateAppService {
    fun getPopupTask(): DialogPopupTask
}
