/*
 * Builds the app's main screen: a Scaffold whose bottom tab bar and tab pages both come from a
 * MainComposableFactory that VocServiceLoader loads. MainScreen stores one NavController on the
 * SplashViewModel. BottomNavigationBar reads the current route from it to mark the selected tab,
 * and Navigation hosts one destination per bottom item. Dialog popups appear only once the view
 * model's task index has passed its last task, and they get a foreground flag that a
 * ForegroundManager listener keeps current. Each composable here dereferences the factory with !!,
 * so all of them need it to be non-null.
 */
package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.BottomNavigationDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.createGraph
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.ImmerseComposable
import cn.com.elrotor.composebase.composables.observeAsState
import cn.com.elrotor.composebase.dimen.dimenDp
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.bottomSheetVisible
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.composables.BottomNavigationItemJumpComposable
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.MainComposableFactory
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Bar height that goes through dimenDp; dimenDp does the unit conversion.
 */
const val BottomNavigationHeight = 41

/**
 * As a top-level property this is loaded once, when the file's class is first initialized. It has
 * a nullable type, but each caller below uses !!.
 */
val composableFactory: MainComposableFactory? = VocServiceLoader.load(MainComposableFactory::class.java)

@Composable
fun BottomNavigationBar(
    navController: NavController,
) {
    Surface(
        color = Color.White,
        contentColor = Color.White,
        elevation = BottomNavigationDefaults.Elevation
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimenDp(BottomNavigationHeight))
                .selectableGroup(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Collecting the back stack as state recomposes the row on every navigation change, so
            // the selected tab follows the visible destination.
            val navBackStackEntry by navController.currentBackStackEntryAsState()
            val currentRoute = navBackStackEntry?.destination?.route
            // Items appear in the factory's order, and each takes weight 1f inside
            // VocBottomNavigationItem, so they share the bar width equally.
            for (item in composableFactory!!.getBottomNavigationItems()) {
                // The icon and label each get a new, unremembered MutableState holding the
                // selection flag on every recomposition, not a state that lasts.
                VocBottomNavigationItem(
                    selected = currentRoute == item.getRoute(),
                    onClick = {
                        item.onItemClick(currentRoute == item.getRoute())
                        navController.navigate(item.getRoute()) {
                            // Popping to the start destination with saveState keeps at most one
                            // tab's pages above the start. For example, with start A and B
                            // showing, tapping C saves and pops B, leaving A then C; choosing B
                            // again restores its saved stack.
                            navController.graph.startDestinationRoute?.let { route ->
                                popUpTo(route) {
                                    saveState = true
                                }
                            }
                            // Stops a second copy of the current tab when it is tapped again;
                            // onItemClick has already been told true for that reselection.
                            launchSingleTop = true
                            restoreState = true
                        }
                    },
                    icon = item.getIcon(mutableStateOf(currentRoute == item.getRoute())),
                    label = item.getLabel(mutableStateOf(currentRoute == item.getRoute())),
                    alwaysShowLabel = true,
                    selectedContentColor = Color.Black,
                    unselectedContentColor = Color.Black.copy(alpha = 0.4f),
                )
            }
        }
    }
}

@Composable
fun MainScreen(viewModel: SplashViewModel) {
    // With three tasks, indexes 0 to 2 count as preloading and index 3 ends it; derivedStateOf
    // recomposes readers only when the boolean flips.
    val isMainPageInPreloadState by remember {
        derivedStateOf { viewModel.currentTaskIndex.value <= viewModel.tasks.size - 1 }
    }
    // Remembered so the flag survives recomposition; the dialogs read it and the listener
    // registered below writes it.
    val isForeground = remember { mutableStateOf(true) }
    val lifecycleEvent = LocalLifecycleOwner.current.lifecycle.observeAsState()
    // rememberNavController returns the same controller across recompositions, so this assignment
    // keeps the view model pointing at the controller that the bar, Navigation and the jump
    // composable all share.
    viewModel.navController = rememberNavController()
    val systemUiController = rememberSystemUiController()
    // 预加载结束后，系统栏设为白色并使用深色图标
    if (!isMainPageInPreloadState) {
        // Runs after each successful composition for as long as preloading is over.
        SideEffect {
            systemUiController.setSystemBarsColor(
                Color.White.copy(alpha = 1f),
                darkIcons = true
            )
        }
    }
    ImmerseComposable(false) {
        Scaffold(
            bottomBar = { BottomNavigationBar(viewModel.navController!!) }
        ) {
            Column(
                modifier = Modifier.padding(bottom = it.calculateBottomPadding())
            ) {
                // 底部tab有内容页面才显示内容页页面
                if (composableFactory!!.getBottomNavigationItems().size > 0) {
                    // Dialogs share the Box with the NavHost so they draw over the current tab
                    // page; the size check above also keeps Navigation from indexing an empty item
                    // list.
                    Box {
                        Navigation(viewModel.navController!!)
                        if (!isMainPageInPreloadState) {
                            composableFactory.getDialogPopupTasks()
                                .forEach { dialog -> dialog.Show(lifecycleEvent, isForeground) }
                        }
                    }
                }
                // Composed whether or not any tab pages exist.
                BottomNavigationItemJumpComposable(viewModel)
            }
        }
    }

    // Keyed on the context, so the listener is re-registered if the context changes. On dispose it
    // is removed and the factory is told the main screen is gone.
    DisposableEffect(LocalContext.current) {
        val listener = object : ForegroundManager.Listener {

            override fun onBackground() {
                isForeground.value = false
            }

            override fun onForeground() {
                isForeground.value = true
            }
        }
        ForegroundManager.getInstance().addListener(listener)
        onDispose {
            ForegroundManager.getInstance().removeListener(listener)
            composableFactory!!.onMainScreenDispose()
        }
    }
}

@SuppressLint("UnrememberedMutableState")
@Composable
fun Navigation(navController: NavHostController) {
    val lifecycleEvent = LocalLifecycleOwner.current.lifecycle.observeAsState()
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // Created without remember, which the lint suppression on this function allows, so a new
    // derived state is built on each composition.
    val currentRoute by derivedStateOf {
        navBackStackEntry?.destination?.route
    }
    // 每个tab的选中状态，底部弹窗显示时视为未选中
    val isSelectedStates = ArrayList<MutableState<Boolean>>()
    // One state per item, in the same order as forEachIndexed below, so isSelectedStates[index]
    // belongs to that item. Reading bottomSheetVisible here makes a sheet change recompose and
    // rebuild the list.
    for (item in composableFactory!!.getBottomNavigationItems()) {
        isSelectedStates.add(
            mutableStateOf(
                currentRoute == item.getRoute() && !bottomSheetVisible.value
            )
        )
    }
    // The first item's route is the start destination, so the list must not be empty.
    NavHost(
        navController = navController,
        graph = navController.createGraph(
            startDestination = composableFactory!!.getBottomNavigationItems()[0].getRoute()
        ) {
            composableFactory!!.getBottomNavigationItems().forEachIndexed { index, item ->
                composable(item.getRoute()) {
                    // Called each time a destination's content composes, including recompositions,
                    // not only on first display.
                    ComposeBaseApplication.instance!!.onMainPageShown()
                    item.Content(isSelectedStates[index], lifecycleEvent)
                }
            }
        },
        modifier = Modifier.background(Color.White)
    )
}

@Composable
fun RowScope.VocBottomNavigationItem(
    selected: Boolean,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: (@Composable () -> Unit)? = null,
    alwaysShowLabel: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    selectedContentColor: Color = LocalContentColor.current,
    unselectedContentColor: Color = selectedContentColor.copy(alpha = ContentAlpha.medium),
) {
    // Wraps the caller's label so it is drawn in the centered caption style.
    val styledLabel: (@Composable () -> Unit)? = label?.let {
        @Composable {
            val style = MaterialTheme.typography.caption.copy(textAlign = TextAlign.Center)
            ProvideTextStyle(style, content = it)
        }
    }
    // The ripple is unbounded and tinted with the selected color whatever the current selection.
    val ripple = ripple(bounded = false, color = selectedContentColor)

    // selectable with Role.Tab, inside the Row's selectableGroup, exposes the items to
    // accessibility as a tab group.
    Box(
        modifier
            .selectable(
                selected = selected,
                onClick = onClick,
                enabled = enabled,
                role = Role.Tab,
                interactionSource = interactionSource,
                indication = ripple
            )
            .weight(1f),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Adds a fixed gap of 3 through dimenDp above the icon.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .requiredHeight(dimenDp(3))
            )
            icon()
            styledLabel?.invoke()
        }
    }
}
