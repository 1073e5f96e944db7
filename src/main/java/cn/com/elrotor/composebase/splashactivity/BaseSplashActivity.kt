/*
 * Starts the preload list in the SplashViewModel, registers the main page factory on the event bus
 * and sets MainPageComposable as content. SplashScreen covers the page while currentTaskIndex is
 * below the task count, and subclasses may override it. When the activity finishes for good,
 * onDestroy unregisters and releases the factory.
 */
package cn.com.elrotor.composebase.splashactivity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.MainPageComposable
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.composableFactory

/**
 * Hosts the main page. The splash covers it while the preload tasks run.
 */
abstract class BaseSplashActivity : AppCompatActivity() {

    protected lateinit var viewModel: SplashViewModel

    /**
     * Run in order before the main page is shown.
     */
    abstract fun getPreloadTasks(): List<suspend () -> Unit>

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider returns the same SplashViewModel after a configuration change, and
        // start ignores a repeat call once tasks are set, so a rotation does not rerun a non-empty
        // preload list.
        viewModel = ViewModelProvider(this)[SplashViewModel::class.java]
        viewModel.start(getPreloadTasks())
        composableFactory?.registerEventBus()
        setContent {
            MainPageComposable(viewModel)
        }
    }

    @Composable
    open fun SplashScreen() {
        // currentTaskIndex is compose state, so this recomposes as each task ends. With three
        // tasks the box shows for indexes 0 to 2 and disappears at 3.
        if (viewModel.currentTaskIndex.value < viewModel.tasks.size) {
            Box(
                modifier = Modifier.fillMaxSize().background(Color.White),
                contentAlignment = Alignment.Center
            ) {
                Text(text = applicationInfo.loadLabel(packageManager).toString(), fontSize = 24.scaledSp, color = Color(0xFFD81E06))
            }
        }
    }

    override fun onDestroy() {
        // isFinishing is false on a configuration change, so the factory survives rotation and is
        // torn down only when the activity really ends.
        if (isFinishing) {
            composableFactory?.let {
                RxBus.getInstance().unregister(it)
                it.release()
            }
        }
        super.onDestroy()
    }
}
