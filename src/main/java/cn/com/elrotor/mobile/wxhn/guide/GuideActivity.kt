/*
 * Shows the first-start guide as a full-screen horizontal pager of text pages taken from the
 * guide_pages string array. The last page carries a button that finishes the activity. isShown
 * reads a boolean flag that onCreate writes as soon as the guide opens, so callers can use it to
 * decide whether to launch the guide at all.
 */
package cn.com.elrotor.mobile.wxhn.guide

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.mobile.xhnnews.R

/**
 * The guide shown on the first start: a few pages, the last with the button into the app.
 */
class GuideActivity : AppCompatActivity() {

    companion object {
        private const val PREF = "guide"
        private const val KEY_SHOWN = "guide_shown"

        /**
         * Mode 0 is Context.MODE_PRIVATE, and the flag defaults to false, so a fresh install
         * reports the guide as not shown.
         */
        fun isShown(context: Context) =
            context.getSharedPreferences(PREF, 0).getBoolean(KEY_SHOWN, false)
    }

    @OptIn(ExperimentalFoundationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is saved before any page is drawn, so leaving the guide early with back still
        // keeps it from appearing on the next start.
        getSharedPreferences(PREF, 0).edit().putBoolean(KEY_SHOWN, true).apply()
        val pages = resources.getStringArray(R.array.guide_pages)
        setContent {
            // The page count comes straight from the string array, so adding an entry adds a page
            // with no other change.
            val pagerState = rememberPagerState { pages.size }
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                Box(
                    modifier = Modifier.fillMaxSize().background(Color(0xFFD81E06)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = pages[page], color = Color.White, fontSize = 20.scaledSp)
                    // Only the last index gets the enter button; with a one-entry array the first
                    // page is also the last.
                    if (page == pages.size - 1) {
                        Button(
                            onClick = { finish() },
                            colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 60.scaledDp)
                        ) {
                            Text(text = getString(R.string.guide_enter), color = Color(0xFFD81E06))
                        }
                    }
                }
            }
        }
    }
}
