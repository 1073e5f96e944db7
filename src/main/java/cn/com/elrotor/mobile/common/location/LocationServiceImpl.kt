/*
 * Found by the service loader through AutoService, it lets other modules open the location picker
 * without referring to its activity class.
 */
package cn.com.elrotor.mobile.common.location

import android.app.Activity
import android.content.Intent
import cn.com.elrotor.mobile.common.services.ILocationService
import com.google.auto.service.AutoService

/**
 * 选择位置：打开ChooseLocationActivity，结果回到调用页的onActivityResult
 */
@AutoService(ILocationService::class)
class LocationServiceImpl : ILocationService {

    override fun startChooseLocation(activity: Activity, requestCode: Int) {
        // The caller's activity starts it, so the result returns there.
        activity.startActivityForResult(Intent(activity, ChooseLocationActivity::class.java), requestCode)
    }
}
