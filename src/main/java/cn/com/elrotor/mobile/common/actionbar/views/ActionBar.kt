package cn.com.elrotor.mobile.common.actionbar.views

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.DataBindingUtil
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.AppConfigFinishEvent
import cn.com.elrotor.composebase.theme.Theme as AppTheme
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.actionbar.ActionBarParams
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarAvatarComposable
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarCheckAllComposable
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarImageLogoComposable
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarMessageComposable
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarNewsPaperComposable
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarSearchComposable
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarSearchLayoutComposable
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarTitleComposable
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarTodaySignComposable
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarVideoComposable
import cn.com.elrotor.mobile.common.actionbar.utils.setViewBackground
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.databinding.ActionBarBinding
import cn.com.elrotor.mobile.common.utils.Tools

/**
 * The bar is built from the string array that params.configArrayResId names. Entries 0 to 6 fill slots a,
 * b, c, d or e, f, g and h.
 */
public class ActionBar(context: Context?, params: ActionBarParams) : LinearLayout(context) {
    /**
     * Initializers run in textual order. This field starts null, and the init block sets it, so
     * the init block must stay below this declaration.
     */
    private var params: ActionBarParams? = null
    var binding: ActionBarBinding? = null
    /**
     * "smart_layout" and "city_select" give plain views. Any other type gives a ComposeView, which
     * stays empty when the type is not listed below.
     */
    private fun createView(viewType: String?): View? {
        if ("smart_layout" == viewType) {
            return ActionBarSmartLayout(context)
        } else if ("city_select" == viewType) {
            return ActionBarCitySelect(context)
        }
        val composeView = ComposeView(context)
        composeView.setContent {
            AppTheme {
                when (viewType) {
                    "title" -> {
                        // With no title, the placeholder text is shown.
                        return@AppTheme ActionBarTitleComposable(params!!.title ?: "示例新闻")
                    }
                    "title_without_theme" -> {
                        return@AppTheme ActionBarTitleComposable(params!!.title ?: "示例新闻", false)
                    }
                    "search" -> {
                        return@AppTheme ActionBarSearchComposable()
                    }
                    "todaysign" -> {
                        return@AppTheme ActionBarTodaySignComposable()
                    }
                    "video" -> {
                        return@AppTheme ActionBarVideoComposable()
                    }
                    "message" -> {
                        return@AppTheme ActionBarMessageComposable()
                    }
                    "avatar" -> {
                        return@AppTheme ActionBarAvatarComposable()
                    }
                    "image_logo" -> {
                        return@AppTheme ActionBarImageLogoComposable()
                    }
                    "newspaper" -> {
                        return@AppTheme ActionBarNewsPaperComposable()
                    }
                    "search_without_theme" -> {
                        // searchVisibility and avatarVisibility are state read during composition,
                        // so their setters redraw only these items without rebuilding the bar.
                        return@AppTheme ActionBarSearchComposable(false, showSearchLogo = searchVisibility)
                    }
                    "avatar_without_theme" -> {
                        return@AppTheme ActionBarAvatarComposable(false, showAvatar = avatarVisibility)
                    }
                    "check_all" -> {
                        return@AppTheme ActionBarCheckAllComposable()
                    }
                    "search_xiang_wen" -> {
                        return@AppTheme ActionBarSearchComposable(false,true)
                    }
                    "avator_xiang_wen" -> {
                        return@AppTheme ActionBarAvatarComposable(false,R.mipmap.xiangwen_user_head)
                    }
                    "search_layout" ->{
                        return@AppTheme ActionBarSearchLayoutComposable()
                    }
                     else -> {}
                }
            }
        }
        return composeView
    }
    private val searchVisibility: MutableState<Boolean> = mutableStateOf(true)
    private val avatarVisibility: MutableState<Boolean> = mutableStateOf(true)
    fun setAvatarVisibility(isShow:Boolean){
        avatarVisibility.value = isShow
    }
    fun setSearchVisibility(isShow:Boolean){
        searchVisibility.value = isShow
    }

    /**
     * 订阅 首页初始化完成的事件，然后刷新header背景
     */
    @Subscribe
    fun onAppConfigFinish(event: AppConfigFinishEvent?) {
        // Only bars with showTitle get a background. With showAvatar and a configured
        // newsTopBg.bgAndroid, that URL is used; otherwise backgroundResId is used.
        if (params!!.showTitle) {
            if (params!!.showAvatar) {

                // 若导航头有mod背景
                val imageURL = AppConfigInstance.appConfigData?.newsTopBg?.bgAndroid
                if (imageURL != null) {
                    setViewBackground(imageURL,this)
                    return
                }
            }

            setViewBackground(params!!.backgroundResId, this)
        }
    }

    private fun setupViews(actionBarConfig: Array<String?>) {
        val layoutInflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with attachToRoot false; the root is added to this bar at the end of
        // setupViews.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.action_bar, this, false)
        val binding = binding!!
        // 沉浸式状态栏
        if (params!!.showBack) {
            // These are layout params and shadow the field. The spacer is as tall as the status
            // bar and goes first in i, so the content sits below it.
            val params = LayoutParams(LayoutParams.MATCH_PARENT, Tools.getStatusBarHeight(context))
            val statusBar = LinearLayout(context)
            statusBar.setLayoutParams(params)
            // 把 状态栏（statusBar）高度  添加到根布局
            binding.actionBarContainer.addView(statusBar, 0)
        }

        // The array needs at least seven entries, and an empty entry leaves its slot hidden.
        if (!TextUtils.isEmpty(actionBarConfig[0])) {
            binding.leftLayout.setVisibility(View.VISIBLE)
            binding.leftLayout.addView(createView(actionBarConfig[0]))
        }
        if (!TextUtils.isEmpty(actionBarConfig[1])) {
            binding.leftLayout2.setVisibility(View.VISIBLE)
            binding.leftLayout2.addView(createView(actionBarConfig[1]))
        }
        if (!TextUtils.isEmpty(actionBarConfig[2])) {
            binding.leftLayout3.setVisibility(View.VISIBLE)
            binding.leftLayout3.addView(createView(actionBarConfig[2]))
        }
        if (!TextUtils.isEmpty(actionBarConfig[3])) {
            // A "search_layout" entry in position 3 goes to e instead of d, and neither slot's
            // visibility is changed here.
            if("search_layout".equals(actionBarConfig[3],ignoreCase = true)){
                binding.searchLayout.addView(createView(actionBarConfig[3]))
            }else{
                binding.centerLayout.addView(createView(actionBarConfig[3]))
            }
        }
        if (!TextUtils.isEmpty(actionBarConfig[4]) && createView(actionBarConfig[4]) != null) {
            binding.rightLayout.setVisibility(View.VISIBLE)
            binding.rightLayout.addView(createView(actionBarConfig[4]))
        }
        if (!TextUtils.isEmpty(actionBarConfig[5]) && createView(actionBarConfig[5]) != null) {
            binding.rightLayout2.setVisibility(View.VISIBLE)
            binding.rightLayout2.addView(createView(actionBarConfig[5]))
        }
        if (!TextUtils.isEmpty(actionBarConfig[6])) {
            binding.rightLayout3.setVisibility(View.VISIBLE)
            if (createView(actionBarConfig[6]) != null) {
                binding.rightLayout3.addView(createView(actionBarConfig[6]))
            }

        }
        addView(binding.root)
        // Posting runs the first background load on a later main-thread pass, after the root has
        // been added, without waiting for the bus event.
        post { onAppConfigFinish(AppConfigFinishEvent()) }
    }

    init {
        this.params = params
        val actionBarConfig = this.context.resources.getStringArray(params.configArrayResId)
        setupViews(actionBarConfig)
        // Only bars with an avatar subscribe, so for them each AppConfigFinishEvent reapplies
        // the configured background. Bars without an avatar get only the posted call from setupViews.
        if (params.showAvatar) {
            RxBus.getInstance().register(this)
        }
    }

    // A bar leaving its window unsubscribes and subscribes again when it comes back
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (params!!.showAvatar) RxBus.getInstance().register(this)
    }

    override fun onDetachedFromWindow() {
        RxBus.getInstance().unregister(this)
        super.onDetachedFromWindow()
    }
}
