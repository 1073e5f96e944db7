/*
 * Drives the bottom control bar of an on-demand video player: it inflates its layout, wires the
 * buttons and seek bar, and reacts to ControlWrapper callbacks for visibility, play state, player
 * mode, progress and lock. In these callbacks it switches between the full control row and a thin
 * bottom progress bar. bindVideoPackage sets the live flag and applies it; in live mode the
 * on-demand controls are hidden and a live entry opens liveUrl. Otherwise it builds XPopup attach
 * lists for definition and speed, whose choices go to the two listener interfaces. attach must run
 * before any playback callback or click, because those use controlWrapper without a null check.
 * The mute state is kept on the shared VideoPlayer instance, not in this view.
 */
package cn.com.elrotor.mobile.videoplayer.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.common.beans.VideoPackage;
import cn.com.elrotor.mobile.common.services.SPIInstance;
import cn.com.elrotor.mobile.video.R;
import cn.com.elrotor.mobile.videoplayer.VideoPlayer;

import com.airbnb.lottie.LottieAnimationView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 点播底部控制栏
 */
public class VodControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Set only by attach. The play-state, progress, seek, click and player-mode callbacks all call
     * it directly.
     */
    public ControlWrapper controlWrapper;

    public ImageView fullscreenButton;
    public LinearLayout bottomContainer;
    public SeekBar seekBar;
    /**
     * The thin bar shown while the full controls are hidden, only when progressEnabled is true.
     */
    public ProgressBar bottomProgressBar;    // 底部进度条
    public TextView totalTimeView;    // 总时长

    public TextView currTimeView;  // 当前时长
    public ImageView muteButton;


    public TextView definitionView;  // 分辨率

    public TextView speedView;//倍速播放

    /**
     * Parallel to speedValues: the popup position picks both the label and the rate, so position 1
     * gives "1.5X" and 1.5f. Both arrays must keep the same length and order.
     */
    public String[] speedLabels = new String[]{"2.0X","1.5X","1.25X","1.0X"};

    public float[] speedValues = {2f, 1.5f, 1.25f, 1f};//倍速播放速度

    /**
     * Filled only when the bound package has more than one definition, otherwise left empty.
     */
    public List<VideoPackage.Video> videoList = new ArrayList<>();

    public AttachPopupView definitionPopup;

    public AttachPopupView speedPopup;

    /**
     * Built from videoList in the same order, so a popup position is also an index into videoList.
     */
    public String[] definitionNames;
    /**
     * True from the start to the end of a user drag; setProgress ignores playback updates during
     * that time so they don't move the thumb.
     */
    public boolean seeking;
    public boolean progressEnabled = true;
    /**
     * When true, onVisibilityChanged and onPlayStateChanged return at once, so the live layout is
     * not touched by playback events.
     */
    public boolean live;
    public ImageView playButton;
    public FrameLayout liveLayout;
    public String liveUrl;
    public ImageView muteLiveButton;
    public LottieAnimationView lottieView;

    public OnRateSwitchListener rateSwitchListener;

    public OnSpeedSwitchListener speedSwitchListener;
    public VodControlView(@NonNull Context context) {
        this(context, null);
    }

    public VodControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every view looked up here gets a listener or icon without a null check, so the layout
     * returned by getLayoutId must contain all these ids. updateMuteIcon runs last so the icons
     * match the shared mute flag from the start.
     */
    public VodControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The bar stays hidden until STATE_PLAYING or live mode makes it visible.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        fullscreenButton = findViewById(R.id.fullscreen);
        fullscreenButton.setOnClickListener(this);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        bottomProgressBar = findViewById(R.id.bottom_progress);
        muteButton = findViewById(R.id.btn_mute);
        definitionView = findViewById(R.id.tv_definition);
        speedView = findViewById(R.id.tv_speed);
        liveLayout = findViewById(R.id.live_ll);
        muteLiveButton = findViewById(R.id.btn_mute_live);
        lottieView = findViewById(R.id.mLottieAnimationView);
        speedView.setOnClickListener(this);
        liveLayout.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        definitionView.setOnClickListener(this);
        muteLiveButton.setOnClickListener(this);
        updateMuteIcon();
    }

    /**
     * Uses position to index videoList, which matches definitionNames. Without a listener nothing
     * happens, and the label is not updated either.
     */
    private void onDefinitionSelected(int position, String text) {

        if (rateSwitchListener != null) {
            definitionView.setText(videoList.get(position).definition_text);
            rateSwitchListener.onRateSelected(videoList.get(position).url);
        }
    }
    /**
     * Same pattern for speed: the label and the rate come from the same index, and nothing changes
     * when no listener is set.
     */
    private void onSpeedSelected(int position, String text) {

        if (speedSwitchListener != null) {
            speedView.setText(speedLabels[position]);
            speedSwitchListener.onSpeedSelected(speedValues[position]);
        }
    }
    /**
     * 清晰度切换监听
     */
    public interface OnRateSwitchListener {
        void onRateSelected(String url);
    }
    /**
     * 倍速切换监听
     */
    public interface OnSpeedSwitchListener {
        void onSpeedSelected(float speed);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Swaps the full row and the thin bar. On show, the row and play button appear and the thin
     * bar hides; on hide, the reverse happens and the thin bar fades in over 300 ms. The
     * controller's animation, when given, runs on both the row and the play button.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        if (live) return;
        if (isVisible) {
            bottomContainer.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
            //关闭进度条
            if (progressEnabled) {
                bottomProgressBar.setVisibility(View.GONE);
            }
            if (anim != null) {
                bottomContainer.startAnimation(anim);
                playButton.startAnimation(anim);
            }
        } else {
            bottomContainer.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            if (progressEnabled) {
                bottomProgressBar.setVisibility(View.VISIBLE);
                AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                animation.setDuration(300);
                bottomProgressBar.startAnimation(animation);
            }
            if (anim != null) {
                bottomContainer.startAnimation(anim);
                playButton.startAnimation(anim);
            }
        }
    }

    /**
     * Idle and completed hide the bar and reset both progress bars to zero. Start-abort,
     * preparing, prepared and error only hide it. Playing shows it and starts progress refresh.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        if (live) return;
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                bottomProgressBar.setProgress(0);
                bottomProgressBar.setSecondaryProgress(0);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
            case VideoView.STATE_START_ABORT:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_ERROR:
                setVisibility(GONE);
                break;
            case VideoView.STATE_PAUSED:
                playButton.setSelected(false);
                break;
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                // Buffering can happen while playing or paused, so the play icon follows the
                // player's real state.
                boolean playing = controlWrapper.isPlaying();
                playButton.setSelected(playing);
                break;
            case VideoView.STATE_PLAYING:
                playButton.setSelected(true);
                // Picks the same split as onVisibilityChanged, based on whether the controller is
                // currently showing.
                if (progressEnabled) {
                    if (controlWrapper.isShowing()) {
                        bottomProgressBar.setVisibility(View.GONE);
                        bottomContainer.setVisibility(View.VISIBLE);
                        playButton.setVisibility(View.VISIBLE);
                    } else {
                        bottomContainer.setVisibility(View.GONE);
                        playButton.setVisibility(View.GONE);
                        bottomProgressBar.setVisibility(View.VISIBLE);
                    }
                } else {
                    // With progress disabled all three are hidden, while the view itself still
                    // becomes visible below.
                    bottomContainer.setVisibility(View.GONE);
                    playButton.setVisibility(View.GONE);
                    bottomProgressBar.setVisibility(View.GONE);
                }
                setVisibility(VISIBLE);
                // 开始刷新进度
                controlWrapper.startProgress();

                break;
        }
    }

    /**
     * Full screen shows speed, and definition only when there is more than one. Normal mode hides
     * both. Cutout padding is then reapplied for the current orientation.
     */
    @Override
    public void onPlayerStateChanged(int playerState) {
        switch (playerState) {
            case VideoView.PLAYER_NORMAL://普通模式
                fullscreenButton.setSelected(false);
                definitionView.setVisibility(View.GONE);
                speedView.setVisibility(View.GONE);
                break;
            case VideoView.PLAYER_FULL_SCREEN://全屏幕模式
                fullscreenButton.setSelected(true);
                speedView.setVisibility(View.VISIBLE);
                if (videoList.size() > 1) {
                    definitionView.setVisibility(View.VISIBLE);
                }
                break;
        }
        Activity activity = PlayerUtils.scanForActivity(getContext());
        // Landscape pads the left by the cutout height, reverse landscape pads the right, and
        // portrait clears the padding. Any other requested orientation leaves the padding as it
        // was.
        if (activity != null && controlWrapper.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutout = controlWrapper.getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                bottomContainer.setPadding(0, 0, 0, 0);
                bottomProgressBar.setPadding(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                bottomContainer.setPadding(cutout, 0, 0, 0);
                bottomProgressBar.setPadding(cutout, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                bottomContainer.setPadding(0, 0, cutout, 0);
                bottomProgressBar.setPadding(0, 0, cutout, 0);
            }
        }
    }

    /**
     * Clears videoList first so rebinding does not add the same entries twice. The label is taken
     * from the package's current video. With one or no definitions, the view is hidden and no
     * popup is built.
     */
    public void setDefinitionData(VideoPackage videoPackage) {

        videoList.clear();
        if (videoPackage.videoList.size() > 1) {
            videoList.addAll(videoPackage.videoList);
            definitionView.setText(videoPackage.video.definition_text);
            definitionNames = new String[videoList.size()];
            for (int i = 0;i<videoList.size();i++){
                definitionNames[i] = videoList.get(i).definition_text;
            }
            XPopup.Builder builder = new XPopup.Builder(getContext());
            PopupInfo info = builder.popupInfo;
            info.hasShadowBg = Boolean.FALSE;
            info.isCenterHorizontal = true;
            info.popupAnimation = PopupAnimation.NoAnimation;
            info.isRequestFocus = true;
            info.popupPosition = PopupPosition.Top;
            info.atView = definitionView;
            // Item indices match videoList, which onDefinitionSelected relies on.
            definitionPopup = builder.asAttachList(definitionNames, null, (position, text) -> onDefinitionSelected(position, text));
        } else {
            definitionView.setVisibility(View.GONE);
        }
    }

    public void setSpeedSwitchListener(OnSpeedSwitchListener speedListener) {
        this.speedSwitchListener = speedListener;
    }

    public void setRateSwitchListener(OnRateSwitchListener rateListener) {
        this.rateSwitchListener = rateListener;
    }

    /**
     * Maps position onto the seek bar's scale. For example, duration 200000, position 50000 and a
     * max of 1000 gives 250. A duration of 0 or less disables dragging and leaves the thumb where
     * it was. The time labels are still updated.
     */
    @Override
    public void setProgress(int duration, int position) {
        if (seeking) return;
        if (seekBar != null) {
            if (duration > 0) {
                seekBar.setEnabled(true);
                // Double arithmetic avoids int overflow of position times max and keeps the
                // fraction from truncating to zero.
                int pos = (int) (position * 1.0 / duration * seekBar.getMax());
                seekBar.setProgress(pos);
                bottomProgressBar.setProgress(pos);
            } else {
                seekBar.setEnabled(false);
            }
            int percent = controlWrapper.getBufferedPercentage();
            if (percent >= 95) { //缓冲接近完成时显示为满
                seekBar.setSecondaryProgress(seekBar.getMax());
                bottomProgressBar.setSecondaryProgress(bottomProgressBar.getMax());
            } else {
                // The buffered percent is multiplied by 10 (40 becomes 400), while the main
                // progress uses getMax().
                seekBar.setSecondaryProgress(percent * 10);
                bottomProgressBar.setSecondaryProgress(percent * 10);
            }
        }
        if (totalTimeView != null)
            totalTimeView.setText(PlayerUtils.stringForTime(duration));
        if (currTimeView != null)
            currTimeView.setText(PlayerUtils.stringForTime(position));
    }

    /**
     * Locking hides the controls and unlocking shows them, with no animation.
     */
    @Override
    public void onLockStateChanged(boolean isLocked) {
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    public final void toggleFullScreen() {
        // Finds the hosting Activity from the view's context, which may be wrapped, before handing
        // it to the player.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        controlWrapper.toggleFullScreenByVideoSize(activity);
    }

    public int getLayoutId() {
        return R.layout.video_player_layout_vod_control_view;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fullscreen) {
            toggleFullScreen();
        } else if (id == R.id.iv_play) {
            controlWrapper.togglePlay();
        }
        else if (id == R.id.btn_mute || id == R.id.btn_mute_live) {
             // The flag lives on the shared VideoPlayer instance, so it is flipped there, pushed
             // to the player, and then both icons are refreshed.
             VideoPlayer.getObtainInstance().mute =!VideoPlayer.getObtainInstance().mute;
             controlWrapper.setMute(VideoPlayer.getObtainInstance().mute);
             updateMuteIcon();
        } else if (id == R.id.tv_definition) {
            // A popup exists only when setDefinitionData found more than one definition; otherwise
            // the click does nothing.
            if (videoList.size() > 0) {
                if (definitionPopup != null) {
                    definitionPopup.show();
                }
            }
        }else if (id == R.id.tv_speed){
            if (speedPopup  != null) {
                speedPopup.show();
            }
        }else if (id == R.id.live_ll) {
            // Null or empty liveUrl is ignored. The jump service is given the application context
            // rather than this view's context.
            if (!TextUtils.isEmpty(liveUrl)) {
                SPIInstance.INSTANCE.getJumpService().openLive(ComposeBaseApplication.appContext, liveUrl);
            }
        }
    }
    /**
     * Builds the speed popup but does not show it; the click on speedView shows it later. The
     * label is reset to the generic "倍速" text on each bind.
     */
    public void showSpeedPopup(){
        speedView.setText("倍速");
        XPopup.Builder builder = new XPopup.Builder(getContext());
        PopupInfo info = builder.popupInfo;
        info.hasShadowBg = Boolean.FALSE;
        info.isCenterHorizontal = true;
        info.popupAnimation = PopupAnimation.NoAnimation;
        info.isRequestFocus = true;
        info.popupPosition = PopupPosition.Top;
        info.atView = speedView;
        speedPopup = builder.asAttachList(speedLabels, null, (position, text) -> onSpeedSelected(position, text));
    }

    /**
     * Stops progress refresh and auto fade-out so the bar stays on screen and the thumb stays
     * under the user's finger.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seeking = true;
        // 拖动的时候不更新进度
        controlWrapper.stopProgress();
        controlWrapper.stopFadeOut();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags preview the time, and no seek happens here; programmatic setProgress
        // calls are ignored.
        if (!fromUser) {
            return;
        }

        // The product is computed in long before dividing. For example, duration 600000 ms,
        // progress 500 and max 1000 gives 300000.
        long newPosition = (controlWrapper.getDuration() * progress) / this.seekBar.getMax();
        if (currTimeView != null)
            currTimeView.setText(PlayerUtils.stringForTime((int) newPosition));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Commits the seek with the same mapping as the preview. seeking is cleared only after
        // seekTo, and then refresh and fade-out resume.
        long newPosition = (controlWrapper.getDuration() * seekBar.getProgress()) / this.seekBar.getMax();
        controlWrapper.seekTo((int) newPosition);
        seeking = false;
        // 重新开始更新进度
        controlWrapper.startProgress();
        controlWrapper.startFadeOut();
    }

    /**
     * Both the on-demand and live mute buttons always show the same icon, taken from the shared
     * flag.
     */
    public void updateMuteIcon(){
       boolean isMute =  VideoPlayer.getObtainInstance().mute;
        if(isMute) {
            muteButton.setImageResource(R.mipmap.ic_xs_mute);
            muteLiveButton.setImageResource(R.mipmap.ic_xs_mute);
        }else{
            muteButton.setImageResource(R.mipmap.ic_xs_mute_off);
            muteLiveButton.setImageResource(R.mipmap.ic_xs_mute_off);
        }
    }
    /**
     * 是否需要显示视频底部进度条
     */
    public void setProgressEnabled(boolean enable) {
        progressEnabled = enable;
    }

    /**
     * 资源数据绑定到视图
     * @param  isLive 直播
     */
    public void bindVideoPackage(VideoPackage videoPackage,boolean isLive) {
        live = isLive;
        liveUrl = videoPackage.getLiveUrl();
        applyLiveState();
        if(!isLive) {
            setDefinitionData(videoPackage);
            showSpeedPopup();
        }
    }
    public final void applyLiveState(){
        if (live) {
            // Live mode makes the view visible right away, because onPlayStateChanged returns
            // early in live mode and will not show it.
            setVisibility(VISIBLE);
            liveLayout.setVisibility(VISIBLE);
            lottieView.playAnimation();
            muteButton.setVisibility(GONE);
            bottomContainer.setVisibility(GONE);
            playButton.setVisibility(GONE);
            bottomProgressBar.setVisibility(GONE);
        } else {
            // On-demand mode hides the whole view until STATE_PLAYING, even though the inner
            // controls are set visible here.
            setVisibility(GONE);
            lottieView.cancelAnimation();
            liveLayout.setVisibility(GONE);
            muteButton.setVisibility(VISIBLE);
            bottomContainer.setVisibility(VISIBLE);
            playButton.setVisibility(VISIBLE);
            bottomProgressBar.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置直播状态
     */
    public void setLiveState(Boolean isLive) {
        this.live = isLive;
    }
    /**
     * Destroys both popups and clears the definition list and rate listener. After this,
     * definition and speed clicks do nothing until bindVideoPackage rebuilds the popups.
     */
    public void release() {
        if (definitionPopup != null) {
            definitionPopup.destroy();
            definitionPopup = null;
        }
        if (speedPopup != null) {
            speedPopup.destroy();
            speedPopup = null;
        }
        videoList.clear();
        rateSwitchListener = null;
    }
}
