/*
 * Holds one recording status report: an action, a progress number and upload details for a
 * recorded file. Values are set only through setters; nothing here reads them back or checks them,
 * so any combination, nulls included, can be stored.
 */
package cn.com.elrotor.mobile.audiorecord;

/**
 * 回调给网页的录音状态和上传结果
 */
public class RecordParams {
    private String action;
    private int progress;
    private String upload_status;
    private String file_name;
    private String audio_id;
    private String audio_url;

    public void setAction(String action) {
        this.action = action;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setUpload_status(String upload_status) {
        this.upload_status = upload_status;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setAudio_id(String audio_id) {
        this.audio_id = audio_id;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }
}
