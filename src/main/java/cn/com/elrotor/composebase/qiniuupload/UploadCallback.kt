/*
 * Reports a multi-file upload either as three url lists or as a failure message that may be null.
 */
package cn.com.elrotor.composebase.qiniuupload

/**
 * 多文件上传的结果：三组文件上传后的地址，与传入的顺序一致。
 */
interface UploadCallback {
    fun onSuccess(images: List<String>, videos: List<String>, audios: List<String>)

    fun onFailure(message: String?)
}
