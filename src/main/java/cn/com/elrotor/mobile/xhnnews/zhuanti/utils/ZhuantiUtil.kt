/*
 * Turns topic data into list rows and draws pieces of a two-column topic feed in Compose.
 * buildDateHeaderList wraps each item in a ReWenViewModel and inserts a sticky date header
 * wherever the date changes. buildTagIndexList uses those same row counts to find the row where
 * each tag's section begins, and getRealIndex maps a tab position to that row. The composables
 * draw a rounded card with image and title, a centred "查看全部" row, and side paddings for grid
 * positions. A card tap on a two-in-one-column item goes to jumpToVideoDetail, which builds detail
 * parameters and picks a video, album or web destination.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.utils

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.dimenDp
import cn.com.elrotor.composebase.dimen.dimenFontSize
import cn.com.elrotor.composebase.dimen.dimenSp
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.beans.videos.BenVideoDetailParams
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.Zhuanti
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_tag
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.benshipin.BenShiPinService
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.common.utils.FontSizeUtil
import cn.com.elrotor.mobile.common.views.PICTURE_SIZE
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import com.evnedor.wxhn.newslist.home.views.rewen.ReWenViewModel
import com.evnedor.wxhn.newslist.home.views.stickyheader.StickyHeaderFor24HourHotNewsViewModel
import com.evnedor.wxhn.newslist.home.views.video.VideoViewModel

/**
 * 专题的一些工具类
 */
object ZhuantiUtil {

    //按发布日期分组，每个日期前插入吸顶日期头
    fun buildDateHeaderList(
            datas: List<BaseViewModel>? = null,
            dataViewModels: List<BaseComposableModel>? = null,
    ): List<BaseViewModel> {
        val newDatas = ArrayList<BaseViewModel>()
        // A non-null datas wins and dataViewModels is then ignored; with both null the result is
        // empty.
        if (datas != null) {
            var itemModel: ReWenViewModel;
            for (i in datas.indices) {
                itemModel = ReWenViewModel()
                itemModel.baseViewModel = datas[i]
                // This writes pushtime on the caller's own items, so the input list is changed as
                // well as wrapped.
                datas[i].pushtime = datas[i].PublishTime
                itemModel.mDate = DateUtil.formatDate(datas[i].pushtime)
                newDatas.add(itemModel)
            }
        } else if (dataViewModels != null) {
            for (i in dataViewModels) {
                val itemModel = ReWenViewModel()
                // Any element that is not a BaseViewModel makes this cast throw
                // ClassCastException.
                itemModel.baseViewModel = i as BaseViewModel
                i.pushtime = i.PublishTime
                itemModel.mDate = DateUtil.formatDate(i.pushtime)
                newDatas.add(itemModel)
            }
        }
        val headerViewModels = ArrayList<BaseViewModel>();
        // Example: item dates A, A, B give header A, item1, item2, header B, item3, so the output
        // holds the items plus one header per run of equal dates.
        for (i in 0 until newDatas.size) {
            val curItem = newDatas[i] as ReWenViewModel
            var preHeader: String = ""
            var curHeader: String = ""
            if (i == 0) {
                (newDatas[i] as ReWenViewModel).showHeader = true
                curHeader = curItem.mDate
                headerViewModels.add(StickyHeaderFor24HourHotNewsViewModel(curHeader))
            } else {
                preHeader = (newDatas[i - 1] as ReWenViewModel).mDate
                curHeader = (newDatas[i] as ReWenViewModel).mDate
                // Only the first item of each new date gets a header, and the item before it gets
                // showLine so a line closes the previous group.
                if (curHeader != preHeader) {
                    (newDatas[i] as ReWenViewModel).showHeader = true
                    curHeader = curItem.mDate
                    headerViewModels.add(StickyHeaderFor24HourHotNewsViewModel(curHeader))
                    //最后添加Header后要把上一个添加LineView
                    if (i >= 1) {
                        (newDatas[i - 1] as ReWenViewModel).showLine = true
                    }
                }
            }
            // The item is added after its header, so every header sits directly above the first
            // item of its date.
            headerViewModels.add(newDatas[i])
        }
        return headerViewModels
    }

    @Composable
    fun WaterFallNormalView(
        viewModel: BaseViewModel,
        isVideo: Boolean = false,
        context: Activity,
    ) {
        // A white card with a 7-unit rounded border; the whole card is the click target.
        Column(
            Modifier
                .padding(vertical = 2.dimenDp)
                .fillMaxWidth()
                .background(Color.White, shape = RoundedCornerShape(7.dimenDp))
                .border(1.dp, color = Color(0xFFECECEC), RoundedCornerShape(7.dimenDp))
                .clickable {
                    // Two-in-one-column items are treated as videos and cast to VideoViewModel,
                    // which throws if they are not; other items open their router.
                    if (viewModel.isTwoComposableInOneColumn) {
                        jumpToVideoDetail(viewModel as VideoViewModel)
                    } else {
                        IntentUtil.openRouter(context, viewModel.router)
                    }
                },
        ) {
            //加载normal格式图片
            Box(Modifier.fillMaxWidth().height(if (isVideo) 196.dimenDp else 118.dimenDp)) {
                // Video cards use a 196-unit image height and others 118, so two cards in a row
                // differ in height when only one is a video.
                VocAsyncImage(
                    model = viewModel.ypic,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(if (isVideo) 196.dimenDp else 118.dimenDp)
                        .clip(RoundedCornerShape(
                            topStart = 7.dimenDp,
                            topEnd = 7.dimenDp
                        )),
                    contentScale = ContentScale.Crop,
                    isShowPlaceholder = true,
                    picProportion = PICTURE_SIZE.BIG
                )

                if (isVideo) {
                    // The play icon is drawn over the image's bottom-left corner only for video
                    // cards.
                    VocAsyncImage(R.mipmap.ic_bsp_item_play,
                        modifier = Modifier.align(Alignment.BottomStart)
                            .padding(bottom = 9.dimenDp, start = 9.dimenDp)
                            .size(21 .dimenDp),
                    )
                }

            }
            //加载标题
            VocText(
                text = viewModel.composeTitle.toString(),
                color = Color(0xFF2D2B2B),
                fontSize = dimenFontSize(
                    13,
                    FontSizeUtil.fontSize.value!!.toInt()
                ),
                modifier = Modifier
                    .padding(start = 8.dimenDp, top = 7.dimenDp, end = 8.dimenDp)
                    .height(45.dimenDp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }

    @Composable
    fun cheakAllView() {
        // Equal-weight spacers on both sides keep the text and arrow icon centred in the row.
        Row(
            Modifier.padding(vertical = 3.dimenDp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.weight(1f))
            VocText(text = "查看全部",
                color = Color(0xFF9EA4A9),
                modifier = Modifier.padding(5.dimenDp),
                fontSize = dimenSp(
                    10
                ))
            VocAsyncImage(
                model = R.mipmap.ic_check_all ,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier.size(9.dimenDp)
            )
            Spacer(modifier = Modifier.weight(1f))
        }
    }

    @Composable
    fun getStartPaddingValue(position: Int): Dp {
        // Positions go in pairs and the side with padding swaps every pair: start padding is 13
        // for positions 0, 3, 4, 7 and 0 for 1, 2, 5, 6.
        return if (position / 2 % 2 == 0) {
            if (position % 2 == 0) 13.dimenDp else 0.dp
        } else {
            if (position % 2 == 0) 0.dp else 13.dimenDp
        }
    }

    @Composable
    fun getEndPaddingValue(position: Int): Dp {
        // This is the mirror of getStartPaddingValue, so for each position exactly one of start
        // and end is 13: end padding is 13 for positions 1, 2, 5, 6.
        return if (position / 2 % 2 == 0) {
            if (position % 2 == 0) 0.dp else 13.dimenDp
        } else {
            if (position % 2 == 0) 13.dimenDp else 0.dp
        }
    }

    @Composable
    fun getMoreActivityStartPaddingValue(position: Int): Dp {
        //13.dimenDp是左列身份的时候
        // This returns the same values as getStartPaddingValue.
        return if (position / 2 % 2 == 0) {
            if (position % 2 == 0) 13.dimenDp else 0.dp
        } else {
            if (position % 2 == 0) 0.dp else 13.dimenDp
        }
    }

    //更新tabLayout坐标轴数据
    fun buildTagIndexList(zhuanti: Zhuanti, isOnlyOne: Boolean): ArrayList<Int> {
        // Counting starts at 1, so the first tag's section begins at row 1 and row 0 comes before
        // any tag.
        var layoutIndex = 0
        val intList = ArrayList<Int>()
        layoutIndex += 1
        //专题有tag，计算tag坐标轴
        for (zhuantiTag in zhuanti.tagList) {
            //每个tag的首个坐标
            intList.add(layoutIndex)
            layoutIndex += 1
            // When there are several tags, each section counts its rows plus one more; with a
            // single tag only the tag row and its items are counted.
            if (!isOnlyOne) {
                val datas = if (zhuantiTag.type == 2) {
                    // Type 2 tags are counted with their inserted date headers, matching the rows
                    // buildDateHeaderList produces; this call also overwrites pushtime on the
                    // tag's items.
                    buildDateHeaderList(zhuantiTag.baseViewModelList, null)
                } else {
                    zhuantiTag.baseViewModelList
                }
                for (data in datas!!) {
                    layoutIndex += 1
                }
                // Example: a type 2 tag with dates A, A, B starts at 1 and takes 1 + 5 + 1 rows,
                // so the next tag starts at 8, giving [1, 8].
                layoutIndex += 1
            } else {
                for (data in zhuantiTag.baseViewModelList) {
                    layoutIndex += 1
                }
            }
        }
        // Only the start rows are returned; the final count is dropped.
        return intList
    }

    /**
     * 获取tabItem的真实index
     */
    fun getRealIndex(tabIndex: Int, realIndexs: ArrayList<Int>): Int {
        if (realIndexs.isNotEmpty()) {
            // This returns realIndexs[tabIndex] when the index is in range.
            for ((currentIndex, realIndex) in realIndexs.withIndex()) {
                if (currentIndex == tabIndex) {
                    return realIndex
                }
            }
        }
        // An empty list or a tabIndex outside the list, including a negative one, gives row 0.
        return 0
    }

    private fun jumpToVideoDetail(item: VideoViewModel) {
        // An item with no router, or a live video, goes to its url in the web view instead.
        if (item.router != null && !item.isLiveVideo() ) {
            val params = BenVideoDetailParams()
            params.page = "1"
            params.index = "0"
            params.order = "0"
            params.rTime = "0"
            params.classId = item.ClassID
            params.videoId = item.news_id
            val tmpList = ArrayList<BaseViewModel>()
            // The item stores its own JSON before the params are serialized, so the serialized
            // video list includes it.
            item.newsListString = GsonUtils.toJson(item)
            tmpList.add(item)
            params.videoList = tmpList
            params.isSingle = false
            params.isFromNewsList = true
            //个人主页跳转视频，模板id==3给走个人主页跳转
            params.isFromPersonal = item.benType == 3
            //本刻自己的栏目跳转视频，模板id==4
            params.isFromeBenKeHome = item.benType == 4
            // This string is built before the topic fields are set, so only the album branch sends
            // topicId and topicTitle.
            val page_str = GsonUtils.toJson(params)
            // The order of checks matters: benType 3 skips the media branch even when media is
            // set, then reaches the album branch only if is_video_topic is 1, and otherwise ends
            // in the generic detail activity.
            if (null != item.media && item.benType != 3) {
                VocServiceLoader.load(BenShiPinService::class.java)
                    .openVideoDetail(ComposeBaseApplication.context, page_str)
            } else if (item.is_video_topic == 1 && item.benType == 3) {
                //视频专辑
                params.topicId = "" + item.topic_id
                params.topicTitle = item.topic_title
                // The params are serialized again so the album activity receives the topic id and
                // title.
                val page_str_zhuanji = GsonUtils.toJson(params)
                SPIInstance.mediaService.startBenCompilationVideoActivity(page_str_zhuanji)
            } else {
                // Every benType 3 item that is not an album, and every item without media, ends
                // here with the first serialized params.
                SPIInstance.mediaService.startBenVideoDetailActivity(page_str)
            }
        } else {
            // The web view is opened with the application context rather than an Activity.
            SPIInstance.webViewService.openUrl(ComposeBaseApplication.context, item.url)
        }
    }
}
