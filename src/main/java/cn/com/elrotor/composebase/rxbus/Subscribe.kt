package cn.com.elrotor.composebase.rxbus

/**
 * Marks a method of a registered object that RxBus calls with each posted event of its one
 * parameter's type.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Subscribe
