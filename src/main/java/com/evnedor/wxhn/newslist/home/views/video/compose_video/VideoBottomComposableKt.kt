/*
 * Renders the bottom metadata row of a video list item from a VideoViewModel. Left to right it
 * shows an optional tag badge, an optional clickable xhnHao block, an optional channel label, and
 * the publish time. A weighted spacer then pushes the like, comment, share and optional
 * not-interest controls to the right edge. Each optional piece is gated by a view-model predicate
 * or a field check, and clicks go either to the view model or to the news service. The function
 * keeps no state of its own and recomposes from whatever the view model exposes.
 */
package com.evnedor.wxhn.newslist.home.views.video.compose_video

import android.content.Context
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.dimenSp
import cn.com.elrotor.composebase.dimen.dimenDp
import cn.com.elrotor.composebase.dimen.toColor
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.DateUtil
import coil.compose.AsyncImage
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNotInterestComposable
import com.evnedor.wxhn.newslist.home.views.video.VideoViewModel

@Composable
fun VideoBottomComposable(viewModel: VideoViewModel) {
    // The context is read only so its class name can be checked in the channel block below.
    val context:Context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = dimenDp(7)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            //视频角标
            if(viewModel.commonBottomViewModel?.tagType !=null && viewModel.commonBottomViewModel!!.tagType>0){
                // The badge appears only when tagType is non-null and greater than zero, so a
                // tagType of 0 hides it.
                Box(modifier = Modifier.padding(end = dimenDp(6)).width(dimenDp(25)).height(dimenDp(13)).clip(RoundedCornerShape(dimenDp(1))).background(color = "#FCF1E6".toColor()),contentAlignment = Alignment.Center){

                    VocText(text = viewModel.commonBottomViewModel.getTagText(),color="#BB6E4E".toColor(), fontSize = dimenSp(10), fontFamily = null )
                }
            }
            if(viewModel.isShowXhnHao()){
                Row(modifier = Modifier.padding(end = dimenDp(6)).clickable{
                        viewModel.onXhnHaoClicked()

                }, verticalAlignment = Alignment.CenterVertically) {

                    // TextUtils.isEmpty is true for both null and "", so the avatar is skipped in
                    // either case.
                    if (!TextUtils.isEmpty(viewModel.router.xhnAvatar)) {
                        AsyncImage(
                            model = viewModel.router.xhnAvatar,
                            contentDescription = null,
                            modifier = Modifier.padding(end = dimenDp(3)).size(dimenDp(13)),
                            contentScale = ContentScale.Fit
                        )
                    }
                    // The arrow shares the name check, so an arrow is never drawn without a name
                    // beside it.
                    if(!TextUtils.isEmpty(viewModel.router.xhnName)){
                        VocText(text = viewModel.router.xhnName,color=Color(0xFF333333), fontSize = dimenSp(10) )
                        AsyncImage(
                            model = R.mipmap.ic_xs_channel_arrow,
                            contentDescription = null,
                            modifier = Modifier.padding(start = dimenDp(2)).width(dimenDp(4)).height(dimenDp(7))
                        )
                    }

                }

            }
            if(viewModel.isShowClassName()){
                val className = context.javaClass.name
                // A substring match on the hosting context's class name decides two things:
                // whether tapping opens the channel, and whether the arrow is drawn.
                val isJoinVPage = className.contains("SplashActivity")
                // The row is clickable in every case, but the click does nothing unless
                // isJoinVPage is true.
                Row(modifier = Modifier.padding(end = dimenDp(6)).height(dimenDp(18)).clickable{
                    if(isJoinVPage) {
                        // newsType is -1 when useDefaultChannelType is set; otherwise it is the
                        // router's columnOrder.
                        SPIInstance.newsService.openChannel(
                            channelName = viewModel.channel_name,
                            channelId = viewModel.channel_id.toString(),
                            newsType = if (ComposeBaseApplication.useDefaultChannelType) -1 else viewModel.router.columnOrder
                        )
                    }
                }, verticalAlignment = Alignment.CenterVertically) {
                    if (!TextUtils.isEmpty(viewModel.ClassIcon)) {
                        AsyncImage(
                            model = viewModel.ClassIcon,
                            contentDescription = null,
                            modifier = Modifier.padding(end = dimenDp(3)).size(dimenDp(13)),
                            contentScale = ContentScale.Fit
                        )
                    }
                    // This assumes channel_name is non-null whenever isShowClassName() returns
                    // true, since the !! throws on null.
                    VocText(text = viewModel.channel_name!!,color="#515559".toColor(), fontSize = dimenSp(11), fontFamily = null, lineHeight = dimenSp(16) )
                    if(isJoinVPage){
                        AsyncImage(
                            model = R.mipmap.ic_xs_channel_arrow,
                            contentDescription = null,
                            modifier = Modifier.padding(start = dimenDp(2)).width(dimenDp(4)).height(dimenDp(7))
                        )
                    }

                }
            }
            // The formatted time is asserted non-null, so formatTime must return a value for every
            // publish_time reaching this row.
            VocText(text = DateUtil.formatTime(viewModel.publish_time)!!,color=Color(0xFF9EA4A9), fontSize = dimenSp(10), fontFamily = null )

            // Inside the Row, weight(1f) takes all leftover width, so every following control is
            // aligned to the right end.
            Spacer(Modifier.height(dimenDp(5)).weight(1f))
            // The like control is left out for live video, while comment and share are always
            // shown.
            if(!viewModel.isLiveVideo()){
                VideoZanComposable(viewModel = viewModel)
            }
            VideoCommentComposable(viewModel = viewModel)
            VideoShareComposable(modifier = Modifier.size(dimenDp(14)),viewModel = viewModel)
            if(viewModel.commonBottomViewModel.showNotInterest){
                // The modifier order matters here: 13dp of start padding sits outside the 19dp
                // box, and the inner 4dp padding leaves the icon 11dp (19 − 2×4).
                NewsNotInterestComposable(
                    modifier = Modifier
                        .padding(start = dimenDp(13))
                        .size(dimenDp(19))
                        .padding(dimenDp(4)),
                    viewModel.commonBottomViewModel,
                    viewModel
                )
            }
        }
    }
}
