package cn.com.elrotor.mobile.common.utils

/**
 * Marks a class whose names must stay as they are (beans read by Gson).
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class NotProguard
