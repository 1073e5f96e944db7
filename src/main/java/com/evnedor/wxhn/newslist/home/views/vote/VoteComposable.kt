/*
 * Registers and draws the vote card. While item.enabled is true, tapping an option row toggles its
 * own checked state and reports it to the model. The submit button follows the model's
 * checkedState. Submitting posts the checked ids and copies each returned count, ratio text and
 * ratio into the matching option. It then turns voting off and flips the remembered bar weight, so
 * the card recomposes into results. Errors only show a toast and leave the card votable.
 */
package com.evnedor.wxhn.newslist.home.views.vote

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsCardService
import com.google.auto.service.AutoService
import kotlinx.coroutines.launch

/**
 * Exposed to the news list as an INewsListComposableService through AutoService, pairing
 * VoteComposableModel with VoteCard.
 */
@AutoService(INewsListComposableService::class)
class VoteComposable : NewsCardService<VoteComposableModel>(VoteComposableModel::class.java, { VoteCard(it) })

/**
 * 投票卡片：选选项（单选/多选），投票后显示各选项的票数和比例条
 */
@Composable
fun VoteCard(item: VoteComposableModel) {
    val scope = rememberCoroutineScope()
    // Starts as Before for an open vote and Later for a closed one. Because it is remembered
    // state, writing it after a vote triggers recomposition.
    val weight = remember { mutableStateOf<WeightState>(if (item.enabled) WeightState.Before else WeightState.Later) }
    // 投票后权重换成 Later，卡片随之重组
    val barWeight = weight.value.weight
    Column(modifier = Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 13.scaledDp, vertical = 10.scaledDp)) {
        val context = LocalContext.current
        Text(text = item.title ?: "", color = Color(0xFF333333), fontSize = 16.scaledSp,
            modifier = Modifier.clickable { IntentUtil.openRouter(context, item.voteRouter) })
        // The info line appears only when info is non-empty.
        if (!item.info.isNullOrEmpty()) Text(text = item.info!!, color = Color(0xFF999999), fontSize = 12.scaledSp)
        item.items.forEach { option ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 6.scaledDp).clickable(enabled = item.enabled) {
                    // Toggles first, so selectItem sees the option's new checked value.
                    option.checked.value = !option.checked.value
                    item.selectItem(option)
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A filled circle marks a checked option and an empty circle an unchecked one.
                Text(text = if (option.checked.value) "●" else "○", color = Color(0xFFE42417), fontSize = 14.scaledSp)
                Text(text = option.title, modifier = Modifier.weight(1f).padding(start = 6.scaledDp), fontSize = 14.scaledSp)
                // Counts and ratio text are shown only once voting is off.
                if (!item.enabled) Text(text = "${option.count.intValue}票 ${option.ratioText.value}", color = Color(0xFF999999), fontSize = 12.scaledSp)
            }
            if (!item.enabled) {
                // 比例条：投票前占一半，投票后按比例
                Row(modifier = Modifier.fillMaxWidth().height(4.scaledDp)) {
                    // Scaled by the bar weight, then clamped to 0.001..0.999 because Compose
                    // weights must be positive. For example, with a bar weight of 1, a ratio of
                    // 0.4 gives weights 0.4 and 0.6, and a ratio of 0 gives 0.001 and 0.999.
                    val ratio = (option.ratio.value * barWeight).coerceIn(0.001f, 0.999f)
                    Box(modifier = Modifier.weight(ratio).height(4.scaledDp).background(Color(0xFFE42417)))
                    Box(modifier = Modifier.weight(1f - ratio).height(4.scaledDp).background(Color(0xFFEEEEEE)))
                }
            }
        }
        if (item.enabled) {
            Text(
                text = "投票",
                color = Color.White,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth().padding(top = 10.scaledDp)
                    .background(if (item.checkedState.value) Color(0xFFE42417) else Color(0xFFCCCCCC))
                    .clickable(enabled = item.checkedState.value) {
                        // Runs in the composition's scope, so leaving the card cancels the request
                        // and none of the updates below run.
                        scope.launch {
                            // Joined in list order; for example, options 3 and 7 checked give
                            // "3,7".
                            val ids = item.items.filter { it.checked.value }.joinToString(",") { it.id ?: "" }
                            when (val response = XhnRmtApi.getService(VoteApiInterface::class.java).vote(item.id ?: "", ids)) {
                                is NetworkResponse.Success -> {
                                    // Results are matched to options by id. A result with no
                                    // matching option is skipped, and an option missing from the
                                    // results keeps its old values.
                                    response.body.data.forEach { result ->
                                        item.items.firstOrNull { it.id == result.id }?.apply {
                                            // Null values from the server become 0, an empty
                                            // string, or 0f.
                                            count.intValue = result.count ?: 0
                                            ratioText.value = result.ratioText ?: ""
                                            ratio.value = result.ratio ?: 0f
                                        }
                                    }
                                    // Set before the weight flip, so the recomposition it triggers
                                    // already shows results instead of the button.
                                    item.enabled = false
                                    // This state write is what makes the card recompose into the
                                    // result view.
                                    weight.value = weight.value.getOpposite()
                                }
                                is NetworkResponse.ApiError -> MyToast.show(response.body?.message)
                                else -> MyToast.show("投票失败")
                            }
                        }
                    }
                    .padding(8.scaledDp)
            )
        }
    }
}
