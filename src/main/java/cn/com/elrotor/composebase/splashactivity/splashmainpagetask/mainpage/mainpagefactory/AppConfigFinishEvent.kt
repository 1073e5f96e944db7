package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory

/**
 * Posted when the app config has been loaded.
 */
class AppConfigFinishEvent
