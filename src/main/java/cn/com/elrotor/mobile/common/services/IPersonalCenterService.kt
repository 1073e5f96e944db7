package cn.com.elrotor.mobile.common.services

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * The personal center: the page of the "My" tab.
 */
interface IPersonalCenterService {
    fun getXhnCloudPersonalCenterFragment(context: Context): Fragment
}
