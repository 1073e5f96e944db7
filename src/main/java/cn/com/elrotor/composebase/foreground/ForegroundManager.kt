/*
 * Tracks the app's activities and how many are started, and tells listeners when the app goes to
 * the background or comes back. init registers the single shared instance with the Application.
 * From then on, the lifecycle callbacks keep the activity list ordered with the top activity last
 * and keep startedCount up to date. A stop caused by a configuration change is remembered so that
 * the following start is not reported.
 */
package cn.com.elrotor.composebase.foreground

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.splashactivity.BaseSplashActivity

/**
 * Follows the activities of the app: which one is on top, and whether the app is in the
 * foreground. Listeners hear when the app goes to the background and comes back.
 */
class ForegroundManager private constructor() : Application.ActivityLifecycleCallbacks {

    interface Listener {
        fun onBackground()
        fun onForeground()
    }

    companion object {
        private val manager = ForegroundManager()

        @JvmStatic
        fun getInstance(): ForegroundManager = manager

        @JvmStatic
        fun init(application: Application) {
            application.registerActivityLifecycleCallbacks(manager)
        }
    }

    private val activities = ArrayList<Activity>()
    private val listeners = ArrayList<Listener>()
    private var startedCount = 0
    private var changingConfigurations = false

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun getCurrentActivity(): Activity? = activities.lastOrNull()

    // 从当前页面打开；没有页面时从 Application 新开任务栈
    fun startActivity(intent: Intent) {
        // appContext is set in the Application's onCreate, and this line throws before then.
        // NEW_TASK is added only on the fallback path, because a non-activity context needs it to
        // start an activity.
        val context: Context = getCurrentActivity()
            ?: ComposeBaseApplication.appContext!!.also { intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        context.startActivity(intent)
    }

    /**
     * Closes every activity above the main page, so it comes to the front.
     */
    fun backToMainActivity() {
        val main = activities.indexOfLast { it is BaseSplashActivity }
        if (main < 0) return
        // With [splash, detail, comment], main is 0 and both detail and comment are finished. The
        // sub-list is copied first because finishing leads onActivityDestroyed to remove entries
        // from the list.
        activities.subList(main + 1, activities.size).toList().forEach { it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // On rotation the old activity stops with changingConfigurations true, so neither the drop
        // to zero nor the next start reports anything. Pressing home stops with it false, so
        // onBackground fires, and the next start fires onForeground.
        if (startedCount++ == 0 && !changingConfigurations) {
            listeners.toList().forEach { it.onForeground() }
        }
        changingConfigurations = false
    }

    override fun onActivityResumed(activity: Activity) {
        // 最上层的activity放到最后
        if (activities.remove(activity)) activities.add(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        changingConfigurations = activity.isChangingConfigurations
        if (--startedCount == 0 && !changingConfigurations) {
            listeners.toList().forEach { it.onBackground() }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }
}
