/*
 * Hosts the full AI broadcast pages in one Compose activity. start() puts an int type into the
 * intent, the lazy type property reads it back once, and both ActionBar and Content branch on it.
 * Only TYPE_NEWSPAPER shows the newspaper list; every other value, unknown ones included, goes to
 * GoodMorningBroadcastComposable along with the type.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.composables.BackTitleBar
import cn.com.elrotor.composebase.mvvm.view.BaseComposeActivity
import cn.com.elrotor.mobile.xhnnews.aibroadcast.morning.GoodMorningBroadcastComposable
import cn.com.elrotor.mobile.xhnnews.aibroadcast.newspaper.NewsPaperBroadcastComposable

/**
 * AI播报卡片“查看全部”打开的页面：早安湖南、晚安湖南的往期播报，或电子报播报
 */
class AiBroadcastActivity : BaseComposeActivity() {

    /**
     * A missing extra falls back to TYPE_MORNING, so an intent without "type" opens the morning
     * page.
     */
    private val type by lazy { intent.getIntExtra(EXTRA_TYPE, TYPE_MORNING) }

    @Composable
    override fun ActionBar() = BackTitleBar(
        when (type) {
            TYPE_MORNING -> "早安湖南"
            TYPE_EVENING -> "晚安湖南"
            else -> "电子报播报"
        }
    ) { finish() }

    @Composable
    override fun Content() {
        if (type == TYPE_NEWSPAPER) NewsPaperBroadcastComposable() else GoodMorningBroadcastComposable(type)
    }

    companion object {
        const val EXTRA_TYPE = "type"
        const val TYPE_MORNING = 1
        const val TYPE_EVENING = 2
        const val TYPE_NEWSPAPER = 3

        @JvmStatic
        fun start(context: Context, type: Int) {
            context.startActivity(Intent(context, AiBroadcastActivity::class.java).putExtra(EXTRA_TYPE, type))
        }
    }
}
