package cn.com.elrotor.mobile.common.services

import android.app.Activity

/**
 * The location picker; its result Intent carries name and address.
 */
interface ILocationService {
    fun startChooseLocation(activity: Activity, requestCode: Int)
}
