/*
 * Drives one shared recorder on behalf of a web page: it starts, pauses, resumes and stops MP3
 * recording, and reports each change to the page by running a JavaScript callback with a JSON
 * status object. The state listener set up in init turns RECORDING into begin or resume and starts
 * a countdown. That countdown reports elapsed seconds every second and stops with saving when
 * maxDuration is reached. PAUSE, STOP and FINISH cancel the countdown, and PAUSE and FINISH also
 * post a status. When the result file arrives, it is either uploaded under a loading dialog, with
 * the outcome posted to the page, or deleted. All of this shares the singleton's fields, so
 * startRecording must run first to set the web view and activity, and release drops them.
 */
package cn.com.elrotor.mobile.audiorecord

import android.media.AudioFormat
import android.os.CountDownTimer
import android.os.Environment

import androidx.appcompat.app.AppCompatActivity

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.qiniuupload.MultiFileUploadWithPopupView
import cn.com.elrotor.composebase.qiniuupload.UploadCallback
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.widget.CommonDialog
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.x5webview.X5WebView

import com.lxj.xpopup.impl.LoadingPopupView
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordConfig
import com.zlw.main.recorderlib.recorder.RecordHelper
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener

import java.util.Locale
import java.util.UUID

class AudioRecordManager private constructor() {
    /**
     * Last status name sent to the page: begin, resume, pause, complete or cancel.
     */
    private var action = ""
    private var fileName = ""
    /**
     * Elapsed recording seconds; startRecording resets it to 0, and zero is what tells begin apart
     * from resume.
     */
    private var progress = 0
    private var recordType = ""
    private var timer: CountDownTimer? = null
    /**
     * Set by stopRecording and read twice: when FINISH picks complete or cancel, and when the
     * result file is either uploaded or deleted.
     */
    private var needSaveFile = true;
    val tag = "AudioRecordManager"
    private var webView: X5WebView? = null
    private var activity: AppCompatActivity? = null
    /**
     * Recording limit in seconds that drives the countdown; it stays 60 until startRecording sets
     * it.
     */
    private var maxDuration = 60;
    private var loadingView: LoadingPopupView? = null

    /**
     * 开始录制
     */
    fun startRecording(
        fileName: String, type: String,
        rate: Int, maxDuration: Int,
        webView: X5WebView, activity: AppCompatActivity
    ) {
        // A start request is ignored unless the recorder is idle, so a recording in progress keeps
        // its web view, activity and progress.
        if (RecordManager.getInstance().state != RecordHelper.RecordState.IDLE) return
        this.fileName = fileName;
        this.recordType = type;
        this.webView = webView
        this.maxDuration = maxDuration;
        this.progress = 0;
        this.activity = activity
        // Only the sample rate changes per call; format, encoding and output folder come from
        // init.
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().recordConfig.setSampleRate(rate))
        startRecorder()
    }

    /**
     * 结束录制
     */
    fun release(){
        // Stops without saving while the web view is still set, so a running recording ends as
        // cancel and its file is deleted when the result arrives.
        stopRecording(false)
        // With these cleared, later pause, resume and stop calls do nothing until the next
        // startRecording.
        this.webView = null;
        this.activity = null
        loadingView?.dismiss()
        loadingView = null
        timer?.cancel();
        timer = null;
    }

    fun stopRecording(needSaveFile: Boolean) {
        // Does nothing unless a recording was started, not yet released, and is still running.
        val state = RecordManager.getInstance().state
        if (this.webView != null && (state == RecordHelper.RecordState.RECORDING || state == RecordHelper.RecordState.PAUSE)) {
            this.needSaveFile = needSaveFile;
            // The loading dialog appears only when the file will be uploaded; the upload callbacks
            // dismiss it.
            if (needSaveFile){
                loadingView = CommonDialog.createLoadingView(
                    activity!!,
                    "处理中,请稍后...",
                    false
                )
                loadingView?.show()
            }
            // What follows is handled by the listeners from init: the countdown is cancelled, the
            // final action is posted, and the file is uploaded or deleted.
            RecordManager.getInstance().stop()
        }
    }

    /**
     * 暂停录制
     */
    fun pauseRecording() {
        // Pausing only works in an active session; calls made before any start or after release
        // are ignored.
        if (this.webView != null) {
            if (RecordManager.getInstance().state == RecordHelper.RecordState.RECORDING) {
                RecordManager.getInstance().pause();
            }
        }
    }

    /**
     * 恢复录制
     */
    fun resumeRecording() {
        if (this.webView != null) {
            if (RecordManager.getInstance().state == RecordHelper.RecordState.PAUSE) {
                RecordManager.getInstance().resume();
            }
        }
    }

    // 刷新js 录制状态
    fun postRecordStatus() {
        // Sends only action and progress; the upload fields stay unset.
        val recordParams = RecordParams();
        recordParams.setAction(action);
        recordParams.setProgress(progress);
        // The script runs through the web view's post, and the view is read again inside the block
        // because release may clear it first.
        this.webView?.post {
            webView?.loadUrl("javascript:setRecordAudioCallback(" + GsonUtils.toJson(recordParams) + ")")
        }
    }


    // 刷新js 上传状态
    private fun postUploadStatus(status: String, id: String, aurl: String) {
        // Status is "1" with an id and a URL after a successful upload, and "0" with empty strings
        // after a failed one.
        val recordParams = RecordParams();
        recordParams.setAction(action);
        recordParams.setProgress(progress);
        recordParams.setUpload_status(status);
        recordParams.setFile_name(fileName);
        recordParams.setAudio_id(id);
        recordParams.setAudio_url(aurl);
        this.webView?.post {
            webView?.loadUrl("javascript:setRecordAudioCallback(" + GsonUtils.toJson(recordParams) + ")")
        }
    }

    private fun startRecorder() {
        RecordManager.getInstance().start()
    }

    companion object {
        private var instance: AudioRecordManager? = null

        /**
         * Creates the instance lazily under a class lock, so the recorder setup in init runs once.
         */
        fun getInstance(): AudioRecordManager {
            synchronized(AudioRecordManager::class.java) {
                instance ?: run {
                    instance = AudioRecordManager()
                }
            }
            return instance!!
        }
    }

    init {
        // Configures the library-wide recorder once: MP3 output, 16-bit PCM encoding and a fixed
        // folder under external storage.
        RecordManager.getInstance().init(ComposeBaseApplication.instance, false);
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3);
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().recordConfig.setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
        RecordManager.getInstance().changeRecordDir(
            String.format(
                Locale.getDefault(),
                "%s/Record/xhn/",
                Environment.getExternalStorageDirectory().absolutePath
            )
        );
        RecordManager.getInstance().setRecordStateListener(object : RecordStateListener {


            override fun onStateChange(state: RecordHelper.RecordState) {
                // Switches on the recorder's current state rather than the state passed to the
                // callback.
                when (RecordManager.getInstance().state) {
                    RecordHelper.RecordState.PAUSE -> {
                        // Cancelling stops the countdown while paused; progress keeps its last
                        // value for the resume.
                        if (timer != null) {
                            timer!!.cancel();
                        }
                        action = "pause"
                        postRecordStatus()
                    }

                    RecordHelper.RecordState.RECORDING -> {

                        // 开始
                        if (progress <= 0) {
                            action = "begin"
                        } else {
                            // 恢复
                            action = "resume"
                        }
                        // Counts down only the time left: with maxDuration 60 and a pause at
                        // progress 25, the new timer runs 35000 ms.
                        val againTimer = ((maxDuration - progress).toLong()) * 1000
                        timer = object : CountDownTimer(againTimer, 1000) {
                            override fun onTick(millisUntilFinished: Long) {
                                // Turns time left back into total elapsed seconds: with
                                // maxDuration 60 and 35000 ms left, progress is 25.
                                progress = maxDuration - (millisUntilFinished / 1000).toInt()
                                postRecordStatus()
                            }

                            override fun onFinish() {
                                // Reaching the limit stops with saving, which leads to an upload.
                                stopRecording(true)
                            }
                        }
                        timer!!.start();
                    }


                    // STOP only cancels the countdown; the page is told when FINISH arrives.
                    RecordHelper.RecordState.STOP -> {
                        timer?.cancel();
                    }

                    RecordHelper.RecordState.FINISH -> {
                        timer?.cancel();
                        action = if (needSaveFile){
                            "complete"
                        }else{
                            "cancel"
                        }
                        postRecordStatus();
                    }
                    else -> {}
                }
            }

            // Recorder errors go to a toast; the page gets no status for them.
            override fun onError(error: String?) {
                MyToast.show(error)
            }
        })

        // The listener receives the recorded file.
        RecordManager.getInstance().setRecordResultListener {

            // Any exception thrown while starting the upload or deleting the file is swallowed, so
            // the page then gets no upload status.
            try {
                if (needSaveFile){
                    // Uploads the single file using the stored activity; the loading dialog from
                    // stopRecording is dismissed on both outcomes.
                    MultiFileUploadWithPopupView.upload(this.activity!!,null,null,listOf(it.path),"langduzhe",object :UploadCallback{
                        override fun onFailure(message: String?) {
                            loadingView?.dismiss()
                            postUploadStatus("0","","")
                        }

                        override fun onSuccess(
                            uploadedImageUrlList: List<String>,
                            uploadedVideoUrlList: List<String>,
                            uploadedAudioUrlList: List<String>
                        ) {
                            loadingView?.dismiss()
                            // If the audio list is empty, the dialog still closes but no status is
                            // sent to the page.
                            if (uploadedAudioUrlList.isNotEmpty()){
                                // The audio id joins the file name, a fixed marker and a random
                                // UUID, so repeated recordings under one name still differ.
                                postUploadStatus("1",fileName+"_android_"+ UUID.randomUUID().toString(),uploadedAudioUrlList[0])
                            }
                        }
                    })
                }else{
                    it.delete()
                }

            }catch (e:Exception){
                // 上传或删除失败时不做处理
            }

        }
    }

}
