/*
 * Abstract overlay for a video detail screen, built on FrameLayout. During construction it
 * inflates the data-binding layout returned by setViewLayoutId into itself and keeps the binding.
 * setData stores the model, lets the subclass push it into the views, and then runs pending
 * bindings at once. The player hands over its ControlWrapper through attach, and the remaining
 * open methods are empty hooks for player, progress, lock and button events that subclasses
 * override.
 */
package cn.com.elrotor.mobile.common.views.videodetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import xyz.doikki.videoplayer.controller.ControlWrapper

/**
 * 视频详情页盖在播放器上的控制层：inflate setViewLayoutId() 的 data binding 布局，
 * 播放器 attach 后通过 mControlWrapper 控制播放；子类实现 IControlComponent 时用这里的默认实现。
 */
abstract class VideoDetailView<B : ViewDataBinding, VM : Any> : FrameLayout, View.OnClickListener {
    lateinit var dataBinding: B
    lateinit var viewModel: VM
    var mControlWrapper: ControlWrapper? = null
    var mScaledTouchSlop = 0

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        init()
    }

    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(context, attributes, defStyleAttr) {
        init()
    }

    private fun init() {
        // Runs inside the superclass constructor, before the subclass's own properties are
        // initialized, so setViewLayoutId must not read subclass state.
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), setViewLayoutId(), this, true)
    }

    abstract fun setViewLayoutId(): Int

    abstract fun setDataToView(data: VM)

    fun setData(data: VM) {
        viewModel = data
        setDataToView(data)
        dataBinding.executePendingBindings()
    }

    open fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    open fun getView(): View = this

    open fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}

    open fun onPlayStateChanged(playState: Int) {}

    open fun onPlayerStateChanged(playerState: Int) {}

    open fun setProgress(duration: Int, progress: Int) {}

    open fun onLockStateChanged(isLocked: Boolean) {}

    override fun onClick(v: View) {}

    open fun btnFavoriteClick() {}

    open fun btnReportClick() {}

    open fun btnShareClick() {}

    open fun commentClick() {}

    // 收藏状态，子类用自己的状态覆盖
    open fun getShoucangStatusLiveData(): MutableLiveData<Boolean> = MutableLiveData(false)

    // 发布时间和阅读数，子类按布局显示
    open fun setPublishTimeAndReadNum() {}
}
