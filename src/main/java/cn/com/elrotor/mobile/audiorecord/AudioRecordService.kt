/*
 * Exposes recording to web callers through the service interface, which the AutoService annotation
 * registers for service loading. Every call goes to the shared AudioRecordManager, and this class
 * keeps no state of its own. Call order therefore follows the manager's rules: start sets the web
 * view and activity that pause, resume and stop need.
 */
package cn.com.elrotor.mobile.audiorecord

import androidx.appcompat.app.AppCompatActivity

import cn.com.elrotor.mobile.common.services.audiorecord.IAudioRecorderService
import cn.com.elrotor.mobile.common.x5webview.X5WebView

import com.google.auto.service.AutoService

/**
 * 录音功能提供给web端，将web方法调用转给AudioRecordManager类实现
 */
@AutoService(IAudioRecorderService::class)
class AudioRecordService : IAudioRecorderService {
    override fun resume() {
        AudioRecordManager.getInstance().resumeRecording()
    }

    override fun start(
        fileName: String, type: String, rate: Int,
        maxDuration: Int, webView: X5WebView, activity: AppCompatActivity
    ) {
        AudioRecordManager.getInstance().startRecording(
            fileName,
            type,
            rate,
            maxDuration,
            webView,
            activity
        )
    }

    override fun stop(needSaveFile: Boolean) {
        AudioRecordManager.getInstance().stopRecording(needSaveFile)
    }

    override fun pause() {
        AudioRecordManager.getInstance().pauseRecording()
    }

    override fun destroy() {
        // destroy maps to release, which stops without saving and clears the web view and
        // activity.
        AudioRecordManager.getInstance().release()
    }
}
