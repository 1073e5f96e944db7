/*
 * Supplies the app's own tab icons, tab labels, push-message routing, guide launch and popup tasks
 * through the ISplashService interface. The tab composables look up the remote app config from
 * AppConfigInstance and fall back to bundled resources or Lottie assets when config fields are
 * empty. On selection, the icon composable stores the tab's current badge flag in
 * SharedPreferencesTools and hides the badge while the stored flag matches. Push messages are
 * parsed at once when an activity is in the foreground; otherwise SplashActivity is relaunched
 * with the payload as extras.
 */
package cn.com.elrotor.mobile.wxhn.splash

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.splashactivity.ISplashService
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.DialogPopupTask
import cn.com.elrotor.composebase.splashactivity.utils.color
import cn.com.elrotor.loginutil.R
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.UpdateAppService
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.wxhn.guide.GuideActivity
import cn.com.elrotor.mobile.wxhn.push.UMengMessageParserUtil
import cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.huodong.HuodongPopupComposable
import cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.loginchecker.LoginCheckerPopupComposable
import cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.notificationdialog.NotificationPromptDialogComposable
import cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.tuiguang.TuiguangPopupComposable
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.auto.service.AutoService

/**
 * AutoService generates the META-INF/services entry for ISplashService, so ServiceLoader-style
 * lookup finds this class without a direct reference.
 */
@AutoService(ISplashService::class)
class SplashService: ISplashService {
    /**
     * The icon source is chosen in priority order: remote icon URLs from the config tab, then a
     * Lottie asset, then the static resource ids. isSelected is read inside the lambda, so
     * toggling it recomposes the icon.
     */
    override fun getIcon(isSelected: MutableState<Boolean>, id: String, selectedResourceId: Any?, unselectedResourceId: Any, selectedLottie: String?): @Composable () -> Unit = {
        val tab = remember {
            // remember keeps one derived value per composition, and the lookup runs again only
            // when snapshot state read inside it changes.
            derivedStateOf {
                // Null when the config is absent or has no tab with this id, which sends rendering
                // to the local fallbacks.
                AppConfigInstance.appConfigData?.tabs?.firstOrNull { it.id == id }
            }
        }
        Box(
            contentAlignment = Alignment.TopCenter
        ) {
            Box {
                // Both URLs must be non-empty, so a tab with only one icon uses the fallbacks.
                // This guarantees the !! below never sees a null.
                if (tab.value != null && !TextUtils.isEmpty(tab.value!!.iconSelected) && !TextUtils.isEmpty(tab.value!!.iconNormal)) {
                    Box(
                        modifier = Modifier.width(22.scaledDp).height(22.scaledDp)
                    ) {
                        AsyncImage(
                            model = (if (isSelected.value) tab.value!!.iconSelected else tab.value!!.iconNormal)!!,
                            contentDescription = id,
                            modifier = Modifier.width(22.scaledDp).height(22.scaledDp)
                        )
                    }
                } else {
                    if (!TextUtils.isEmpty(selectedLottie)) {
                        // selectedLottie is treated as a path inside the app's assets, and the
                        // branch is only entered when it is non-empty.
                        val composition by rememberLottieComposition(LottieCompositionSpec.Asset(selectedLottie!!))
                        // With restartOnPlay and one iteration, the animation plays once from the
                        // start each time the tab becomes selected.
                        val progress by animateLottieCompositionAsState(
                            composition,
                            isPlaying = isSelected.value,
                            restartOnPlay = true,
                            iterations = 1
                        )
                        // Returning 0f while unselected shows the first frame rather than leaving
                        // the icon on the last frame of the finished animation.
                        LottieAnimation(
                            composition,
                            { if (isSelected.value) progress else 0f },
                            modifier = Modifier.width(22.scaledDp).height(22.scaledDp)
                        )
                    } else {
                        // selectedResourceId may be null, and it is passed through unchanged when
                        // the tab is selected.
                        VocAsyncImage(
                            if (isSelected.value) selectedResourceId else unselectedResourceId,
                            null,
                            modifier = Modifier.requiredHeight(22.scaledDp).requiredWidth(22.scaledDp)
                        )
                    }
                }
            }

            Box {
                //选中时记录该tab对应应该清除的红点
                if (isSelected.value && tab.value != null) {
                    // This runs during composition, before the badge check below, so a selected
                    // tab never shows its badge. The id must be numeric or toInt throws. Example:
                    // flag "NEW" is saved on selection and then matches, so the badge hides; a
                    // later config flag "HOT" differs and shows it again.
                    SharedPreferencesTools.saveTabReadFlag(
                        id.toInt(),
                        tab.value!!.flag
                    )
                }
                // The badge shows while the tab has a flag other than the read flag saved for this
                // tab. A new flag value that differs from the saved one brings the badge back.
                if (tab.value != null && !TextUtils.isEmpty(tab.value?.flag) && tab.value!!.flag !=
                        SharedPreferencesTools.getTabReadFlag(id.toInt())
                ) {
                    // The 25-unit spacer shifts the badge to the right inside the top-centred row,
                    // so it sits beside the 22-unit icon rather than over it.
                    Row {
                        Spacer(
                            Modifier.width(25.scaledDp)
                        )
                        Text(
                            text = tab.value!!.flag!!,
                            modifier = Modifier
                                .background(
                                    Color.Red,
                                    RoundedCornerShape(10.scaledDp)
                                )
                                .padding(horizontal = 4.scaledDp, vertical = 2.scaledDp),
                            color = Color.White,
                            fontSize = 6.scaledSp
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds the tab title, choosing between selected and unselected colours from the config, with
     * bundled colour resources as fallback.
     */
    override fun getLabel(isSelected: MutableState<Boolean>, title: String): @Composable () -> Unit {
        return {
            val vocXhnTabUnselectTextColor = remember {
                // 配置未获取到时，使用默认颜色
                derivedStateOf {
                    // A negative configVersion always gives the bundled colour. Reading
                    // configVersion here makes it a dependency of the derived colour.
                    if (AppConfigInstance.configVersion.value >= 0) {
                        if (!AppConfigInstance.appConfigData?.tabTextColor?.normal.isNullOrEmpty()) {
                            // The configured string is turned into a Color by the imported color
                            // extension.
                            AppConfigInstance.appConfigData?.tabTextColor?.normal!!.color
                        } else {
                            Color(ComposeBaseApplication.appContext!!.resources.getColor(R.color.tab_text_color))
                        }
                    } else {
                        Color(ComposeBaseApplication.appContext!!.resources.getColor(R.color.tab_text_color))
                    }
                }
            }
            // Mirrors the unselected colour logic, using the selected config field and the focus
            // colour resource.
            val vocXhnTabSelectTextColor = remember {
                // 配置未获取到时，使用默认颜色
                derivedStateOf {
                    if (AppConfigInstance.configVersion.value >= 0) {
                        if (!AppConfigInstance.appConfigData?.tabTextColor?.selected.isNullOrEmpty()) {
                            AppConfigInstance.appConfigData?.tabTextColor?.selected!!.color
                        } else {
                            Color(ComposeBaseApplication.appContext!!.resources.getColor(R.color.tab_text_color_focus))
                        }
                    } else {
                        Color(ComposeBaseApplication.appContext!!.resources.getColor(R.color.tab_text_color_focus))
                    }
                }
            }
            // The colour is picked on each recomposition from isSelected.
            Text(text = title, fontSize = 9.scaledSp,
                color = if (isSelected.value) vocXhnTabSelectTextColor.value else vocXhnTabUnselectTextColor.value
            )
        }
    }

    /**
     * With a foreground activity, the message is parsed immediately. Otherwise the app is brought
     * up through SplashActivity, and the payload travels as extras.
     */
    override fun handlePushMessage(context: Context?, json: String?, title: String?) {
        if (ForegroundManager.getInstance().getCurrentActivity()!=null) {
            UMengMessageParserUtil.parseMessage(json, title)
        } else {
            // In this branch there is no current activity, so the application context builds the
            // intent. NEW_TASK is needed to start an activity from a non-activity context, and
            // CLEAR_TOP reuses an existing SplashActivity.
            val intent = Intent(ForegroundManager.getInstance().getCurrentActivity()?:ComposeBaseApplication.appContext, SplashActivity::class.java).apply {
                this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION)
                // Empty json or title values are left out, so the receiver sees a missing extra
                // rather than an empty one.
                if (!TextUtils.isEmpty(json)) putExtra("umeng_message", json)
                if (!TextUtils.isEmpty(title)) putExtra("umeng_message_title", title)
            }
            // The intent is started with the caller's context; a null context means nothing is
            // launched.
            context?.startActivity(intent)
        }
    }

    /**
     * Falls back to the foreground activity when no context is given, and does nothing if both are
     * null.
     */
    override fun openGuide(context: Context?) {
        (context ?: ForegroundManager.getInstance().getCurrentActivity())?.apply {
            startActivity(
                Intent(
                    this,
                    GuideActivity::class.java
                )
            )
        }
    }

    /**
     * A new list is built on each call, always with these five tasks in this order: the update
     * task first and the login checker last.
     */
    override fun getPopupTasks(): List<DialogPopupTask> = mutableListOf<DialogPopupTask>().apply {
        // The update popup comes from whichever module registers UpdateAppService with the service
        // loader.
        add(VocServiceLoader.load(UpdateAppService::class.java).getPopupTask())
        add(HuodongPopupComposable())
        add(TuiguangPopupComposable())
        add(NotificationPromptDialogComposable())
        add(LoginCheckerPopupComposable())
    }
}
