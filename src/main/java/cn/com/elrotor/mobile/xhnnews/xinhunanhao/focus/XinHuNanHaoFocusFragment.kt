/*
 * Hosts the XinHuNanHao focus page in a Fragment by putting a Compose tree inside a ComposeView.
 * onCreateView gets an activity-scoped XinHuNanHaoFocusComposableModel and registers the fragment
 * on RxBus. It then builds content that shows a login prompt, an embedded select-focus fragment or
 * a news list, depending on login state and on whether the first view model's focusList is empty.
 * Bus handlers refresh or trim that model when login, focus-change or item-removal events arrive.
 * Lifecycle callbacks write the two mutable states, lifecycleStatus and isLoggedIn, and
 * composition reads them, so changes to either trigger recomposition.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.VocAndroidView
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.dimen.x
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListComposable
import cn.com.elrotor.composebase.newslist.basenewslist.events.receive.RemoveRecyclerviewItemEvent
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.interoperability.FragmentView
import cn.com.elrotor.composebase.theme.Theme
import cn.com.elrotor.composebase.tips.Tips
import cn.com.elrotor.mobile.base.tips.NoNetworkActivity
import cn.com.elrotor.mobile.common.actionbar.ActionBarParams
import cn.com.elrotor.mobile.common.actionbar.views.ActionBar
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.event.XinHuNanHaoFocusChangeEvent
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.selectfocus.XinHuNanHaoSelectFocusFragment

/**
 * Each instance holds one model reference and one view reference, both set in onCreateView;
 * composeView is cleared again in onDestroy.
 */
class XinHuNanHaoFocusFragment : Fragment() {
    /**
     * Typed as View and kept only so onDestroy can clear the ComposeView's children and drop the
     * reference.
     */
    var composeView: View? = null
    var composableModel: XinHuNanHaoFocusComposableModel? = null
    /**
     * Starts at ON_CREATE, becomes ON_RESUMED in onResume or on a true visibility hint, and
     * becomes ON_PAUSED in onPause or on a false hint.
     */
    val lifecycleStatus = mutableStateOf(ComposableStatus.ON_CREATE)
    /**
     * Read once when the fragment is constructed and re-read only in onResume, so a login finished
     * elsewhere shows up on the next resume.
     */
    val isLoggedIn = mutableStateOf(SharedPreferencesTools.isLoggedIn())
    private val loginService:ILoginService = VocServiceLoader.load(ILoginService::class.java)

    /**
     * Login prompt shown in the compose layout when isLoggedIn is false; tapping the pill calls
     * loginService.login with the fragment's context.
     */
    @Composable
    fun drawFocusNoLogin() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(top = 100.x),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(cn.com.elrotor.mobile.xhnnews.R.mipmap.tips_no_login_xhnh),
                contentDescription = null,
                modifier = Modifier
                    .width(210.x)
                    .height(210.x)
            )
            // A 90 by 30 box with corner radius 15, half its height, so both short ends are fully
            // round.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .width(90.x)
                    .height(30.x)
                    .border(
                        BorderStroke(
                            1.dp,
                            color = Color(0xFFFFC9C9)
                        ), shape = RoundedCornerShape(15.x)
                    )
                    .clickable {
                        loginService.login(context)
                    }
            ) {
                Text(text = "立即登录", color = Color(0xFFFE6363), fontSize = 13.sp)

            }
        }

    }

    /**
     * Embeds XinHuNanHaoSelectFocusFragment through FragmentView. The factory runs when the
     * Android view is created, so each new host view gets a new fragment instance.
     */
    @Composable
    fun drawSelectFocusList() {
        VocAndroidView(
            factory = { context ->
                FragmentView(context, XinHuNanHaoSelectFocusFragment())
            }, modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(Color.White)
        )
    }

    @Subscribe
    fun onRemoveRecyclerviewItem(event: RemoveRecyclerviewItemEvent) {
        // This assumes onCreateView has already set the model. Bus events only arrive after
        // onCreateView has registered this fragment.
        composableModel!!.removeBaseViewModel(event.baseViewModel)
    }

    /**
     * Only a login (isLogin true) triggers work; a logout event leaves the model as it is.
     */
    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        if (event.isLogin) {
            composableModel?.let {
                // Switching to LOADING before refresh lets the Tips wrapper show its loading state
                // instead of stale content while the new data is fetched.
                it.viewStatus.value = ViewStatus.LOADING
                it.refresh()
            }
        }
    }

    /**
     * Any focus change reloads the model, so the page can move between the select-focus list and
     * the news list once focusList becomes empty or non-empty.
     */
    @Subscribe
    fun onFocusChangeEvent(event: XinHuNanHaoFocusChangeEvent) {
        composableModel?.refresh()
    }

    /**
     * Suppresses the warning for the derivedStateOf objects created inside composition without
     * remember below.
     */
    @SuppressLint("UnrememberedMutableState")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to the activity under the fixed key "XinHuNanHaoFocusFragment", so the same model
        // outlives this fragment's view and is shared with any other lookup of that key in the
        // activity; the fragment arguments seed its saved state.
        composableModel = ViewModelProvider(
            requireActivity(),
            SavedStateViewModelFactory(
                ComposeBaseApplication.instance,
                requireActivity(),
                arguments
            )
        )["XinHuNanHaoFocusFragment", XinHuNanHaoFocusComposableModel::class.java]
        // The bus subscription lasts from view creation until onDestroy, so a login or follow
        // change made while this page is not shown (another pager tab) still refreshes it.
        RxBus.getInstance().register(this)
        // This local shadows the field; the field is assigned from it only after setContent is
        // configured.
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            Theme {
                // Runs inside setContent, so it is applied again on every recomposition of this
                // scope; it disposes the composition when the view tree's lifecycle owner is
                // destroyed.
                composeView.setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Outside the compose content mode, a View-based ActionBar is drawn above the
                    // page; in compose mode this fragment draws no bar.
                    if(!ComposeBaseApplication.useComposeContent){
                        ActionBarParams().run {
                            configArrayResId = cn.com.elrotor.mobile.xhnnews.R.array.action_bar_config_for_hu_nan_jiao_yu_hao
                            title = "湖南教育号"
                            showAvatar = false
                            // The custom top bar background is used only when this boolean
                            // resource is true; otherwise ActionBarParams keeps its own default.
                            if (composeView.resources
                                    .getBoolean(cn.com.elrotor.mobile.xhnnews.R.bool.is_show_other_topbar_bg)
                            ) {
                                backgroundResId = cn.com.elrotor.mobile.xhnnews.R.drawable.other_topbar_bg
                            }
                            VocAndroidView(
                                factory = { context ->
                                    ActionBar(context, this)
                                }, modifier = Modifier
                                    .fillMaxWidth()
                            )
                        }
                    }
                    // Only the compose mode gates the page on login; the other branch below shows
                    // content without checking isLoggedIn.
                    if (ComposeBaseApplication.useComposeContent) {
                        if (isLoggedIn.value) {
                            // Tips wraps the content with the model's status screens; its
                            // no-network action opens NoNetworkActivity from this fragment's
                            // activity.
                            Tips(
                                item = composableModel!!,
                                centered = true,
                                startNoNetworkActivity = {
                                    startActivity(
                                        Intent(
                                            activity,
                                            NoNetworkActivity::class.java
                                        )
                                    )
                                }
                            ) {
                                // An empty viewModelList draws nothing inside Tips here, while the
                                // non-compose branch falls back to the select-focus list. The cast
                                // requires the first entry to be a XinHuNanHaoFocusViewModel and
                                // throws otherwise.
                                if (composableModel!!.viewModelList.size > 0) {
                                    if ((composableModel!!.viewModelList[0] as XinHuNanHaoFocusViewModel).focusList.isEmpty()) {
                                        drawSelectFocusList()
                                    } else {
                                        NewsListComposable(
                                            0.dp,
                                            composableModel!!,
                                            null,
                                            derivedStateOf {
                                                // Collapses the three lifecycle values to two for
                                                // the list, e.g. the initial ON_CREATE maps to
                                                // ON_PAUSED, so the list counts as resumed only
                                                // after onResume or a true visibility hint.
                                                when (lifecycleStatus.value) {
                                                    ComposableStatus.ON_RESUMED -> ComposableStatus.ON_RESUMED
                                                    else -> ComposableStatus.ON_PAUSED
                                                }
                                            },
                                            {}
                                        ) { model, content -> content(model) }
                                    }
                                }
                            }

                        } else {
                            drawFocusNoLogin()
                        }
                    } else {
                        // Same choice as in the compose branch, but without the login check or the
                        // Tips wrapper.
                        if (composableModel!!.viewModelList.size > 0) {
                            if ((composableModel!!.viewModelList[0] as XinHuNanHaoFocusViewModel).focusList.isEmpty()) {
                                drawSelectFocusList()
                            } else {
                                NewsListComposable(
                                    0.dp,
                                    composableModel!!,
                                    null,
                                    derivedStateOf {
                                        when (lifecycleStatus.value) {
                                            ComposableStatus.ON_RESUMED -> ComposableStatus.ON_RESUMED
                                            else -> ComposableStatus.ON_PAUSED
                                        }
                                    },
                                    {}
                                ) { model, content -> content(model) }
                            }
                        } else {
                            // With no view models yet, this mode shows the select-focus list
                            // instead of an empty area.
                            drawSelectFocusList()
                        }
                    }
                }
            }
        }
        this.composeView = composeView
        return composeView
    }


    /**
     * Unregisters from RxBus here rather than in onDestroyView, matching the comment in
     * onCreateView. It then removes the ComposeView's children and releases the reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        RxBus.getInstance().unregister(this)
        composeView?.let {
            if (it is ComposeView) {
                it.removeAllViews()
            }
        }
        composeView = null
    }

    override fun onPause() {
        super.onPause()
        lifecycleStatus.value = ComposableStatus.ON_PAUSED
    }

    override fun onResume() {
        super.onResume()
        lifecycleStatus.value = ComposableStatus.ON_RESUMED
        // Re-reads the saved login flag on every resume, the only place isLoggedIn is updated
        // after construction.
        isLoggedIn.value = SharedPreferencesTools.isLoggedIn()
    }

    /**
     * Mirrors pager visibility hints into lifecycleStatus, so a hidden tab is treated as paused
     * even while its fragment stays resumed. A later onResume or onPause overwrites the value
     * again.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            lifecycleStatus.value = ComposableStatus.ON_RESUMED
        } else {
            lifecycleStatus.value = ComposableStatus.ON_PAUSED
        }
    }
}
