/*
 * Robolectric tests of the local database through NewsDBHelper. Favourites (Shoucang rows) are
 * added, counted, looked up and deleted through ShoucangUtil, which reports each finished
 * operation to a Messenger. NewsMenu rows are stored and then queried by ColumnID. The Messenger's
 * handler runs on the main looper, so replies are only collected once that looper is idled.
 */
package cn.com.elrotor.mobile.common.db

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.common.db.tables.NewsMenu
import cn.com.elrotor.mobile.common.db.tables.Shoucang
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShoucangUtilTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test
    fun favouriteAddedOnceThenRemoved() {
        val replies = ArrayList<Int>()
        val messenger = Messenger(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) { replies.add(msg.arg1) }
        })
        val shoucang = Shoucang().apply { newsID = "n1"; title = "t" } // ClassID null as WenZheng stores it
        // Both calls add the same newsID, yet the count below expects a single row.
        ShoucangUtil.addShoucang(context, "", shoucang, messenger)
        ShoucangUtil.addShoucang(context, "", shoucang, messenger)
        assertEquals(1, ShoucangUtil.getShoucangStatus(context, "n1", "", "0", ""))
        assertEquals(1, NewsDBHelper.getInstance(context).getDBDao(Shoucang::class.java).countOf())
        ShoucangUtil.deleteShoucang(context, "", "n1", "", "0", messenger)
        assertEquals(0, ShoucangUtil.getShoucangStatus(context, "n1", "", "0", ""))
        // Replies are posted to the main looper, and idling it delivers them. The expected list
        // has arg1 = 1 for each add, including the repeated one, and for the delete.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 1, 1), replies)
    }

    @Test
    fun menusKeptPerColumn() {
        val dao = NewsDBHelper.getInstance(context).getDBDao(NewsMenu::class.java)
        dao.create(NewsMenu().apply { ColumnID = "3015"; Title = "a"; newsType = 12 })
        dao.create(NewsMenu().apply { ColumnID = "9"; Title = "b" })
        val menus = dao.queryForEq("ColumnID", "3015")
        assertEquals(listOf("a"), menus.map { it.Title })
        // The numeric newsType 12 stored on the menu comes back through getRouter() as the
        // NewsType whose code is the string "12".
        assertEquals("12", menus[0].getRouter().newsType.value)
    }
}
