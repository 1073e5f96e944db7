/*
 * Robolectric test that SplashViewModel runs its preload tasks in list order once the main looper
 * runs, that it moves on after a task throws, and that it exposes the running task's index. A
 * second start call is ignored.
 */
package cn.com.elrotor.composebase.splashactivity

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {

    @Test
    fun preloadTasksRunInOrderAndAFailureDoesNotStopTheNext() {
        val ran = ArrayList<String>()
        val indexes = ArrayList<Int>()
        val viewModel = SplashViewModel()
        viewModel.start(listOf(
            { indexes.add(viewModel.currentTaskIndex.value); ran.add("config") },
            { indexes.add(viewModel.currentTaskIndex.value); throw IllegalStateException("offline") },
            { indexes.add(viewModel.currentTaskIndex.value); ran.add("guide") }
        ))
        // This second start comes before the first tasks have run, yet its task never runs.
        viewModel.start(listOf({ ran.add("again") }))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("config", "guide"), ran)
        assertEquals(listOf(0, 1, 2), indexes)
        // After all three tasks the index sits one past the last task, at 3.
        assertEquals(3, viewModel.currentTaskIndex.value)
    }
}
