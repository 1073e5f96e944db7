package cn.com.elrotor.mobile.xhnnews.aibroadcast

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.composebase.modifierext.onClick
import cn.com.elrotor.composebase.mvvm.view.BaseComposeActivity
import cn.com.elrotor.mobile.xhnnews.aibroadcast.morning.GoodMorningBroadcastComposable
import cn.com.elrotor.mobile.xhnnews.aibroadcast.newspaper.NewsPaperBroadcastComposable

/**
 * AI播报卡片“查看全部”打开的页面：早安湖南、晚安湖南的往期播报，或电子报播报
 */
class AiBroadcastActivity : BaseComposeActivity() {

    private val type by lazy { intent.getIntExtra(EXTRA_TYPE, TYPE_MORNING) }

    @Composable
    override fun ActionBar() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.scaledDp)
        ) {
            VocText(
                text = "返回",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(horizontal = 13.scaledDp)
                    .onClick { finish() },
                color = Color(0xFF333333),
                fontSize = 14.scaledSp
            )
            VocText(
                text = when (type) {
                    TYPE_MORNING -> "早安湖南"
                    TYPE_EVENING -> "晚安湖南"
                    else -> "电子报播报"
                },
                modifier = Modifier.align(Alignment.Center),
                color = Color.Black,
                fontSize = 17.scaledSp,
                fontWeight = FontWeight.Bold
            )
        }
    }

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
