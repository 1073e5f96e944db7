/*
 * Keeps one shared bus backed by a serialized PublishSubject. register scans a subscriber's
 * single-parameter @Subscribe methods and subscribes it once to the subject. Each posted event is
 * matched against those methods' parameter types and passed to deliver. Subscriptions are keyed by
 * the subscriber object, so unregister must get that same object. Only subscribers registered when
 * post runs receive the event.
 */
package cn.com.elrotor.composebase.rxbus

import android.os.Handler
import android.os.Looper
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.lang.reflect.Method

/**
 * The app's event bus. A registered object's @Subscribe methods get each posted event whose type
 * their parameter accepts, on the main thread.
 */
class RxBus private constructor() {

    companion object {
        private val bus = RxBus()

        @JvmStatic
        fun getInstance(): RxBus = bus

        @JvmStatic
        fun getDefault(): RxBus = bus
    }

    /**
     * toSerialized lets post be called from several threads at once without breaking the subject's
     * ordering.
     */
    private val subject: Subject<Any> = PublishSubject.create<Any>().toSerialized()
    private val subscriptions = HashMap<Any, Disposable>()
    private val mainHandler = Handler(Looper.getMainLooper())

    @Synchronized
    fun register(subscriber: Any) {
        // A repeated register of the same object is ignored, so its methods are not called twice
        // per event.
        if (subscriptions.containsKey(subscriber)) return
        // javaClass.methods lists only public methods, including inherited ones.
        val methods = subscriber.javaClass.methods.filter {
            it.isAnnotationPresent(Subscribe::class.java) && it.parameterTypes.size == 1
        }.onEach { it.isAccessible = true }
        subscriptions[subscriber] = subject.subscribe { event ->
            methods.filter { it.parameterTypes[0].isInstance(event) }.forEach { deliver(subscriber, it, event) }
        }
    }

    @Synchronized
    fun unregister(subscriber: Any) {
        subscriptions.remove(subscriber)?.dispose()
    }

    fun post(event: Any) {
        subject.onNext(event)
    }

    private fun deliver(subscriber: Any, method: Method, event: Any) {
        // On the main thread the method runs at once, before post returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            method.invoke(subscriber, event)
        } else {
            // Off the main thread the call is queued on the main looper and runs after post has
            // returned.
            mainHandler.post { method.invoke(subscriber, event) }
        }
    }
}
