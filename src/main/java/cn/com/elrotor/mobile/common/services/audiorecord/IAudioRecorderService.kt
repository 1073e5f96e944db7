/*
 * start is the only call that receives the web view and activity. pause, resume, stop and destroy
 * take at most a flag, so they act on whatever start set up.
 */
package cn.com.elrotor.mobile.common.services.audiorecord

import androidx.appcompat.app.AppCompatActivity
import cn.com.elrotor.mobile.common.x5webview.X5WebView

/**
 * 网页录音：开始、暂停、继续、结束（是否保存上传）、销毁，状态通过网页的setRecordAudioCallback回调
 */
interface IAudioRecorderService {
    fun start(fileName: String, type: String, rate: Int, maxDuration: Int, webView: X5WebView, activity: AppCompatActivity)

    fun pause()

    fun resume()

    fun stop(needSaveFile: Boolean)

    fun destroy()
}
