/*
 * Declares the audio player contract over AiBroadcastViewModel items: load either a list with a
 * start index or a single item, then drive playback with play, pause, resume, previous, next and
 * stop, and finally call release. isPlayingState exposes whether audio is playing as Compose
 * state.
 */
package cn.com.elrotor.mobile.common.services

import android.content.Context

import androidx.compose.runtime.MutableState

/**
 * 音频播放器
 */
interface IAudioPlayerService {

    /**
     * Compose readers of this state recompose when it changes, and its value is writable through
     * the interface.
     */
    val isPlayingState: MutableState<Boolean>

    //当前播放器状态
    fun getPlayerState(): Int

    //当前播放列表下标
    fun getCurrentIndex(): Int

    //当前播放的数据
    fun getCurrentData(): AiBroadcastViewModel?

    //当前播放数据的ID
    fun getCurrentId(): String

    //播放列表
    fun playList(context: Context?, dataList: List<AiBroadcastViewModel>, index: Int)

    // 播放单个音频数据
    fun playData(
        context: Context?,
        data: AiBroadcastViewModel
    )

    //播放
    fun play()

    //暂停
    fun pause()

    //继续播放
    fun resume()

    //播放中则暂停，否则继续播放
    fun playOrPause()

    //上一个
    fun previous()

    //下一个
    fun next()

    //停止
    fun stop()

    //释放资源
    fun release()

}
