package cn.com.elrotor.mobile.common.services.benshipin

import android.content.Context

/**
 * The BenShiPin video module.
 */
interface BenShiPinService {
    // params: BenVideoDetailParams as JSON
    fun openVideoDetail(context: Context?, params: String)
}
