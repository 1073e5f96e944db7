/*
 * Renders an AI chat screen with Jetpack Compose on top of BaseComposeActivity. Shared state such
 * as messages, loading, agent and the question lists is read from an AiChatComposeModel that
 * initViewModel obtains. ComposableContent stacks a status-bar spacer, ActionBar and Content.
 * Content shows the agent header and the question sections, then each message through
 * MessageComposable, which sends the user's own messages to MineMessageItem and the rest to
 * AiMessageItem, where the message type picks a markdown, news or event layout. BottomBar and
 * every question entry call sendMessage, while the stop button, the clean icon and onPause call
 * cancelStream.
 */
package cn.com.elrotor.mobile.xhnnews.aichat

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.ImmerseComposable
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.composebase.modifierext.onClick
import cn.com.elrotor.composebase.dimen.toColor
import cn.com.elrotor.composebase.mvvm.view.BaseComposeActivity
import cn.com.elrotor.composebase.theme.appFontFamily
import cn.com.elrotor.composebase.theme.appFontResource
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.beans.Agent
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.aichat.markdowntext.MarkdownText
import cn.com.elrotor.mobile.xhnnews.aichat.model.AiChatEventsViewModel
import cn.com.elrotor.mobile.xhnnews.aichat.model.AiChatMessageViewModel
import cn.com.elrotor.mobile.xhnnews.aichat.model.AiChatNewsViewModel
import com.google.gson.reflect.TypeToken
import java.util.Calendar

/**
 * Every composable below reads viewModel, which is lateinit. initViewModel must assign it before
 * the first composition, or the first read throws UninitializedPropertyAccessException.
 */
class AiChatActivity : BaseComposeActivity() {

    private val tag = "AiChatActivity"

    /**
     * The single model that all composables read and call into. Lists such as messages are read
     * directly on each composition, and the clean icon in ActionBar clears messages in place.
     */
    private lateinit var viewModel: AiChatComposeModel

    override fun initViewModel() {
        // ViewModelProvider scoped to this activity returns the same AiChatComposeModel instance
        // across configuration changes. The conversation and loading state therefore outlive a
        // recreated activity.
        viewModel = ViewModelProvider(this)[AiChatComposeModel::class.java]
    }


    /**
     * Header row for the agent. It shows a 52 dp circular avatar, then a column weighted to take
     * the rest of the width that holds a time-of-day image and the agent description. A null
     * agentDesc shows as an empty string.
     */
    @Composable
    fun AiAgentComposable(agent: Agent) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 4.scaledDp, end = 11.scaledDp, bottom = 15.scaledDp)
        ) {
            VocAsyncImage(
                modifier = Modifier
                    .size(52.scaledDp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
                model = agent.agentAvator
            )
            Column(
                modifier = Modifier
                    .padding(start = 12.scaledDp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top
            ) {
                // getTimeIconRes reads the device hour each time this recomposes. Hours 6–7, 8–11,
                // 12–13 and 14–17 each map to their own image, and every other hour falls to
                // ic_ai_time_4. For example, 9 o'clock gives ic_ai_time_1, while 3 o'clock and 20
                // o'clock both give ic_ai_time_4.
                VocAsyncImage(
                    modifier = Modifier
                        .width(82.scaledDp)
                        .height(16.scaledDp),
                    model = getTimeIconRes()
                )
                VocText(
                    modifier = Modifier.padding(top = 6.scaledDp),
                    text = agent.agentDesc ?: "",
                    color = "#1F2524".toColor(),
                    fontSize = 10.scaledSp,
                    lineHeight = 15.scaledSp
                )
            }
        }
    }

    /**
     * Draws an event-type answer, whose answer string holds a JSON array. The string is parsed
     * into AiChatEventsViewModel items with Gson on every composition, so each recomposition of
     * this message parses it again.
     */
    @Composable
    fun AiEventsComposable(data: AiChatMessageViewModel) {
        // Any exception thrown while parsing becomes null. A malformed answer therefore draws
        // nothing for this block instead of propagating the error out of composition.
        val eventsList = try {
            GsonUtils.fromJson<ArrayList<AiChatEventsViewModel>>(
                data.answer.value,
                object : TypeToken<ArrayList<AiChatEventsViewModel>>() {}.type
            )
        } catch (e: Exception) {
            null
        }
        // Only a non-null result renders. An empty array still draws the white column, with just
        // the optional title and the optional view-more button.
        eventsList?.let {
            Column(
                modifier = Modifier
                    .padding(start = 13.scaledDp, top = 13.scaledDp, end = 13.scaledDp)
                    .background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title shows only when answerTitle is neither null nor empty. The `?: ""`
                // below only satisfies the nullable type after that check.
                if (!data.answerTitle.value.isNullOrEmpty())
                    VocText(
                        modifier = Modifier.padding(bottom = 9.scaledDp),
                        text = data.answerTitle.value ?: "",
                        color = Color.Black,
                        fontSize = 15.scaledSp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 17.scaledSp
                    )
                // Loops by index so the click lambda can reach eventsList[event].url. Each event
                // draws a full-width 84 dp banner, stretched with FillBounds, and then its name on
                // one ellipsized line.
                for (event in eventsList.indices) {
                    Column(
                        modifier = Modifier
                            .padding(bottom = 13.scaledDp)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        VocAsyncImage(
                            modifier = Modifier
                                .padding(bottom = 7.scaledDp)
                                .fillMaxWidth()
                                .height(84.scaledDp)
                                .clip(RoundedCornerShape(3.scaledDp))
                                .onClick {
                                    // Tapping a banner opens that event's url through the web view
                                    // service, using the application context rather than the
                                    // activity.
                                    SPIInstance.webViewService.openUrl(
                                        ComposeBaseApplication.appContext,
                                        eventsList[event].url
                                    )
                                },
                            contentScale = ContentScale.FillBounds,
                            isCrossfade = true,
                            model = eventsList[event].pic
                        )
                        VocText(
                            text = eventsList[event].name,
                            color = Color.Black,
                            fontSize = 14.scaledSp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            lineHeight = 19.scaledSp,
                        )
                    }
                }
                // The '查看更多' (view more) button appears only when skipMoreUrl is non-empty.
                // orEmpty in the click handler covers the value being read again at click time,
                // when it could differ from what was composed.
                if (!data.skipMoreUrl.value.isNullOrEmpty()) {
                    Box(
                        modifier = Modifier
                            .padding(bottom = 10.scaledDp)
                            .fillMaxWidth()
                            .height(31.scaledDp)
                            .clip(RoundedCornerShape(7.scaledDp))
                            .background("#F6FBFF".toColor())
                            .onClick {
                                SPIInstance.webViewService.openUrl(
                                    ComposeBaseApplication.appContext,
                                    data.skipMoreUrl.value.orEmpty()
                                )
                            }
                    )
                    {
                        // Centers the label and a small 5×8 arrow image as one row inside the 31
                        // dp rounded box.
                        Row(
                            modifier = Modifier.align(Alignment.Center),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            VocText(
                                text = "查看更多",
                                color = "#3F82EE".toColor(),
                                fontSize = 12.scaledSp,
                                lineHeight = 17.scaledSp
                            )
                            VocAsyncImage(
                                modifier = Modifier
                                    .padding(start = 3.scaledDp)
                                    .width(5.scaledDp)
                                    .height(8.scaledDp),
                                model = R.mipmap.ic_aichat_events_arrow
                            )
                        }
                    }

                }
            }
        }
    }

    /**
     * Draws a non-user message as a white bubble whose top-start corner is 3 dp while the other
     * corners are 12 dp, followed by an optional grey note. The bubble body depends on data.type.
     */
    @Composable
    fun AiMessageItem(data: AiChatMessageViewModel) {
        Column(modifier = Modifier.padding(bottom = 13.scaledDp)) {

            Row(
                modifier = Modifier
                    .padding(bottom = 6.scaledDp)
                    .clip(RoundedCornerShape(3.scaledDp, 12.scaledDp, 12.scaledDp, 12.scaledDp))
                    .background(Color.White)
            ) {
                // Types are matched as strings. '2' is drawn by AiNewsComposable and '3' by
                // AiEventsComposable. '4', '0' and '1' are drawn as markdown text, and any other
                // value falls to the update notice in else.
                when (data.type.value) {
                    "2" -> {
                        AiNewsComposable(data)
                    }

                    "3" -> {
                        AiEventsComposable(data)
                    }

                    "4", "0", "1" -> {
                        // 回答为空时显示思考中提示
                        val response = data.answer.value.ifEmpty {
                            "${AppConfigInstance.appConfigData?.agent?.agentName ?: "小辣萌"}正在努力思考中..."
                        }
                        // Until answer has text, the shown text names the agent from
                        // AppConfigInstance, or the built-in default name when the config or agent
                        // is missing. Once answer is non-empty it replaces that text on
                        // recomposition. linkClick passes its argument straight to openUrl.
                        MarkdownText(
                            text = response,
                            modifier = Modifier.padding(horizontal = 12.scaledDp, vertical = 11.scaledDp),
                            color = "#3F82EE".toColor(),
                            fontResource = appFontResource(),
                            style = TextStyle(
                                color = Color.Black,
                                fontSize = 14.scaledSp,
                                lineHeight = 17.scaledSp
                            ),
                            linkClick = {
                                SPIInstance.webViewService.openUrl(ComposeBaseApplication.appContext, it)
                            }
                        )
                    }

                    else -> {
                        // Unknown types show a fixed notice asking the user to update the client.
                        // No link handler is passed here.
                        MarkdownText(
                            text = "当前版本不支持，请更新到最新版客户端",
                            modifier = Modifier.padding(horizontal = 12.scaledDp, vertical = 11.scaledDp),
                            fontResource = appFontResource(),
                            style = TextStyle(
                                color = Color.Black,
                                fontSize = 14.scaledSp,
                                lineHeight = 17.scaledSp
                            )
                        )
                        // This runs once when the unsupported branch enters the composition, so
                        // reaching this branch calls cancelStream(false) as well as showing the notice.
                        LaunchedEffect(Unit) {
                            viewModel.cancelStream(false)
                        }
                    }
                }
            }
            // The grey note under the bubble is drawn only when note is non-empty, indented 14 dp
            // to line up with the bubble text.
            if (!data.note.value.isNullOrEmpty()) {
                VocText(
                    modifier = Modifier.padding(start = 14.scaledDp),
                    text = data.note.value ?: "",
                    color = "#ABABAB".toColor(),
                    fontSize = 11.scaledSp,
                    lineHeight = 15.scaledSp
                )
            }
        }
    }

    /**
     * Draws a news-type answer. The answer string is parsed as a JSON array of
     * AiChatNewsViewModel, with the same per-composition parse and exception-to-null handling as
     * AiEventsComposable. context is captured here for the entry click, while the thumbnail click
     * uses the application context.
     */
    @Composable
    fun AiNewsComposable(data: AiChatMessageViewModel) {
        val context = LocalContext.current
        val newsList = try {
            GsonUtils.fromJson<ArrayList<AiChatNewsViewModel>>(
                data.answer.value,
                object : TypeToken<ArrayList<AiChatNewsViewModel>>() {}.type
            )
        } catch (e: Exception) {
            null
        }
        // An empty but valid array still draws desc, the title and the view-more button, just with
        // no entries.
        newsList?.let {
            Column(
                modifier = Modifier
                    .background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // desc, when present, gets a light blue band followed by a 1 dp divider that
                // separates it from the list.
                if (!data.desc.value.isNullOrEmpty()) {
                    VocText(
                        text = data.desc.value ?: "",
                        modifier = Modifier
                            .background("#F5FBFF".toColor())
                            .padding(13.scaledDp),
                        color = "#0C2232".toColor(),
                        fontSize = 14.scaledSp,
                        lineHeight = 19.scaledSp
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background("#E2F2FB".toColor())
                    )
                }
                if (!data.answerTitle.value.isNullOrEmpty())
                    VocText(
                        modifier = Modifier.padding(13.scaledDp),
                        text = data.answerTitle.value ?: "",
                        color = Color.Black,
                        fontSize = 15.scaledSp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 17.scaledSp
                    )
                // Each entry reads newsList[i] into model once, so all parts of the entry refer to
                // the same item.
                for (i in newsList.indices) {
                    val model = newsList[i]
                    Column(
                        modifier = Modifier
                            .padding(start = 13.scaledDp, end = 13.scaledDp, bottom = 13.scaledDp)
                            .fillMaxWidth()
                            .onClick {
                                // The whole entry is clickable and opens model.url. The thumbnail
                                // below has its own handler that opens the same url.
                                SPIInstance.webViewService.openUrl(context, model.url)
                            },
                        verticalArrangement = Arrangement.Top
                    ) {
                        Row(
                            modifier = Modifier
                                .padding(bottom = 13.scaledDp)
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Column(modifier = Modifier.weight(1f)) {
                                // The fixed 38 dp height is sized for the two-line maximum at the
                                // 19 line height (2 × 19). Entries with one-line titles therefore
                                // keep the same row height as wrapped ones.
                                VocText(
                                    text = model.title,
                                    color = Color.Black,
                                    fontSize = 14.scaledSp,
                                    lineHeight = 19.scaledSp,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(38.scaledDp),
                                    maxLines = 2,
                                    overflow = TextOverflow.Ellipsis
                                )
                                Row(
                                    modifier = Modifier
                                        .padding(top = 2.scaledDp)
                                        .fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    VocText(
                                        text = model.class_name,
                                        color = "#9B9B9B".toColor(),
                                        fontSize = 10.scaledSp,
                                        lineHeight = 14.scaledSp
                                    )
                                    // publish_time is formatted by DateUtil.formatTime and drawn 6
                                    // dp after class_name on the same grey meta line.
                                    VocText(
                                        modifier = Modifier.padding(start = 6.scaledDp),
                                        text = DateUtil.formatTime(model.publish_time),
                                        color = "#9B9B9B".toColor(),
                                        fontSize = 10.scaledSp,
                                        lineHeight = 14.scaledSp
                                    )
                                }
                            }
                            // The 76×50 thumbnail is drawn only when picture_url is non-empty.
                            // Without it, the weighted text column takes the full width.
                            if (!model.picture_url.isNullOrEmpty()) {
                                VocAsyncImage(
                                    modifier = Modifier
                                        .padding(start = 8.scaledDp)
                                        .width(76.scaledDp)
                                        .height(50.scaledDp)
                                        .clip(RoundedCornerShape(3.scaledDp))
                                        .onClick {
                                            SPIInstance.webViewService.openUrl(
                                                ComposeBaseApplication.appContext,
                                                newsList[i].url
                                            )
                                        },
                                    contentScale = ContentScale.Crop,
                                    isCrossfade = true,
                                    model = model.picture_url
                                )
                            }
                        }
                        // A 0.5 dp divider follows every entry, including the last one, before the
                        // view-more button.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(0.5.dp)
                                .background("#F3F3F3".toColor())
                        )
                    }
                }
                // Same view-more button as in the events layout, but with 13 dp side padding added
                // here. The news column has no horizontal padding of its own, while the events
                // column already applies it.
                if (!data.skipMoreUrl.value.isNullOrEmpty()) {
                    Box(
                        modifier = Modifier
                            .padding(start = 13.scaledDp, end = 13.scaledDp, bottom = 10.scaledDp)
                            .fillMaxWidth()
                            .height(31.scaledDp)
                            .clip(RoundedCornerShape(7.scaledDp))
                            .background("#F6FBFF".toColor())
                            .onClick {
                                SPIInstance.webViewService.openUrl(
                                    ComposeBaseApplication.appContext,
                                    data.skipMoreUrl.value.orEmpty()
                                )
                            }
                    ) {
                        Row(
                            modifier = Modifier.align(Alignment.Center),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            VocText(
                                text = "查看更多",
                                color = "#3F82EE".toColor(),
                                fontSize = 12.scaledSp,
                                lineHeight = 17.scaledSp
                            )
                            VocAsyncImage(
                                modifier = Modifier
                                    .padding(start = 3.scaledDp)
                                    .width(5.scaledDp)
                                    .height(8.scaledDp),
                                model = R.mipmap.ic_aichat_events_arrow
                            )
                        }
                    }

                }
            }
        }
    }

    /**
     * isMine selects the layout: the user's own messages go to the right-aligned bubble and all
     * others to AiMessageItem.
     */
    @Composable
    fun MessageComposable(data: AiChatMessageViewModel) {
        if (data.isMine) {
            MineMessageItem(data)
        } else
            AiMessageItem(data)
    }

    /**
     * Input row plus a send or stop button, followed by a spacer sized to the navigation bar. The
     * typed text is local remembered state, so it lives only as long as BottomBar stays in the
     * composition.
     */
    @Composable
    fun BottomBar() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 13.scaledDp, topEnd = 13.scaledDp))
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.scaledDp, top = 13.scaledDp, end = 14.scaledDp, bottom = 13.scaledDp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                var text by remember {
                    mutableStateOf("")
                }
                // This local is the inverse of viewModel.loading. It is true when the field should
                // accept input, so the field is disabled while a reply is loading.
                val loading = !viewModel.loading.value
                // The fixed 259 dp width leaves room for the 8 dp gap and 27 dp button in the row.
                // singleLine false with a 35 dp minimum height lets the field grow as the question
                // wraps. The placeholder switches to 'AI生成中...' while loading.
                CustomEdit(
                    value = text,
                    onValueChange = { text = it },
                    singleLine = false,
                    enabled = loading,
                    textStyle = TextStyle(
                        fontSize = 14.scaledSp,
                        fontFamily = appFontFamily(),
                        lineHeight = 17.scaledSp
                    ),
                    placeholder = if (viewModel.loading.value) "AI生成中..." else "请输入你的问题或需求",
                    modifier = Modifier
                        .width(259.scaledDp)
                        .heightIn(min = 35.scaledDp)
                        .clip(RoundedCornerShape(16.scaledDp))
                        .background("#F5F7F8".toColor())
                        .padding(start = 13.scaledDp, top = 7.scaledDp, end = 13.scaledDp, bottom = 7.scaledDp)
                )
                // The icon is chosen in priority order. Loading shows stop even if text is typed.
                // Otherwise non-empty text shows send, and empty text shows ic_aichat_unsend.
                VocAsyncImage(
                    model = when {
                        viewModel.loading.value -> {
                            R.mipmap.ic_aichat_stop
                        }
                        text.isNotEmpty() -> {
                            R.mipmap.ic_aichat_send
                        }
                        else -> {
                            R.mipmap.ic_aichat_unsend
                        }
                    },
                    modifier = Modifier
                        .padding(start = 8.scaledDp)
                        .size(27.scaledDp)
                        .onClick {
                            // While loading, a tap only calls cancelStream(). Otherwise empty text
                            // does nothing. Non-empty text hides the keyboard using the focused
                            // view's window token (null when nothing has focus), sends the text,
                            // then clears the field. Text made only of spaces still counts as
                            // non-empty.
                            if (viewModel.loading.value) {
                                viewModel.cancelStream()
                            } else {
                                if (text.isNotEmpty()) {
                                    val imm: InputMethodManager =
                                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                                    val v: View? = this@AiChatActivity.currentFocus
                                    imm.hideSoftInputFromWindow(v?.windowToken, 0)
                                    viewModel.sendMessage(text)
                                    text = ""
                                }
                            }
                        }
                )
            }
//                底部导航栏填充
            Spacer(
                modifier = Modifier.navigationBarsPadding()
            )
        }
    }

    /**
     * Horizontally scrolling row of 121×85 image cards. Tapping a card sends its question as a new
     * message.
     */
    @Composable
    fun CardQaComposable(dataList: List<AiChatAgentBean.QaItem>) {
        val xScrollState = rememberScrollState()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 13.scaledDp)
                .horizontalScroll(xScrollState)
        ) {
            for (data in dataList.indices) {
                VocAsyncImage(
                    modifier = Modifier
                        .padding(end = 4.scaledDp)
                        .width(121.scaledDp)
                        .height(85.scaledDp)
                        .clip(RoundedCornerShape(10.scaledDp))
                        .onClick {
                            // A null question is sent as an empty string rather than skipping the
                            // call.
                            viewModel.sendMessage(dataList[data].question ?: "")
                        },
                    model = dataList[data].imageUrl,
                    contentScale = ContentScale.Crop,
                    isCrossfade = true
                )
            }
        }
    }

    /**
     * Right-aligned bubble for the user's own text, taken from the answer field. The top-end
     * corner is 3 dp against 12 dp elsewhere, and the background is a blue linear gradient.
     */
    @Composable
    fun MineMessageItem(data: AiChatMessageViewModel) {
        Row(
            modifier = Modifier
                .padding(bottom = 13.scaledDp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
        ) {
            VocText(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.scaledDp, 3.scaledDp, 12.scaledDp, 12.scaledDp))
                    .background(
                        Brush.linearGradient(
                            listOf(
                                "#10CBFF".toColor(),
                                "#0099FF".toColor()
                            )
                        ),
                    )
                    .padding(horizontal = 12.scaledDp, vertical = 11.scaledDp),
                text = data.answer.value,
                color = Color.White,
                fontSize = 14.scaledSp,
                lineHeight = 17.scaledSp
            )
        }
    }

    /**
     * Quick-question strip pinned to the bottom of Content's Box. Its 28 dp height plus 8 dp
     * vertical padding on each side totals 44 dp, which matches the bottom padding Content
     * reserves when quickQaList is non-empty.
     */
    @Composable
    fun QuickQaComposable(dataList: List<AiChatAgentBean.QaItem>, boxScope: BoxScope) {
        val xScrollState = rememberScrollState()
        Row(
            modifier = with(boxScope) {
                Modifier
                    .padding(vertical = 8.scaledDp)
                    .fillMaxWidth()
                    .height(28.scaledDp)
                    .align(Alignment.BottomStart)
            }
                .horizontalScroll(xScrollState)
        ) {
            for (data in dataList.indices) {
                // Each chip shows the question text and sends that same text when tapped. A null
                // question shows and sends an empty string.
                VocText(
                    modifier = Modifier
                        .padding(end = 10.scaledDp)
                        .clip(RoundedCornerShape(5.scaledDp))
                        .background(Color.White)
                        .padding(horizontal = 9.scaledDp, vertical = 6.scaledDp)
                        .onClick {
                            viewModel.sendMessage(dataList[data].question ?: "")
                        },
                    text = dataList[data].question ?: "",
                    color = Color.Black,
                    fontSize = 13.scaledSp,
                    lineHeight = 15.scaledSp
                )
            }
        }
    }

    /**
     * White card that lists suggested questions under the '你可以试着问我：' (you can try asking me)
     * header. The rows come from the dataList argument, which Content passes as visibleQaList.
     */
    @Composable
    fun RecommendQaComposable(dataList: List<AiChatAgentBean.QaItem>) {
        Column(
            modifier = Modifier
                .width(294.scaledDp)
                .padding(bottom = 13.scaledDp)
                .clip(RoundedCornerShape(11.scaledDp))
                .background(Color.White),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 13.scaledDp, top = 15.scaledDp, end = 13.scaledDp, bottom = 12.scaledDp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                VocText(
                    modifier = Modifier
                        .weight(1f),
                    text = "你可以试着问我：",
                    color = "#60697C".toColor(),
                    fontSize = 12.scaledSp,
                    lineHeight = 15.scaledSp
                )
                // The '换一换' (change) control appears only when the full recommendQaList, not the
                // shown dataList, has more than 3 entries. For example, 5 entries show it and 3 do
                // not.
                if (viewModel.recommendQaList.size > 3) {
                    VocAsyncImage(model = R.mipmap.ic_aichat_change, modifier = Modifier.size(12.scaledDp))
                    VocText(
                        modifier = Modifier
                            .padding(start = 3.scaledDp)
                            .onClick {
                                // Delegates to resetVisibleQaList. Content reads visibleQaList
                                // again on recomposition, so whatever that method changes there is
                                // what this card then lists.
                                viewModel.resetVisibleQaList()
                            },
                        text = "换一换",
                        color = "#387EEE".toColor(),
                        fontSize = 12.scaledSp,
                        lineHeight = 17.scaledSp
                    )
                }
            }
            for (data in dataList.indices) {
                RecommendQaItem(dataList[data])
            }

        }
    }


    /**
     * One 35 dp suggestion row made of a small dot, the question and an arrow. The whole row sends
     * the question when tapped, and a null question sends an empty string.
     */
    @Composable
    fun RecommendQaItem(data: AiChatAgentBean.QaItem) {
        Row(
            modifier = Modifier
                .padding(start = 9.scaledDp, end = 9.scaledDp, bottom = 6.scaledDp)
                .fillMaxWidth()
                .height(35.scaledDp)
                .clip(RoundedCornerShape(3.scaledDp))
                .background("#F7FBFE".toColor())
                .padding(start = 10.scaledDp, end = 9.scaledDp)
                .onClick {
                    viewModel.sendMessage(data.question ?: "")
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(3.scaledDp)
                    .clip(CircleShape)
                    .background("#9DC9FF".toColor())
            )
            VocText(
                modifier = Modifier
                    .padding(start = 5.scaledDp, end = 5.scaledDp)
                    .weight(1f),
                text = data.question ?: "",
                color = "#000000".toColor(),
                lineHeight = 17.scaledSp,
                fontSize = 14.scaledSp
            )
            VocAsyncImage(model = R.mipmap.ic_aichat_arrow, modifier = Modifier.size(20.scaledDp))
        }
    }

    // 按当前时段选择问候图
    fun getTimeIconRes() = Calendar.getInstance().get(Calendar.HOUR_OF_DAY).let { hour ->
        when (hour) {
            in 6..7 -> R.mipmap.ic_ai_time_0
            in 8..11 -> R.mipmap.ic_ai_time_1
            in 12..13 -> R.mipmap.ic_ai_time_2
            in 14..17 -> R.mipmap.ic_ai_time_3
            else -> R.mipmap.ic_ai_time_4
        }
    }

    /**
     * Leaving the foreground calls cancelStream() with its default argument. This is the same call
     * the stop button and the clean icon make, unlike the unsupported-type branch, which passes
     * false.
     */
    override fun onPause() {
        super.onPause()
        viewModel.cancelStream()
    }

    //    标题
    @Composable
    override fun ActionBar() {
        // 36 dp title row. The close icon finishes the activity, the agent name is centered in the
        // weighted middle box (empty while agent is null), and the clean icon sits on the right.
        Row(
            modifier = Modifier
                .height(36.scaledDp)
                .fillMaxWidth()
                .padding(start = 9.scaledDp, end = 13.scaledDp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            VocAsyncImage(
                modifier = Modifier
                    .height(25.scaledDp)
                    .width(25.scaledDp)
                    .onClick { finish() },
                model = R.mipmap.ic_ai_chat_close,
                contentScale = ContentScale.Inside
            )
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                VocText(
                    text = viewModel.agent.value?.agentName ?: "",
                    color = "#1D3152".toColor(),
                    fontSize = 15.scaledSp,
                    fontWeight = FontWeight.Bold
                )
            }
            VocAsyncImage(
                modifier = Modifier
                    .height(15.scaledDp)
                    .width(16.scaledDp)
                    .onClick {
                        // Cancels first, as the stop button does, then empties messages. Content
                        // draws messages only when the list is non-empty, so afterwards only the
                        // header and question sections remain.
                        viewModel.cancelStream()
                        viewModel.messages.clear()
                    },
                model = R.mipmap.ic_ai_chat_clean,
                contentScale = ContentScale.Inside
            )
        }
    }

    /**
     * Root of the screen. The status bar height is converted from pixels to dp with LocalDensity,
     * and a spacer of that height pushes ActionBar below the status bar inside ImmerseComposable.
     */
    @Composable
    override fun ComposableContent() {
        val context = LocalContext.current
        val statusBarHeight = with(LocalDensity.current) { Tools.getStatusBarHeight(context).toDp() }
        ImmerseComposable(false, false) {
            Column(modifier = Modifier.fillMaxSize()) {
                Spacer(modifier = Modifier.height(statusBarHeight))
                ActionBar()
                Content()
            }
        }
    }

    @Composable
    override fun Content() {
        // imePadding on the outer column lifts everything, including BottomBar, above the
        // on-screen keyboard.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 13.scaledDp)
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The weighted Box takes all height left over after BottomBar. It holds the scrolling
            // message column plus the quick-question strip drawn on top of its bottom edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 13.scaledDp, end = 13.scaledDp)
                    .weight(1f)
            ) {
                // A single scroll state for the whole conversation column, remembered across
                // recompositions so the position survives new messages.
                val scrollState = rememberScrollState()
                // 有快捷问题时为底部快捷栏留出空间
                val bottomPadding = if (viewModel.quickQaList.isNotEmpty()) 44.scaledDp else 0.dp
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = bottomPadding)
                        .verticalScroll(scrollState)
                ) {
                    viewModel.agent.value?.let { AiAgentComposable(it) }
                    // The suggestion card shows only when the full recommended list is non-empty,
                    // but it renders visibleQaList.
                    if (viewModel.recommendQaList.isNotEmpty()) {
                        RecommendQaComposable(viewModel.visibleQaList)
                    }
                    if (viewModel.cardQaList.isNotEmpty()) {
                        CardQaComposable(viewModel.cardQaList)
                    }
                    if (viewModel.messages.isNotEmpty()) {
                        // Messages are drawn in list order by index. Each one re-reads
                        // viewModel.messages, so additions and clears show on the next
                        // recomposition.
                        for (message in 0 until viewModel.messages.size) {
                            MessageComposable(viewModel.messages[message])
                        }

                        // Each change of refreshCounter restarts this effect, which animates to
                        // scrollState.maxValue. The effect exists only while messages is
                        // non-empty, so clearing the list removes it and the first new message
                        // starts it again.
                        LaunchedEffect(viewModel.refreshCounter.value) {
                            scrollState.animateScrollTo(scrollState.maxValue)
                        }
                    }
                }
                // Drawn after the scroll column as a sibling in the Box. It therefore stays fixed
                // over the reserved 44 dp instead of scrolling with the messages.
                if (viewModel.quickQaList.isNotEmpty())
                    QuickQaComposable(viewModel.quickQaList, this)
            }
            // BottomBar sits outside the weighted Box, so it stays at the bottom of the column
            // regardless of how much content scrolls above it.
            BottomBar()
        }
    }

}
