package cn.com.elrotor.composebase.splashactivity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch

/**
 * Runs the preload tasks one after another. currentTaskIndex points at the running task and
 * equals tasks.size once all have finished; a task that fails does not stop the next.
 */
class SplashViewModel : ViewModel() {

    var tasks: List<suspend () -> Unit> = emptyList()
        private set

    private val taskIndex: MutableState<Int> = mutableStateOf(0)
    val currentTaskIndex: State<Int> = taskIndex

    var navController: NavHostController? = null

    fun start(preloadTasks: List<suspend () -> Unit>) {
        if (tasks.isNotEmpty()) return
        tasks = preloadTasks
        viewModelScope.launch {
            tasks.forEach { task ->
                runCatching { task() }
                taskIndex.value++
            }
        }
    }
}
