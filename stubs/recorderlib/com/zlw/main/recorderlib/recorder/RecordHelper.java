// Stand-in for zlw recorderlib (not served here): only the members this app calls.
package com.zlw.main.recorderlib.recorder;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records with android.media.MediaRecorder. MediaRecorder has no MP3 or WAV encoder, so every format is
 * written as AAC (MPEG-4 audio, .m4a). States go IDLE -> RECORDING (<-> PAUSE) -> STOP -> FINISH -> IDLE.
 */
public class RecordHelper {
    private RecordState state = RecordState.IDLE;
    private MediaRecorder recorder;
    private boolean paused;
    private File file;
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The state the listener last heard. */
    public RecordState getState() {
        return state;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    public void start(RecordConfig config) {
        if (recorder != null) {
            return;
        }
        File dir = new File(config.getRecordDir());
        dir.mkdirs();
        file = new File(dir, "record_" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.SIMPLIFIED_CHINESE)
                .format(new Date()) + ".m4a");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioSamplingRate(config.getSampleRate());
            recorder.setOutputFile(file.getPath());
            recorder.prepare();
            recorder.start();
            paused = false;
            moveTo(RecordState.RECORDING);
        } catch (Exception e) {
            releaseRecorder();
            mainHandler.post(() -> {
                if (stateListener != null) {
                    stateListener.onError("录音失败: " + e.getMessage());
                }
            });
        }
    }

    public void pause() {
        if (recorder != null && !paused) {
            recorder.pause();
            paused = true;
            moveTo(RecordState.PAUSE);
        }
    }

    public void resume() {
        if (recorder != null && paused) {
            recorder.resume();
            paused = false;
            moveTo(RecordState.RECORDING);
        }
    }

    /** Ends the recording: STOP, then FINISH with the file handed to the result listener, then IDLE. */
    public void stop() {
        if (recorder == null) {
            return;
        }
        moveTo(RecordState.STOP);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any sound was written: the file stays empty
        }
        releaseRecorder();
        File result = file;
        moveTo(RecordState.FINISH);
        mainHandler.post(() -> {
            if (resultListener != null) {
                resultListener.onResult(result);
            }
        });
        moveTo(RecordState.IDLE);
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    /** The listener hears each state on the main thread, and getState() is that state while it does. */
    private void moveTo(RecordState newState) {
        mainHandler.post(() -> {
            state = newState;
            if (stateListener != null) {
                stateListener.onStateChange(newState);
            }
        });
    }

    public enum RecordState {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }
}
