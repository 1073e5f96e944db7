package cn.com.elrotor.composebase.mvvm.composablemodel

/**
 * Marks state of a model that is not written out when the model is serialized.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Exclude
