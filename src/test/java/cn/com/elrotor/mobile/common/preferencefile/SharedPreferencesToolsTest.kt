/*
 * Robolectric tests of SharedPreferencesTools, checked against the named preference files
 * directly: likes in "dianzan", login data in "USERINFO" and the vvip list in "CONFIG". userInfo
 * writes the token and uid with commit, so both are stored before the tools read them.
 */
package cn.com.elrotor.mobile.common.preferencefile

import android.content.Context
import cn.com.elrotor.composebase.ComposeBaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedPreferencesToolsTest {

    /**
     * The application object must already be set under the Robolectric runner, or the !! throws.
     */
    private val app = ComposeBaseApplication.application!!

    private fun userInfo(token: String, uid: String) =
        app.getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit()
            .putString("oauth_token", token).putString("uid", uid).commit()

    @Test
    fun commentLikeIsKeptPerCommentAndIgnoredForVvipUsers() {
        SharedPreferencesTools.setCommentLiked(app, "7")

        assertTrue(app.getSharedPreferences("dianzan", Context.MODE_PRIVATE).getBoolean("comment-7", false))
        assertTrue(SharedPreferencesTools.isCommentLiked(app, "7"))
        assertFalse(SharedPreferencesTools.isCommentLiked(app, "8"))

        userInfo("t", "12")
        app.getSharedPreferences("CONFIG", Context.MODE_PRIVATE).edit().putString("vvip-user", "[12]").commit()
        // Once uid 12 is listed in vvip-user, the like already stored for comment 7 is reported as
        // not liked.
        assertFalse(SharedPreferencesTools.isCommentLiked(app, "7"))
    }

    @Test
    fun loginNeedsTokenAndUidUntilCleared() {
        userInfo("t", "")
        // A token alone is not enough: an empty uid counts as logged out.
        assertFalse(SharedPreferencesTools.isLoggedIn())

        userInfo("t", "12")
        assertTrue(SharedPreferencesTools.isLoggedIn())
        assertEquals("t", SharedPreferencesTools.getUserInfo("oauth_token"))

        SharedPreferencesTools.clearUserInfo(app)
        assertFalse(SharedPreferencesTools.isLoggedIn())
    }
}
