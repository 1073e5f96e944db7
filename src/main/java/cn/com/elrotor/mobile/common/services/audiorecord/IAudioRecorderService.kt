package cn.com.elrotor.mobile.common.services.audiorecord

import androidx.appcompat.app.AppCompatActivity
import cn.com.elrotor.mobile.common.x5webview.X5WebView

/**
 * Audio recording for web pages: the page starts, pauses, resumes and stops a recording.
 */
interface IAudioRecorderService {
    fun start(fileName: String, type: String, rate: Int, maxDuration: Int, webView: X5WebView, activity: AppCompatActivity)

    fun pause()

    fun resume()

    fun stop(needSaveFile: Boolean)

    fun destroy()
}
