/*
 * Callback for a click on a video; it receives that video's news id as an int.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

public interface IVideoClicked {
    void onVideoClicked(int newsId);
}
