/*
 * Lets a screen give the share sheet its favourite state and a click handler, and share a poster
 * image. showShare writes the bitmap as a PNG to one fixed cache file. It passes that file's path
 * to the share service as the image and routes favourite calls back to this object.
 */
package com.elrotor.xhn.social_sdk_library

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import cn.com.elrotor.mobile.common.services.SPIInstance
import java.io.File

/**
 * A screen whose share popup shows its favourite state and toggles it.
 */
interface SharePopupViewInterface {
    fun getShoucangStatusLiveData(): MutableLiveData<Boolean>

    fun onShoucangClick()

    /**
     * 分享海报：海报图存到缓存目录，交给分享面板。只由 Activity 实现时调用
     */
    fun showShare(
        bitmap: Bitmap, title: String?, desc: String?, url: String?, pic: String?, publishTime: Long, width: Int, height: Int,
        shareImg: String?, newsId: String?, classId: String?, showShoucang: Boolean
    ) {
        // The implementer must be a Context or this cast throws; each poster overwrites the
        // previous file.
        val context = this as Context
        val file = File(context.cacheDir, "share_poster.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        SPIInstance.shareService.share(
            context, url, title, desc, file.absolutePath, showShoucang = showShoucang, newsId = newsId, classId = classId,
            shoucangClick = { onShoucangClick() }, shoucangStatus = { getShoucangStatusLiveData() }
        )
    }
}
