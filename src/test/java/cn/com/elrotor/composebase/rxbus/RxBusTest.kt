/*
 * Robolectric test of RxBus delivery. Methods marked @Subscribe receive posted objects whose type
 * matches their parameter, subclasses included, and unmarked methods receive nothing. Events are
 * handled on the main thread, and nothing arrives after unregister.
 */
package cn.com.elrotor.composebase.rxbus

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RxBusTest {

    open class Event(val name: String)
    class SubEvent(name: String) : Event(name)

    class Listener {
        val events = ArrayList<String>()
        val threads = ArrayList<Thread>()

        @Subscribe
        fun onEvent(event: Event) {
            events.add(event.name)
            threads.add(Thread.currentThread())
        }

        @Subscribe
        fun onText(text: String) {
            events.add("text:$text")
        }

        fun notSubscribed(event: Event) {
            events.add("wrong:${event.name}")
        }
    }

    @Test
    fun deliversToMatchingSubscribersOnTheMainThreadUntilUnregistered() {
        val listener = Listener()
        val bus = RxBus.getInstance()
        bus.register(listener)
        // The same listener is registered twice, yet each event is recorded once, as the expected
        // list shows.
        bus.register(listener)
        bus.post(Event("a"))
        bus.post(SubEvent("b"))
        bus.post("c")
        // The event posted from a worker thread is recorded on the main thread once the looper
        // runs, as the last recorded thread shows.
        val worker = Thread { bus.post(Event("d")) }
        worker.start()
        worker.join()
        shadowOf(Looper.getMainLooper()).idle()
        bus.unregister(listener)
        // This event is posted after unregister, so it must not appear in the events list.
        bus.post(Event("e"))

        assertEquals(listOf("a", "b", "text:c", "d"), listener.events)
        assertEquals(Looper.getMainLooper().thread, listener.threads.last())
    }
}
