package cn.com.elrotor.mobile.common.services

import androidx.fragment.app.Fragment

/**
 * The media (ShiTing) module: the page of its bottom tab.
 */
interface IShiTingService {
    fun getShiTingFragment(): Fragment
}
