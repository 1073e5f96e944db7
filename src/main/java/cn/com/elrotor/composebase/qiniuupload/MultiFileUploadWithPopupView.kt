package cn.com.elrotor.composebase.qiniuupload

import android.app.AlertDialog
import android.util.Base64
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

/**
 * 依次上传图片、视频、音频，上传时弹出进度框，全部成功后回调各自的地址，任一失败即回调失败。
 * scene 为服务端存放的目录。
 */
class MultiFileUploadWithPopupView {

    companion object {
        private val api = KotlinCoroutineBaseNetworkApi()

        fun upload(
            activity: ComponentActivity,
            images: List<String>?,
            videos: List<String>?,
            audios: List<String>?,
            scene: String,
            callback: UploadCallback
        ) {
            // 空路径（如添加按钮占位）不上传
            val groups = listOf(images, videos, audios).map { list -> list.orEmpty().filter { it.isNotEmpty() } }
            val total = groups.sumOf { it.size }
            val dialog = AlertDialog.Builder(activity).setMessage("上传中 0/$total").setCancelable(false).show()
            // 随页面销毁取消，进度框一并关闭
            activity.lifecycleScope.launch {
                try {
                    val urls = groups.map { mutableListOf<String>() }
                    var done = 0
                    for ((index, group) in groups.withIndex()) {
                        for (path in group) {
                            urls[index] += uploadFile(path, scene)
                            dialog.setMessage("上传中 ${++done}/$total")
                        }
                    }
                    dialog.dismiss()
                    callback.onSuccess(urls[0], urls[1], urls[2])
                } catch (e: UploadException) {
                    dialog.dismiss()
                    callback.onFailure(e.message)
                }
            }.invokeOnCompletion { dialog.dismiss() }
        }

        // 上传一个文件，返回它的地址
        private suspend fun uploadFile(path: String, scene: String): String {
            val file = File(path)
            val content = withContext(Dispatchers.IO) {
                try {
                    if (file.isFile) Base64.encodeToString(file.readBytes(), Base64.NO_WRAP) else null
                } catch (e: IOException) {
                    throw UploadException("文件读取失败：$path")
                } catch (e: OutOfMemoryError) {
                    throw UploadException("文件过大：$path")
                }
            } ?: throw UploadException("文件不存在：$path")
            return when (val response = api.getService(UploadApi::class.java).upload(scene, file.name, content)) {
                is NetworkResponse.Success -> response.body.data?.url ?: throw UploadException("上传失败")
                is NetworkResponse.ApiError -> throw UploadException(response.body?.message ?: "上传失败")
                is NetworkResponse.NetworkError -> throw UploadException("网络不可用")
                is NetworkResponse.UnknownError -> throw UploadException(response.error?.message ?: "上传失败")
            }
        }
    }

    private class UploadException(message: String) : Exception(message)
}
