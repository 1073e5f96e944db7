/*
 * Turns parsed XhnRmtNewsItem records into the view models the home news list renders, and saves a
 * column's channel menu to the local ORMLite table. createViewModel is the dispatcher: it picks a
 * builder from newsType, then uiType, and otherwise falls back to createDefaultViewModel, which
 * chooses by uiType alone. Topic and collection builders call createViewModel again for each
 * child, so nested entries pass through the same dispatch; a CollectionData carries the parent's
 * collection id, title and url into video children. The object holds no fields, and every call
 * builds fresh models.
 */
package com.evnedor.wxhn.newslist.home.utils

import android.text.TextUtils

import androidx.compose.ui.text.buildAnnotatedString

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.beans.VideoPackage
import cn.com.elrotor.mobile.common.commonview.comment.view.Comment
import cn.com.elrotor.mobile.common.customview.BaseRouter
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.customview.CollectionVideoUiType
import cn.com.elrotor.mobile.common.customview.CommonBottomViewModel
import cn.com.elrotor.mobile.common.customview.NewsType
import cn.com.elrotor.mobile.common.customview.TopicUiType
import cn.com.elrotor.mobile.common.customview.UiType
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.NewsMenu
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.common.services.search.SearchKeywordUtil
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.common.utils.TagUtil

import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.MenuForXhnRmt
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.Video
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsItem
import com.evnedor.wxhn.newslist.home.views.banner.BannerViewModel
import com.evnedor.wxhn.newslist.home.views.bigpicture.BigPictureViewModel
import com.evnedor.wxhn.newslist.home.views.collectionvideo.CollectionData
import com.evnedor.wxhn.newslist.home.views.jingxuan.JingXuanViewModel
import com.evnedor.wxhn.newslist.home.views.jingxuanvertical.JingXuanVerticalViewModel
import com.evnedor.wxhn.newslist.home.views.localleaderitemview.LocalLeaderItemViewModel
import com.evnedor.wxhn.newslist.home.views.multiplepictures.MultiplePicturesViewModel
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel
import com.evnedor.wxhn.newslist.home.views.nopicturenews.NoPictureViewModel
import com.evnedor.wxhn.newslist.home.views.pictureview.PictureViewModel
import com.evnedor.wxhn.newslist.home.views.theme.ThemeContentViewModel
import com.evnedor.wxhn.newslist.home.views.theme.ThemeNewsModel
import com.evnedor.wxhn.newslist.home.views.titlelableview.TitleLabelViewModel
import com.evnedor.wxhn.newslist.home.views.tuji.TujiViewModel
import com.evnedor.wxhn.newslist.home.views.video.VideoViewModel
import com.evnedor.wxhn.newslist.home.views.vote.VoteComposableModel
import com.evnedor.wxhn.newslist.home.views.zhuanti.adapter.viewmodel.ZhuantiTextViewModel
import com.evnedor.wxhn.newslist.home.views.zhuanti.dantuhenghua.ZhuantiSinglePictureHorizontalScrollViewModel
import com.evnedor.wxhn.newslist.home.views.zhuanti.duotuhenghua.ZhuantiMultiplePictureHorizontalScrollViewModel
import com.evnedor.wxhn.newslist.home.views.zhuanti.kuaisuzhuanti.ZhuantiQuickViewModel
import com.evnedor.wxhn.newslist.home.views.zhuanti.wenzhangdatu.ZhuantiArticalBigPicViewModel
import com.evnedor.wxhn.newslist.home.views.zhuanti.wenzhangkapian.ZhuantiArticalCardViewModel
import com.evnedor.wxhn.newslist.home.views.zhuantibigpicture.ZhuantiBigPicViewModel
import com.evnedor.wxhn.newslist.home.views.zhuantitimeline.ZhuantiTimeLineViewModel
import com.j256.ormlite.dao.RuntimeExceptionDao

import java.util.Random

import kotlin.math.roundToLong

object XhnRmtNewsListConverterUtil {

    /**
     * Returns the view model for one list item; among the builders it returns from, only the
     * banner builder can give null, when the banner list is empty. Checks run in a fixed order and
     * the first match wins. A LIVE_BROADCAST item is never treated as a banner, even with uiType
     * TOU_TIAO_BANNER, because the newsType tests come first. Any branch that does not return,
     * such as a video without video data or a topic with an unmatched ui type, drops through to
     * createDefaultViewModel at the end.
     */
    fun createViewModel(
        xhnRmtNewsItem: XhnRmtNewsItem,
        classId: String,
        isTuijian: Boolean = false,
        collectionData: CollectionData? = null,
        isFromNewsTab: Boolean = false
    ): BaseViewModel? {
        // The parameter is non-null, so this apply block always runs; it only lets the item's
        // fields, such as newsType and uiType, be read without a prefix.
        xhnRmtNewsItem?.apply {
            // Video items take the video layout in two cases: as a collection child
            // (collectionData given), whatever their uiType, or with uiType BIG_PICTURE_NEWS. A
            // video item with null video, or one outside a collection with any other uiType,
            // leaves this branch without returning and ends in the default layout.
            if (newsType == NewsType.LIST_VIDEO.value || newsType == NewsType.DETAIL_VIDEO.value) {
                if (video != null) {
                    if (collectionData != null) {
                        return buildVideoViewModel(
                            xhnRmtNewsItem,
                            classId,
                            isTuijian,
                            collectionData,
                            isFromNewsTab
                        )
                    } else {
                        if (uiType == UiType.BIG_PICTURE_NEWS.value) {
                            return buildVideoViewModel(xhnRmtNewsItem, classId, isTuijian, null, isFromNewsTab)
                        }
                    }
                }
            } else if (newsType == NewsType.TUJI.value) {
                return buildTujiViewModel(xhnRmtNewsItem, classId, isTuijian, isFromNewsTab)
            } else if (newsType == NewsType.LIVE_BROADCAST.value) {
                // live.type 1 takes the big-picture layout. Otherwise live.status 2 takes the
                // video layout with no collection data, and every other case takes the big-picture
                // layout as well, including a null live block.
                return if (live?.type == 1) {
                    buildBigPictureViewModel(xhnRmtNewsItem, classId, isTuijian, isFromNewsTab)
                } else if (live?.status == 2) {
                    buildVideoViewModel(xhnRmtNewsItem, classId, isTuijian, null, isFromNewsTab)
                } else {
                    //默认直播大图
                    buildBigPictureViewModel(xhnRmtNewsItem, classId, isTuijian, isFromNewsTab)
                }

            } else if (uiType == UiType.TOU_TIAO_BANNER.value) {
                // The banner list comes from the item's banners field, and the literal 11 is
                // passed as bannerRatio. Because this branch returns directly, an empty or null
                // banners list yields null rather than the default layout.
                return buildBannerViewModel(
                    banners,
                    classId,
                    11,
                    isMore,
                    moreUrl
                )
            } else if (newsType == NewsType.VOTE.value) {
                // buildVoteViewModel asserts several vote fields are non-null, so a vote item
                // missing them throws out of this call instead of falling back.
                return buildVoteViewModel(xhnRmtNewsItem)
            } else if (newsType == NewsType.ZHUANTI.value || newsType == NewsType.ZHUANTI_TIMELINE.value || newsType == NewsType.ZHUANTI_LEADER.value) {
                // Inside topic.apply, uiType resolves to the topic's own field rather than the
                // item's, because the innermost receiver wins. A null topic, or a topic ui type
                // that matches none of these tests, falls through to the default layout. The
                // JingXuan builder gets type 1 here, while the collection path below passes 2.
                topic?.apply {
                    if (uiType == TopicUiType.ZHUANTI_BIG_PICTURE.value) {
                        return buildBigPicViewModel(xhnRmtNewsItem)
                    } else if (uiType == TopicUiType.ZHUANTI_ARTICAL_CARD.value) {
                        return buildArticalCardViewModel(xhnRmtNewsItem)
                    } else if (uiType == TopicUiType.ZHUANTI_ARTICAL_BIG_PICTURE.value) {
                        return buildArticalBigPicViewModel(xhnRmtNewsItem)
                    } else if (uiType == TopicUiType.ZHUANTI_SINGLE_HOR_VIEW.value) {
                        return buildSinglePictureHorizontalScrollViewModel(xhnRmtNewsItem)
                    } else if (uiType == TopicUiType.ZHUANTI_PIC_HOR_VIEW.value) {
                        return buildMultiplePictureHorizontalScrollViewModel(xhnRmtNewsItem)
                    } else if (uiType == TopicUiType.ZHUANTI_ARTICAL_TIMELINE.value) {
                        return buildZhuantiTimeLineViewModel(xhnRmtNewsItem)
                    } else if (uiType == TopicUiType.ZHUANTI_BIG_PICTURE_HOR.value) {
                        return buildJingXuanViewModel(xhnRmtNewsItem, 1)
                    }
                }
            } else if (newsType == NewsType.ZHUANTI_QUICK.value) {
                return buildQuickViewModel(xhnRmtNewsItem)
            } else if (uiType == TopicUiType.AI_REFRESH_LABEL.value) {
                return buildTitleLabelViewModel(xhnRmtNewsItem)
            } else if (newsType == NewsType.VIDEO_COLLECTION.value) {
                // Here too uiType is the collection's own field. A VIDEO_COLLECTION item
                // without a collection falls back to the default layout.
                xhnRmtNewsItem.collection?.apply {
                    // A collection with a null uiType, an unmatched one, or
                    // COLLECTION_VIDEO_DEFAULT leaves this block without returning and gets the
                    // default layout. The topic builders are reused here; each one checks newsType
                    // for VIDEO_COLLECTION itself and then reads collection instead of topic.
                    if (uiType != null) {
                        if (uiType == CollectionVideoUiType.COLLECTION_VIDEO_BIG_PICTURE.value) {
                            //大图合辑
                            return buildBigPicViewModel(xhnRmtNewsItem)
                        } else if (uiType == CollectionVideoUiType.COLLECTION_VIDEO_ARTICAL_CARD.value) {
                            //文章卡片
                            return buildArticalCardViewModel(xhnRmtNewsItem)
                        } else if (uiType == CollectionVideoUiType.COLLECTION_VIDEO_ARTICAL_BIG_PICTURE.value) {
                            //文章大图
                            return buildArticalBigPicViewModel(xhnRmtNewsItem)
                        } else if (uiType == CollectionVideoUiType.COLLECTION_VIDEO_SINGLE_HOR_VIEW.value) {
                            //单图横滑
                            return buildSinglePictureHorizontalScrollViewModel(xhnRmtNewsItem)
                        } else if (uiType == CollectionVideoUiType.COLLECTION_VIDEO_PIC_HOR_VIEW.value) {
                            //多图横滑
                            return buildMultiplePictureHorizontalScrollViewModel(xhnRmtNewsItem)
                        } else if (uiType == CollectionVideoUiType.COLLECTION_VIDEO_ARTICAL_TIMELINE.value) {
                            //合辑专题时间轴
                            return buildZhuantiTimeLineViewModel(xhnRmtNewsItem)
                        } else if (uiType == CollectionVideoUiType.COLLECTION_VIDEO_BIG_PIC_HOR_VIEW.value) {
                            //合辑精选横滑
                            return buildJingXuanViewModel(xhnRmtNewsItem, 2)
                        } else if (uiType == CollectionVideoUiType.COLLECTION_VIDEO_VERTICAL_VIEW.value) {
                            //合辑精选竖滑
                            return buildJingXuanVerticalViewModel(xhnRmtNewsItem, 2)
                        } else if (uiType == CollectionVideoUiType.COLLECTION_VIDEO_DEFAULT.value) {
                            //合辑跟随普通item的排版
                        }
                    }
                }
            }else if (newsType == NewsType.THEME_CONTENT.value) {
                // Theme content is the last case tested. Any item that matched no branch, or
                // matched one that did not return, continues to the default builder below.
                return buildThemeContentViewModel(xhnRmtNewsItem)
            }
        }
        return createDefaultViewModel(xhnRmtNewsItem, classId, isTuijian, isFromNewsTab)
    }

    /**
     * Builds a theme card from item.themeContent. pushtime is always set, defaulting to 0. url,
     * title, pic, themeId and both lists are filled only when themeContent is non-null, so a null
     * themeContent yields a model with just the push time. Each theme entry becomes a
     * ThemeNewsModel with its own router, and each comment row becomes a Comment that holds only
     * its content; both lists keep input order.
     */
    private fun buildThemeContentViewModel(item: XhnRmtNewsItem): ThemeContentViewModel {
       return ThemeContentViewModel().apply {
            pushtime = item.pushTime ?: 0
            item.themeContent?.also { data ->
                url = item.url
                title = data.title
                pic = data.pic
                themeId = data.id
                data.itemList?.also {
                    if (it.isNotEmpty()){
                        it.forEach { themeItem->
                            val model = ThemeNewsModel()
                            model.title = themeItem.title
                            model.pic = themeItem.pic
                            model.router = buildRouter(themeItem)
                            themeNewsModels.add(model)
                        }
                    }
                }
                // Comment rows are reached through three optional levels: comment, datas and rows.
                // A null at any level leaves commentList as the model created it.
                data.comment?.datas?.rows?.also {
                    if (it.isNotEmpty()){
                        it.forEach { themeItem->
                            val model = Comment().apply {
                                Content = themeItem.content.toString()
                            }
                            commentList.add(model)
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies only title, picture, publish time and push time, with missing times set to 0. No
     * router or footer is built for this label row.
     */
    private fun buildTitleLabelViewModel(xhnRmtNewsItem: XhnRmtNewsItem): TitleLabelViewModel {
        val titleLabelViewModel = TitleLabelViewModel()
        titleLabelViewModel.title = xhnRmtNewsItem.title
        titleLabelViewModel.pic = xhnRmtNewsItem.pic
        titleLabelViewModel.PublishTime = xhnRmtNewsItem.publishTime?:0L
        titleLabelViewModel.pushtime = xhnRmtNewsItem.pushTime?:0L
        return titleLabelViewModel
    }

    /**
     * Picks a layout from the item's uiType alone. NO_PICTURE_NEWS passes isShowPicture false,
     * while the catch-all normal layout passes true, so an unknown or null uiType gets the
     * small-picture row with its picture shown. TWO_PICTURES_NEWS and THREE_PICTURE_NEWS share one
     * builder, passing 2 or 3. PICTURE_ONLY_NEWS ignores isTuijian and isFromNewsTab and gets no
     * footer.
     */
    private fun createDefaultViewModel(
        xhnRmtNewsItem: XhnRmtNewsItem,
        listClassId: String,
        isTuijian: Boolean,
        isFromNewsTab: Boolean = false
    ) = when (xhnRmtNewsItem.uiType) {
        UiType.NO_PICTURE_NEWS.value -> {
            buildNoPictureViewModel(
                xhnRmtNewsItem,
                listClassId,
                false,
                isTuijian,
                isFromNewsTab
            )
        }
        UiType.BIG_PICTURE_NEWS.value -> {
            buildBigPictureViewModel(
                xhnRmtNewsItem,
                listClassId,
                isTuijian,
                isFromNewsTab
            )
        }
        UiType.PICTURE_ONLY_NEWS.value -> {
            buildPictureViewModel(xhnRmtNewsItem, listClassId)
        }
        UiType.TWO_PICTURES_NEWS.value -> {
            buildMultiplePicturesViewModel(
                xhnRmtNewsItem,
                listClassId,
                2,
                isTuijian,
                isFromNewsTab
            )
        }
        UiType.THREE_PICTURE_NEWS.value -> {
            buildMultiplePicturesViewModel(
                xhnRmtNewsItem,
                listClassId,
                3,
                isTuijian,
                isFromNewsTab
            )
        }
        else -> {
            buildNewsNormalViewModel(
                xhnRmtNewsItem,
                listClassId,
                true,
                isTuijian,
                isFromNewsTab
            )
        }
    }


    /**
     * Builds the vote card. vote must be non-null and carry endTime, startTime, pageSize, text,
     * page and type. Each option needs title, count, ratioText and ratio. If any of these is null,
     * a non-null assertion throws NullPointerException, and that exception escapes
     * createViewModel.
     */
    fun buildVoteViewModel(item: XhnRmtNewsItem): VoteComposableModel? {
        val voteComposableModel = VoteComposableModel()
        voteComposableModel.totalVotes = item.canSupport
        voteComposableModel.maxVotes = item.support
        voteComposableModel.minVotes = item.canComment
        voteComposableModel.limitVotes = item.replyNumber
        // voteRouter points at the vote's linked news item and stays null when vote or vote.news
        // is null. The card's own router, built last, points at the outer item.
        voteComposableModel.voteRouter = item.vote?.let {
            it.news?.let {
                it1 -> buildRouter(it1)
            }
        }
        voteComposableModel.title = item.vote?.title
        voteComposableModel.id = item.vote?.id
        voteComposableModel.tid = item.tid
        voteComposableModel.info = item.vote?.description
        voteComposableModel.endTime = item.vote?.endTime!!
        voteComposableModel.startTime = item.vote?.startTime!!
        voteComposableModel.pageSize = item.vote?.pageSize!!
        voteComposableModel.img = item.vote?.text!!
        voteComposableModel.page = item.vote?.page!!
        voteComposableModel.type = item.vote?.type!!
        // Options keep their server order. count, ratioText and ratio are written through their
        // .value holders, while initialRatio keeps a plain copy of the starting ratio.
        if (!item.vote?.items.isNullOrEmpty()) {
            item.vote?.items?.let { voteItems ->
                for (vote in voteItems) {
                    val voteItem = com.evnedor.wxhn.newslist.home.views.vote.VoteItem().apply {
                        id = vote.id
                        title = vote.title!!
                        pic = vote.pic
                        count.value = vote.count!!
                        ratioText.value = vote.ratioText!!
                        ratio.value = vote.ratio!!
                        initialRatio = vote.ratio
                    }
                    voteComposableModel.items.add(voteItem)
                }
            }
        }
        voteComposableModel.router = buildRouter(item)
        return voteComposableModel
    }

    /**
     * Big-picture row. The title comes from TagUtil.buildTitle. TagUtil.setTag receives the same
     * tag name, colours, title and keyword, plus the literal 9 that every builder here passes.
     * isVideo is true only for LIST_VIDEO and DETAIL_VIDEO, so a live item routed here reports
     * false.
     */
    private fun buildBigPictureViewModel(
        item: XhnRmtNewsItem,
        listClassId: String,
        isTuijian: Boolean,
        isFromNewsTab: Boolean = false
    ): BaseViewModel {
        val model = BigPictureViewModel()
        model.tid = item.tid
        model.title = TagUtil.buildTitle(item.titleTag?.tagName,item.title,item.titleTag?.tagColor,item.titleTag?.tagBgColor,item.keyword)
        TagUtil.setTag(model,item.titleTag?.tagName,item.titleTag?.tagColor,item.titleTag?.tagBgColor,9,item.title,item.keyword)
        model.pushtime = item.pushTime ?: 0L
        copyCollectionInfo(item, model)
        model.pic = item.pic
        // liveStatus is set only when the item has a live block with a status, and the number is
        // stored as text; for example, status 1 becomes "1".
        if (item.live?.status != null) model.liveStatus = item.live.status.toString()
        model.isVideo = item.newsType == NewsType.LIST_VIDEO.value || item.newsType == NewsType.DETAIL_VIDEO.value
        //底部
        model.commonBottomViewModel = createCommonBottomViewModel(item, listClassId, isTuijian,isFromNewsTab)

        return model
    }

    /**
     * Text-only row. classId on the model is item.classId as text, while the footer receives the
     * caller's classId. Timing comes from publishTime rather than the pushTime most other rows
     * use. isShowPicture is stored as 1 or 0 in showPicture.
     */
    fun buildNoPictureViewModel(
        item: XhnRmtNewsItem,
        classId: String,
        isShowPicture: Boolean,
        isTuijian: Boolean,
        isFromNewsTab: Boolean = false
    ): BaseViewModel? {
        val newsNoPictureViewModel = NoPictureViewModel()
        newsNoPictureViewModel.tid = item.tid
        newsNoPictureViewModel.classId = item.classId.toString()
        newsNoPictureViewModel.title = TagUtil.buildTitle(item.titleTag?.tagName,item.title,item.titleTag?.tagColor,item.titleTag?.tagBgColor,item.keyword)
        TagUtil.setTag(newsNoPictureViewModel,item.titleTag?.tagName,item.titleTag?.tagColor,item.titleTag?.tagBgColor,9,item.title,item.keyword)
        copyCollectionInfo(item, newsNoPictureViewModel)
        newsNoPictureViewModel.pic = item.pic
        newsNoPictureViewModel.showPicture = if (isShowPicture) 1 else 0
        newsNoPictureViewModel.publishTime = item.publishTime ?: 0L
        newsNoPictureViewModel.readCount = item.readCount//阅读量
        if (item.live?.status != null) newsNoPictureViewModel.liveStatus = item.live.status.toString()
        // Duration comes from the first video in the list. It is rounded with roundToLong before
        // formatting, so 12.6 becomes 13 and 12.4 becomes 12. An empty list, or a null duration,
        // leaves duration unset.
        if (item.video?.videos != null) {
            val list = item.video.videos
            if (list?.isNotEmpty() == true) {
                val model = list.first()
                if (model?.duration != null) {
                    newsNoPictureViewModel.duration = DateUtil.formatDuration(model.duration.roundToLong())
                }
            }
        }
        //底部
        newsNoPictureViewModel.commonBottomViewModel = createCommonBottomViewModel(item, classId, isTuijian,isFromNewsTab)

        return newsNoPictureViewModel
    }

    //小图列表
    fun buildNewsNormalViewModel(
        item: XhnRmtNewsItem,
        classId: String,
        isShowPicture: Boolean,
        isTuijian: Boolean,
        isFromNewsTab: Boolean = false
    ): BaseViewModel? {
        // Small-picture row, built like the text-only row but timed by pushTime, which defaults to
        // 0. When reached from createDefaultViewModel, isShowPicture is always true. Collection
        // fields are copied only when non-empty, through copyCollectionInfo.
        val newsNormalViewModel = NewsNormalViewModel()
        newsNormalViewModel.tid = item.tid
        newsNormalViewModel.classId = item.classId.toString()
        TagUtil.setTag(newsNormalViewModel,item.titleTag?.tagName,item.titleTag?.tagColor,item.titleTag?.tagBgColor,9,item.title,item.keyword)
        newsNormalViewModel.title = TagUtil.buildTitle(item.titleTag?.tagName,item.title,item.titleTag?.tagColor,item.titleTag?.tagBgColor,item.keyword)
        newsNormalViewModel.pic = item.pic
        newsNormalViewModel.showPicture = if (isShowPicture) 1 else 0
        newsNormalViewModel.pushtime = item.pushTime ?: 0L
        newsNormalViewModel.readCount = item.readCount//阅读量
        copyCollectionInfo(item, newsNormalViewModel)
        if (item.live?.status != null) newsNormalViewModel.liveStatus = item.live.status.toString()
        if (item.video?.videos?.isNotEmpty() == true) {
            // This layout uses the last video's duration; a missing duration leaves the field
            // unset.
            val model = item.video.videos.last()
            if (model?.duration != null) {
                newsNormalViewModel.duration = DateUtil.formatDuration(model.duration.roundToLong())
            }
        }

        //底部
        newsNormalViewModel.commonBottomViewModel = createCommonBottomViewModel(item, classId, isTuijian,isFromNewsTab)
        return newsNormalViewModel
    }

    //组图
    private fun buildTujiViewModel(
        item: XhnRmtNewsItem,
        listClassId: String,
        isTuijian: Boolean,
        isFromNewsTab: Boolean = false
    ): TujiViewModel {
        // A new Random is made on every call, so the style is picked again each time the item is
        // converted. Rebuilding the list can therefore flip isRandomStyle for the same item;
        // nextInt(2) == 0 holds about half the time.
        val random: Random = Random()
        //组图
        val tujiViewModel = TujiViewModel()
        tujiViewModel.tid = item.tid//nid
        tujiViewModel.pushtime = item.pushTime ?: 0L
        tujiViewModel.className = item.className
        // The first three tuji pictures fill pic1 to pic3 in order. With two pictures pic3 stays
        // unset, with one only pic1 is set, and pictures past the third are ignored.
        if (item.tuji != null && item.tuji.isNotEmpty()) {
            tujiViewModel.pic1 = item.tuji[0].pic
        }
        if (item.tuji != null && item.tuji.size > 1) {
            tujiViewModel.pic2 = item.tuji[1].pic
        }
        if (item.tuji != null && item.tuji.size > 2) {
            tujiViewModel.pic3 = item.tuji[2].pic
        }
        TagUtil.setTag(tujiViewModel,item.titleTag?.tagName,item.titleTag?.tagColor,item.titleTag?.tagBgColor,9,item.title,item.keyword)
        tujiViewModel.title = TagUtil.buildTitle(item.titleTag?.tagName,item.title,item.titleTag?.tagColor,item.titleTag?.tagBgColor,item.keyword)
        tujiViewModel.isRandomStyle = random.nextInt(2) == 0
        // The reply count is shown only when replyNumber is non-empty and the item is not a LINK.
        // The footer applies the same rule to its own replyNumber.
        if (!item.replyNumber.isNullOrEmpty() && item.newsType != NewsType.LINK.value) {
            tujiViewModel.replyNumber = item.replyNumber.toString()
        }
        //底部
        tujiViewModel.commonBottomViewModel = createCommonBottomViewModel(
            item,
            listClassId,
            isTuijian,
            isFromNewsTab
        )
        return tujiViewModel
    }

    /**
     * Two- or three-picture row. pics is the item's picture list when that list has entries.
     * Otherwise it is a one-entry list holding pic, or an empty string when pic is null, so pics
     * is never empty.
     */
    private fun buildMultiplePicturesViewModel(
        item: XhnRmtNewsItem,
        listClassId: String,
        pictureNumber: Int,
        isTuijian: Boolean,
        isFromNewsTab: Boolean = false
    ): BaseViewModel {
        //两张图、三张图
        val newsViewModel = MultiplePicturesViewModel()
        newsViewModel.tid = item.tid
        newsViewModel.pushtime = item.pushTime ?: 0L
        TagUtil.setTag(newsViewModel,item.titleTag?.tagName,item.titleTag?.tagColor,item.titleTag?.tagBgColor,9,item.title,item.keyword)
        if (item.pics != null && item.pics.isNotEmpty()) {
            newsViewModel.pics = item.pics as ArrayList<String>
        } else {
            val pictures = ArrayList<String>()
            pictures.add(item.pic ?: "")
            newsViewModel.pics = pictures
        }
        //底部
        newsViewModel.commonBottomViewModel = createCommonBottomViewModel(
            item,
            listClassId,
            isTuijian,
            isFromNewsTab
        )
        copyCollectionInfo(item, newsViewModel)
        return newsViewModel
    }

    /**
     * Picture-only row; with a null item the model is returned empty. The whole item is also
     * serialized to JSON with the shared Moshi adapter and kept in newsListString.
     */
    private fun buildPictureViewModel(
        item: XhnRmtNewsItem?,
        listClassId: String
    ): BaseViewModel {
        //纯图
        val newsViewModel = PictureViewModel()
        if (item != null) {
            newsViewModel.pic = item.pic
            newsViewModel.pushtime = item.pushTime ?: 0L
            copyCollectionInfo(item, newsViewModel)
            newsViewModel.newsListString = MoshiUtils.moshi.adapter(XhnRmtNewsItem::class.java).toJson(item) ?: ""
        }
        return newsViewModel
    }

    /**
     * Vertical JingXuan strip for a collection; createViewModel passes type 2. Each collection
     * entry becomes a JingXuanItemViewModel holding display fields plus a full child view model,
     * built through createViewModel with the parent's CollectionData. Entries keep the
     * collection's order. A null collection or news list gives an empty item list, but the model's
     * collection fields are still set from the outer item.
     */
    private fun buildJingXuanVerticalViewModel(
        value: XhnRmtNewsItem,
        type: Int
    ): JingXuanVerticalViewModel {
        val model = JingXuanVerticalViewModel()
        model.pushtime = value.pushTime ?: 0L
        model.setId(value.tid ?: "")
        // keywordTitle is appended to, so it holds the highlighted title after any text it already
        // had. The tagged title goes through setTitle separately.
        model.keywordTitle.append(SearchKeywordUtil.highlightKeyword(value.keyword, value.title))
        model.type = type
        model.setTitle(TagUtil.buildTitle(value.titleTag?.tagName, value.title, value.titleTag?.tagColor, value.titleTag?.tagBgColor, value.keyword))
        //合辑标签
        TagUtil.setTag(model, value.titleTag?.tagName, value.titleTag?.tagColor, value.titleTag?.tagBgColor,9, value.title, value.keyword)
        val news = ArrayList<JingXuanViewModel.JingXuanItemViewModel>()
        value.collection?.news?.also { list ->
            list.forEachIndexed { _, collectionVideoItem ->
                val newsItem = JingXuanViewModel.JingXuanItemViewModel()
                // A child without classId gets a null view model here. The non-null assertions
                // further down then throw, so every child needs both classId and tid.
                newsItem.viewModel = if (collectionVideoItem.classId != null) {
                    createViewModel(collectionVideoItem,
                        collectionVideoItem.classId!!,
                        isTuijian = false,
                        collectionData = CollectionData(value.collectionId,value.collectionTitle,value.collectionUrl),
                        isFromNewsTab = false)
                } else {
                    null
                }
                newsItem.setNewsId(collectionVideoItem.tid!!)
                newsItem.setTitle(TagUtil.buildTitle(collectionVideoItem.titleTag?.tagName,collectionVideoItem.title,collectionVideoItem.titleTag?.tagColor, collectionVideoItem.titleTag?.tagBgColor,collectionVideoItem.keyword))
                TagUtil.setTag(newsItem, collectionVideoItem.titleTag?.tagName, collectionVideoItem.titleTag?.tagColor, collectionVideoItem.titleTag?.tagBgColor,9, collectionVideoItem.title, collectionVideoItem.keyword)
                newsItem.titleText = collectionVideoItem.title
                newsItem.titleTag = collectionVideoItem.titleTag
                newsItem.setClassId(collectionVideoItem.classId.toString())
                newsItem.setClassName(collectionVideoItem.className ?: "")
                newsItem.setPic(collectionVideoItem.pic ?: "")
                newsItem.setUrl(collectionVideoItem.url ?: "")
                newsItem.setSupport(collectionVideoItem.support?: "")
                // A missing newsType is parsed as "0", the same default buildRouter uses.
                newsItem.newsType = NewsType.parse(collectionVideoItem.newsType?:"0")
                // Two separate routers are built from the same child. One is for the strip item;
                // the other replaces whatever router the child's builder set. Both are then
                // stamped with the parent's collection id, title and url, even null ones,
                // overriding the child's own collection fields.
                newsItem.router = buildRouter(collectionVideoItem)
                newsItem.video = collectionVideoItem.video
                newsItem.router.collectionId = value.collectionId
                newsItem.router.collectionTitle = value.collectionTitle
                newsItem.router.collectionUrl = value.collectionUrl
                newsItem.viewModel!!.router = buildRouter(collectionVideoItem)
                newsItem.viewModel!!.router.collectionId = value.collectionId
                newsItem.viewModel!!.router.collectionTitle = value.collectionTitle
                newsItem.viewModel!!.router.collectionUrl = value.collectionUrl
                news.add(newsItem)
            }
        }
        // The item list is set after all entries are built, so with no entries it is an empty
        // list.
        model.setItems(news)
        model.collection_id = value.collectionId
        model.collection_title = value.collectionTitle
        model.collection_url = value.collectionUrl

        return model
    }

    /**
     * Single-picture horizontal strip, built from a VIDEO_COLLECTION's collection or from a topic.
     * The model's own router is a blank BaseRouter, not one built from the item. classId must be
     * non-null, or the assertion throws. The topic ui type is written at the end in both branches,
     * so a collection strip gets the topic's value, or null.
     */
    private fun buildSinglePictureHorizontalScrollViewModel(value: XhnRmtNewsItem): ZhuantiSinglePictureHorizontalScrollViewModel {
        val router = BaseRouter()
        val model = ZhuantiSinglePictureHorizontalScrollViewModel()
        model.router = router
        model.pushtime = value.pushTime ?: 0L
        model.setPicture_url(value.pic)
        model.setNews_type(value.newsType)
        model.title = TagUtil.buildTitle(value.titleTag?.tagName,value.title,value.titleTag?.tagColor,value.titleTag?.tagBgColor,value.keyword)
        TagUtil.setTag(model,value.titleTag?.tagName,value.titleTag?.tagColor,value.titleTag?.tagBgColor,9,value.title,"")
        model.setTid(value.tid)
        model.setClass_id(value.classId!!)
        // Once news is present, count and images must be non-null. Each child is converted through
        // createViewModel with the parent's CollectionData, and only children whose result is a
        // VideoViewModel are kept. The rest, including children without classId, are skipped with
        // no text row. If three children come back and only the first and third are
        // VideoViewModel, two text rows and two video models result, in that order.
        if (value.newsType == NewsType.VIDEO_COLLECTION.value) {
            value.collection?.also {
                if (it.news != null) {
                    model.getCollection().collection_ui_type = it.uiType
                    model.getCollection().count = it.count!!
                    model.getCollection().images.addAll(it.images!!)

                    it.news!!.forEachIndexed { index, item ->
                        val textModel = ZhuantiTextViewModel()
                        val viewModel = if (item.classId != null) {
                            createViewModel(item,
                                item.classId!!,
                                isTuijian = false,
                                collectionData = CollectionData(value.collectionId,value.collectionTitle,value.collectionUrl),
                                isFromNewsTab = false)
                        } else {
                            null
                        }
                        if (viewModel !is VideoViewModel) {
                            return@forEachIndexed
                        }
                        // The same text row goes into both the collection's text list and the
                        // topic's news list, so the two lists share instances.
                        textModel.tid = item.tid
                        textModel.class_id = item.classId!!
                        textModel.class_name = item.className
                        textModel.news_type = item.newsType
                        textModel.picture_url = item.pic
                        textModel.title.append(item.title)
                        textModel.setComposeTitle(buildAnnotatedString { append(item.title) })
                        textModel.publish_time = item.publishTime!!
                        model.getCollection().textViewModels.add(textModel)
                        model.getTopic().getNews().add(textModel)
                        // itemRouter is one object shared by the child view model and the text
                        // row, so the collection stamping below shows up in both. It replaces the
                        // router buildVideoViewModel built from collectionData.
                        val itemRouter = buildRouter(item)
                        viewModel.router = itemRouter
                        itemRouter?.collectionId = value.collectionId
                        itemRouter?.collectionTitle = value.collectionTitle
                        itemRouter?.collectionUrl = value.collectionUrl
                        textModel.router = itemRouter
                        // Past the VideoViewModel check, classId is known to be non-null, so this
                        // always stores viewModel.
                        textModel.viewModel = if (item.classId != null) viewModel else null
                        model.getCollection().news.add(viewModel)
                    }
                    model.collection_id = value.collectionId
                    model.collection_title = value.collectionTitle
                    model.collection_url = value.collectionUrl
                }
            }
        } else {
            //专题横图
            value.topic?.also {
                // Topic branch: every news entry is kept, each with a child view model built
                // without collection data. The first row gets isFirstModel and the last gets
                // isLastModel, so a single entry gets both. Each entry needs non-null classId and
                // publishTime. Here the text row's router and the child's router are separate
                // objects.
                if (it.news != null) {
                    val topic = ArrayList<ZhuantiTextViewModel>()
                    it.news!!.forEachIndexed { index, item ->
                        val textModel = ZhuantiTextViewModel()
                        if (index == 0) {
                            textModel.isFirstModel = true
                        }
                        // This compares against the full news size; this branch keeps every entry,
                        // so the final entry gets the flag.
                        if (index == it.news!!.size - 1) {
                            textModel.isLastModel = true
                        }
                        textModel.tid = item.tid
                        textModel.class_id = item.classId!!
                        textModel.class_name = item.className
                        textModel.news_type = item.newsType
                        textModel.picture_url = item.pic
                        textModel.title.append(item.title)
                        textModel.setComposeTitle(buildAnnotatedString { append(item.title) })
                        textModel.publish_time = item.publishTime!!
                        textModel.router = buildRouter(item)
                        val viewModel = createViewModel(item,
                            item.classId!!,
                            isTuijian = false,
                            collectionData = null,
                            isFromNewsTab = false)
                        textModel.viewModel = viewModel
                        topic.add(textModel)
                    }
                    model.getTopic().getNews().addAll(topic)
                }
            }
        }
        // Runs after both branches; with no topic it stores null.
        model.getTopic().setTopic_ui_type(value.topic?.uiType)
        return model
    }

    /**
     * Multiple-picture horizontal strip. The collection branch matches the single-picture builder:
     * only VideoViewModel children are kept, and each child shares its router with its text row.
     * The topic branch differs in two ways. The child's router is replaced by the text row's
     * router, so both point at one object. topicUiType is set only inside the topic branch, when
     * news is present.
     */
    private fun buildMultiplePictureHorizontalScrollViewModel(value: XhnRmtNewsItem): ZhuantiMultiplePictureHorizontalScrollViewModel {
        val router = BaseRouter()
        val model = ZhuantiMultiplePictureHorizontalScrollViewModel()
        model.router = router
        model.pushtime = value.pushTime?: 0L
        model.setPicture_url(value.pic)
        model.setNews_type(value.newsType)
        model.setTitle(TagUtil.buildTitle(value.titleTag?.tagName,value.title,value.titleTag?.tagColor,value.titleTag?.tagBgColor,value.keyword))
        TagUtil.setTag(model,value.titleTag?.tagName,value.titleTag?.tagColor,value.titleTag?.tagBgColor,9,value.title,"")
        model.setTid(value.tid)
        model.setClass_id(value.classId!!)
        if (value.newsType == NewsType.VIDEO_COLLECTION.value) {
            value.collection?.also {
                if (it.news != null) {
                    model.getCollection().setCollection_ui_type(it.uiType)
                    model.getCollection().setCount(it.count!!)
                    model.getCollection().getImages().addAll(it.images!!)

                    it.news!!.forEachIndexed { index, item ->
                        val textModel = ZhuantiTextViewModel()
                        val viewModel = if (item.classId != null) {
                            createViewModel(item,
                                item.classId!!,
                                isTuijian = false,
                                collectionData = CollectionData(value.collectionId,value.collectionTitle,value.collectionUrl),
                                isFromNewsTab = false)
                        } else {
                            null
                        }
                        if (viewModel !is VideoViewModel) {
                            return@forEachIndexed
                        }
                        textModel.tid = item.tid
                        textModel.class_id = item.classId!!
                        textModel.class_name = item.className
                        textModel.news_type = item.newsType
                        textModel.picture_url = item.pic
                        textModel.title.append(item.title)
                        textModel.setComposeTitle(buildAnnotatedString { append(item.title) })
                        textModel.publish_time = item.publishTime!!
                        model.getCollection().getTextViewModels().add(textModel)
                        model.getTopic().news.add(textModel)
                        val itemRouter = buildRouter(item)
                        viewModel.router = itemRouter
                        itemRouter?.collectionId = value.collectionId
                        itemRouter?.collectionTitle = value.collectionTitle
                        itemRouter?.collectionUrl = value.collectionUrl
                        textModel.router = itemRouter
                        textModel.viewModel = if (item.classId != null) viewModel else null
                        model.getCollection().getNews().add(viewModel)
                    }
                    model.collection_id = value.collectionId
                    model.collection_title = value.collectionTitle
                    model.collection_url = value.collectionUrl
                }
            }
        } else {
            //专题多滑
            value.topic?.also {
                if (it.news != null) {
                    val topic = ArrayList<ZhuantiTextViewModel>()
                    it.news!!.forEachIndexed { index, item ->
                        val textModel = ZhuantiTextViewModel()
                        if (index == 0) {
                            textModel.isFirstModel = true
                        }
                        if (index == it.news!!.size - 1) {
                            textModel.isLastModel = true
                        }
                        textModel.tid = item.tid
                        textModel.class_id = item.classId!!
                        textModel.class_name = item.className
                        textModel.news_type = item.newsType
                        textModel.picture_url = item.pic
                        textModel.title.append(item.title)
                        textModel.setComposeTitle(buildAnnotatedString { append(item.title) })
                        textModel.publish_time = item.publishTime!!
                        textModel.router = buildRouter(item)
                        textModel.viewModel =
                            createViewModel(item,
                                item.classId!!,
                                isTuijian = false,
                                collectionData = null,
                                isFromNewsTab = false)
                        // createViewModel must return non-null here, or the assertion throws; for
                        // example, a banner-layout child with no banners returns null.
                        textModel.viewModel!!.router = textModel.router
                        topic.add(textModel)
                    }
                    model.getTopic().news.addAll(topic)
                    model.getTopic().topicUiType = it.uiType
                }
            }
        }
        return model
    }

    /**
     * Horizontal JingXuan strip; type is 1 for topics and 2 for collections when called from
     * createViewModel. For a VIDEO_COLLECTION it reads collection.news and stamps the parent's
     * collection id, title and url on both routers of each entry and on the model. Otherwise it
     * reads topic.news and adds no parent collection fields. Every entry needs tid and classId,
     * because the assertions on tid and on the child view model throw otherwise.
     */
    private fun buildJingXuanViewModel(value: XhnRmtNewsItem, type: Int): JingXuanViewModel {
        val model = JingXuanViewModel()
        model.pushtime = value.pushTime ?: 0L
        model.setId(value.tid ?: "")
        model.keywordTitle.append(SearchKeywordUtil.highlightKeyword(value.keyword, value.title))
        model.type = type
        model.setTitle(TagUtil.buildTitle(value.titleTag?.tagName, value.title, value.titleTag?.tagColor, value.titleTag?.tagBgColor, value.keyword))
        //合辑标签
        TagUtil.setTag(model, value.titleTag?.tagName, value.titleTag?.tagColor, value.titleTag?.tagBgColor,9, value.title, value.keyword)
        val news = ArrayList<JingXuanViewModel.JingXuanItemViewModel>()
        if (value.newsType == NewsType.VIDEO_COLLECTION.value) {
            //合辑jingxuan
            value.collection?.news?.also { list ->
                list.forEachIndexed { _, collectionVideoItem ->
                    val newsItem = JingXuanViewModel.JingXuanItemViewModel()
                    newsItem.setNewsId(collectionVideoItem.tid!!)
                    newsItem.setTitle(TagUtil.buildTitle(collectionVideoItem.titleTag?.tagName,collectionVideoItem.title,collectionVideoItem.titleTag?.tagColor, collectionVideoItem.titleTag?.tagBgColor,collectionVideoItem.keyword))
                    TagUtil.setTag(newsItem, collectionVideoItem.titleTag?.tagName, collectionVideoItem.titleTag?.tagColor, collectionVideoItem.titleTag?.tagBgColor,9, collectionVideoItem.title, collectionVideoItem.keyword)
                    newsItem.titleText = collectionVideoItem.title
                    newsItem.titleTag = collectionVideoItem.titleTag
                    newsItem.setClassId(collectionVideoItem.classId.toString())
                    newsItem.setClassName(collectionVideoItem.className ?: "")
                    newsItem.setPic(collectionVideoItem.pic ?: "")
                    newsItem.setUrl(collectionVideoItem.url ?: "")
                    newsItem.newsType = NewsType.parse(collectionVideoItem.newsType?:"0")
                    newsItem.router = buildRouter(collectionVideoItem)
                    newsItem.viewModel = if (collectionVideoItem.classId != null) {
                        createViewModel(collectionVideoItem,
                            collectionVideoItem.classId!!,
                            isTuijian = false,
                            collectionData = CollectionData(value.collectionId,value.collectionTitle,value.collectionUrl),
                            isFromNewsTab = false)
                    } else {
                        null
                    }
                    // The child's router is replaced by a fresh one, dropping the one
                    // buildVideoViewModel set. The stamping below then uses the parent's values,
                    // even null ones.
                    newsItem.viewModel!!.router = buildRouter(collectionVideoItem)
                    newsItem.viewModel!!.router.collectionId = value.collectionId
                    newsItem.viewModel!!.router.collectionTitle = value.collectionTitle
                    newsItem.viewModel!!.router.collectionUrl = value.collectionUrl
                    newsItem.router.collectionId = value.collectionId
                    newsItem.router.collectionTitle = value.collectionTitle
                    newsItem.router.collectionUrl = value.collectionUrl
                    news.add(newsItem)
                }
            }
            // The collection fields are written on the model only in this branch; the topic branch
            // sets just the item list.
            model.setItems(news)
            model.collection_id = value.collectionId
            model.collection_title = value.collectionTitle
            model.collection_url = value.collectionUrl
        } else {
            //专题jingxuan
            value.topic?.news?.also { list ->
                list.forEachIndexed { _, topicItem ->
                    val newsItem = JingXuanViewModel.JingXuanItemViewModel()
                    newsItem.setNewsId(topicItem.tid!!)
                    newsItem.setTitle(TagUtil.buildTitle(topicItem.titleTag?.tagName,topicItem.title,topicItem.titleTag?.tagColor, topicItem.titleTag?.tagBgColor,topicItem.keyword))
                    TagUtil.setTag(newsItem, topicItem.titleTag?.tagName, topicItem.titleTag?.tagColor, topicItem.titleTag?.tagBgColor,9, topicItem.title, topicItem.keyword)
                    newsItem.titleText = topicItem.title
                    newsItem.titleTag = topicItem.titleTag
                    newsItem.setClassId(topicItem.classId.toString())
                    newsItem.setClassName(topicItem.className ?: "")
                    newsItem.setPic(topicItem.pic ?: "")
                    newsItem.setUrl(topicItem.url ?: "")
                    newsItem.newsType = NewsType.parse(topicItem.newsType?:"0")
                    newsItem.router = buildRouter(topicItem)
                    newsItem.viewModel = if (topicItem.classId != null) {
                        createViewModel(topicItem,
                            topicItem.classId!!,
                            isTuijian = false,
                            collectionData = null,
                            isFromNewsTab = false)
                    } else {
                        null
                    }
                    // Topic entries replace the child's router with a fresh one built from the
                    // entry, without parent stamping.
                    newsItem.viewModel!!.router = buildRouter(topicItem)
                    news.add(newsItem)
                }
            }
            model.setItems(news)
        }
        return model
    }

    /**
     * Article-card layout for topics and collections. The collection branch keeps every child, not
     * only videos. The text row takes the child view model's router, so the row's router is null
     * whenever the child model is null. Text rows go to the topic news list, and child models go
     * to collection.news.
     */
    private fun buildArticalCardViewModel(value: XhnRmtNewsItem): ZhuantiArticalCardViewModel {
        val router = BaseRouter()
        val model = ZhuantiArticalCardViewModel()
        model.router = router
        model.pushtime = value.pushTime ?: 0L
        model.setPicture_url(value.pic)
        model.setNews_type(value.newsType)
        model.title = TagUtil.buildTitle(value.titleTag?.tagName,value.title,value.titleTag?.tagColor,value.titleTag?.tagBgColor,value.keyword)
        TagUtil.setTag(model,value.titleTag?.tagName,value.titleTag?.tagColor,value.titleTag?.tagBgColor,9,value.title,value.keyword)
        model.setTid(value.tid)
        model.setClass_id(value.classId!!)
        if (value.newsType == NewsType.VIDEO_COLLECTION.value) {
            //文章卡片合辑
            value.collection?.also {
                // Once news is present, count and images must be non-null, or the assertions
                // throw.
                if (it.news != null) {
                    model.getCollection().collection_ui_type = it.uiType
                    model.getCollection().count = it.count!!
                    model.getCollection().images.addAll(it.images!!)

                    it.news!!.forEachIndexed { index, item ->
                        val textModel = ZhuantiTextViewModel()
                        val viewModel = if (item.classId != null) {
                            createViewModel(item,
                                item.classId!!,
                                isTuijian = false,
                                collectionData = CollectionData(value.collectionId,value.collectionTitle,value.collectionUrl),
                                isFromNewsTab = false)
                        } else {
                            null
                        }
                        // Every child needs classId and publishTime, because the assertions on
                        // these lines throw when either is null.
                        textModel.tid = item.tid
                        textModel.class_id = item.classId!!
                        textModel.class_name = item.className
                        textModel.news_type = item.newsType
                        textModel.picture_url = item.pic
                        textModel.title.append(item.title)
                        textModel.setComposeTitle(buildAnnotatedString { append(item.title) })
                        textModel.publish_time = item.publishTime!!
                        viewModel?.router = buildRouter(item)
                        viewModel?.router?.collectionId = value.collectionId
                        viewModel?.router?.collectionTitle = value.collectionTitle
                        viewModel?.router?.collectionUrl = value.collectionUrl
                        textModel.router = viewModel?.router
                        textModel.viewModel = if (item.classId != null) viewModel else null
                        model.getTopic().getNews().add(textModel)
                        model.getCollection().news.add(viewModel)
                    }
                    model.collection_id = value.collectionId
                    model.collection_title = value.collectionTitle
                    model.collection_url = value.collectionUrl
                }
            }
        } else {
            // Count defaults to 0. Count and ui type are copied before the rows are built, so both
            // are set even when topic or its news is null. Each row keeps a router separate from
            // its child's.
            model.getTopic().count = value.topic?.count ?: 0
            model.getTopic().setTopic_ui_type(value.topic?.uiType)
            value.topic?.also {
                if (it.news != null) {
                    val topic = ArrayList<ZhuantiTextViewModel>()
                    it.news!!.forEachIndexed { index, item ->
                        val textModel = ZhuantiTextViewModel()
                        textModel.tid = item.tid
                        textModel.class_id = item.classId!!
                        textModel.class_name = item.className
                        textModel.news_type = item.newsType
                        textModel.picture_url = item.pic
                        textModel.title.append(item.title)
                        textModel.setComposeTitle(buildAnnotatedString { append(item.title) })
                        textModel.publish_time = item.publishTime!!
                        textModel.router = buildRouter(item)
                        val viewModel = createViewModel(item,
                            item.classId!!,
                            isTuijian = false,
                            collectionData = null,
                            isFromNewsTab = false)
                        textModel.viewModel = viewModel
                        topic.add(textModel)
                    }
                    model.getTopic().getNews().addAll(topic)
                }
            }
        }

        return model
    }

    /**
     * Timeline layout. The collection branch keeps only children that come back as VideoViewModel,
     * as in the horizontal builders, and one router is shared between each child and its row. The
     * topic branch keeps at most three rows, and the topic ui type is set only in that branch.
     */
    private fun buildZhuantiTimeLineViewModel(value: XhnRmtNewsItem): ZhuantiTimeLineViewModel {
        val router = BaseRouter()
        val model = ZhuantiTimeLineViewModel()
        model.router = router
        model.setPicture_url(value.pic)
        model.setNews_type(value.newsType)
        model.title = TagUtil.buildTitle(value.titleTag?.tagName,value.title,value.titleTag?.tagColor,value.titleTag?.tagBgColor,value.keyword)
        TagUtil.setTag(model,value.titleTag?.tagName,value.titleTag?.tagColor,value.titleTag?.tagBgColor,9,value.title,"")
        model.pushtime = value.pushTime ?: 0L
        model.setTid(value.tid)
        model.setClass_id(value.classId!!)
        if (value.newsType == NewsType.VIDEO_COLLECTION.value) {
            value.collection?.also {
                if (it.news != null) {
                    model.getCollection().collection_ui_type = it.uiType
                    model.getCollection().count = it.count!!
                    model.getCollection().images.addAll(it.images!!)

                    it.news!!.forEachIndexed { index, item ->
                        val textModel = ZhuantiTextViewModel()
                        val viewModel = if (item.classId != null) {
                            createViewModel(item,
                                item.classId!!,
                                isTuijian = false,
                                collectionData = CollectionData(value.collectionId,value.collectionTitle,value.collectionUrl),
                                isFromNewsTab = false)
                        } else {
                            null
                        }
                        if (viewModel !is VideoViewModel) {
                            return@forEachIndexed
                        }
                        textModel.tid = item.tid
                        // class_id is copied without an assertion here; the VideoViewModel check
                        // above already ensures classId is non-null.
                        textModel.class_id = item.classId
                        textModel.class_name = item.className
                        textModel.news_type = item.newsType
                        textModel.picture_url = item.pic
                        textModel.title.append(item.title)
                        textModel.setComposeTitle(buildAnnotatedString { append(item.title) })
                        textModel.publish_time = item.publishTime!!
                        model.getCollection().textViewModels.add(textModel)
                        model.getTopic().getNews().add(textModel)
                        val itemRouter = buildRouter(item)
                        viewModel.router = itemRouter
                        itemRouter?.collectionId = value.collectionId
                        itemRouter?.collectionTitle = value.collectionTitle
                        itemRouter?.collectionUrl = value.collectionUrl
                        textModel.router = itemRouter
                        textModel.viewModel = viewModel
                        model.getCollection().news.add(viewModel)
                    }
                }
            }
        } else {
            // Topic branch: rows get routers separate from their child models, and each entry
            // needs classId and publishTime.
            value.topic?.also {
                if (it.news != null) {
                    val topic = ArrayList<ZhuantiTextViewModel>()
                    // At most three topic entries are kept. With five news items the first three
                    // are kept, the first is flagged isFirstModel and the third isLastModel. With
                    // fewer items the final one kept is flagged isLastModel.
                    var index = 0
                    for (item in it.news!!) {
                        val textModel = ZhuantiTextViewModel()
                        if (index == 0) {
                            textModel.isFirstModel = true
                        }
                        // index is raised before the checks below, so at the check it counts the
                        // entries taken so far, and index == news.size means the input is used up.
                        // With two entries, the second reaches index 2 == size and ends the loop
                        // flagged last.
                        index++
                        textModel.tid = item.tid
                        textModel.class_id = item.classId!!
                        textModel.class_name = item.className
                        textModel.news_type = item.newsType
                        textModel.picture_url = item.pic
                        textModel.title.append(item.title)
                        textModel.setComposeTitle(buildAnnotatedString { append(item.title) })
                        textModel.publish_time = item.publishTime!!
                        textModel.router = buildRouter(item)
                        val viewModel = createViewModel(item,
                            item.classId!!,
                            isTuijian = false,
                            collectionData = null,
                            isFromNewsTab = false)
                        textModel.viewModel = viewModel
                        topic.add(textModel)
                        //最多取三条
                        if (topic.size >= 3 || index == it.news!!.size) {
                            textModel.isLastModel = true
                            break
                        }
                    }
                    model.getTopic().getNews().addAll(topic)
                }
            }
            model.getTopic().setTopic_ui_type(value.topic?.uiType)
        }
        return model
    }

    /**
     * Article with a big picture. In the topic branch the first news entry is not a row. Its
     * picture replaces the picture_url set from the outer item, its title becomes picture_title
     * when non-empty, and it supplies pictureRouter. Rows are built from the second entry on, so a
     * single entry yields no rows. In the collection branch every child becomes a row that shares
     * its child view model's router.
     */
    private fun buildArticalBigPicViewModel(value: XhnRmtNewsItem): ZhuantiArticalBigPicViewModel {
        val router = BaseRouter()
        val model = ZhuantiArticalBigPicViewModel()
        model.router = router
        model.pushtime = value.pushTime ?: 0L
        model.setPicture_url(value.pic)
        model.setNews_type(value.newsType)
        model.title = TagUtil.buildTitle(value.titleTag?.tagName,value.title,value.titleTag?.tagColor,value.titleTag?.tagBgColor,value.keyword)
        TagUtil.setTag(model,value.titleTag?.tagName,value.titleTag?.tagColor,value.titleTag?.tagBgColor,9,value.title,value.keyword)
        model.setTid(value.tid)
        model.setClass_id(value.classId!!)
        if (value.newsType == NewsType.VIDEO_COLLECTION.value) {
            value.collection?.also {
                // Once news is present, count and images must be non-null, or the assertions
                // throw.
                if (it.news != null) {
                    model.getCollection().collection_ui_type = it.uiType
                    model.getCollection().count = it.count!!
                    model.getCollection().images.addAll(it.images!!)

                    it.news!!.forEachIndexed { index, item ->
                        val textModel = ZhuantiTextViewModel()
                        val viewModel = if (item.classId != null) {
                            createViewModel(item,
                                item.classId!!,
                                isTuijian = false,
                                collectionData = CollectionData(value.collectionId,value.collectionTitle,value.collectionUrl),
                                isFromNewsTab = false)
                        } else {
                            null
                        }
                        textModel.tid = item.tid
                        textModel.class_id = item.classId!!
                        textModel.class_name = item.className
                        textModel.news_type = item.newsType
                        textModel.picture_url = item.pic
                        textModel.title.append(item.title)
                        textModel.setComposeTitle(buildAnnotatedString { append(item.title) })
                        textModel.publish_time = item.publishTime!!
                        viewModel?.router = buildRouter(item)
                        viewModel?.router?.collectionId = value.collectionId
                        viewModel?.router?.collectionTitle = value.collectionTitle
                        viewModel?.router?.collectionUrl = value.collectionUrl
                        textModel.router = viewModel?.router
                        textModel.viewModel = viewModel
                        model.getTopic().getNews().add(textModel)
                        model.getCollection().news.add(viewModel)
                    }
                    model.collection_id = value.collectionId
                    model.collection_title = value.collectionTitle
                    model.collection_url = value.collectionUrl
                }
            }
        } else {
            value.topic?.also {
                if (it.news != null) {
                    val topic = ArrayList<ZhuantiTextViewModel>()
                    it.news!!.forEach { item ->
                        if (it.news!!.indexOf(item) == 0) {
                            model.setPicture_url(item.pic)
                            if (!TextUtils.isEmpty(item.title)) {
                                model.picture_title = item.title
                            }
                            model.pictureRouter = buildRouter(item)
                        } else {
                            val textModel = ZhuantiTextViewModel()
                            textModel.tid = item.tid
                            textModel.class_id = item.classId!!
                            textModel.class_name = item.className
                            textModel.news_type = item.newsType
                            textModel.picture_url = item.pic
                            textModel.title.append(item.title)
                            textModel.setComposeTitle(buildAnnotatedString { append(item.title) })
                            textModel.publish_time = item.publishTime!!
                            textModel.router = buildRouter(item)
                            val viewModel =
                                createViewModel(item,
                                    item.classId!!,
                                    isTuijian = false,
                                    collectionData = null,
                                    isFromNewsTab = false)
                            textModel.viewModel = viewModel
                            topic.add(textModel)
                        }
                    }
                    model.getTopic().getNews().addAll(topic)
                }
            }
            model.getTopic().setTopic_ui_type(value.topic?.uiType)
        }

        return model
    }

    /**
     * Quick topic layout. The title is the keyword-highlighted title from SearchKeywordUtil, with
     * no tag. In the collection branch every child needs classId, because the assertion on its
     * view model throws otherwise. Each child and each row gets its own freshly built router, and
     * no parent collection fields are stamped. In the topic branch rows carry only text fields and
     * a router, with no child view model.
     */
    private fun buildQuickViewModel(value: XhnRmtNewsItem): ZhuantiQuickViewModel {
        val router = BaseRouter()
        val model = ZhuantiQuickViewModel()
        model.router = router
        model.pushtime = value.pushTime ?: 0L
        model.setPicture_url(value.pic)
        model.setNews_type(value.newsType)
        model.title.append(SearchKeywordUtil.highlightKeyword(value.keyword, value.title))
        model.setTid(value.tid)
        model.setClass_id(value.classId!!)
        if (value.newsType == NewsType.VIDEO_COLLECTION.value) {
            value.collection?.also {
                if (it.news != null) {
                    model.getCollection().collection_ui_type = it.uiType
                    model.getCollection().count = it.count!!
                    model.getCollection().images.addAll(it.images!!)

                    it.news!!.forEachIndexed { index, item ->
                        val viewModel = if (item.classId != null) {
                            createViewModel(item,
                                item.classId!!,
                                isTuijian = false,
                                collectionData = CollectionData(value.collectionId,value.collectionTitle,value.collectionUrl),
                                isFromNewsTab = false)
                        } else {
                            null
                        }
                        val textModel = ZhuantiTextViewModel()
                        textModel.tid = item.tid
                        textModel.class_id = item.classId!!
                        textModel.class_name = item.className
                        textModel.news_type = item.newsType
                        textModel.picture_url = item.pic
                        textModel.title.append(item.title)
                        textModel.setComposeTitle(buildAnnotatedString { append(item.title) })
                        textModel.publish_time = item.publishTime!!
                        textModel.router = buildRouter(item)
                        // This replaces the router buildVideoViewModel stamped from
                        // CollectionData, so the child's router carries only the child's own
                        // non-empty collection fields.
                        viewModel!!.router = buildRouter(item)
                        textModel.viewModel = viewModel
                        model.getTopic().getNews().add(textModel)
                        model.getCollection().news.add(viewModel)
                    }
                }
            }
        } else {
            value.topic?.also {
                if (it.news != null) {
                    val topic = ArrayList<ZhuantiTextViewModel>()
                    it.news!!.forEachIndexed { index, item ->
                        val textModel = ZhuantiTextViewModel()
                        textModel.tid = item.tid
                        textModel.class_id = item.classId!!
                        textModel.class_name = item.className
                        textModel.news_type = item.newsType
                        textModel.picture_url = item.pic
                        textModel.title.append(item.title)
                        textModel.setComposeTitle(buildAnnotatedString { append(item.title) })
                        textModel.publish_time = item.publishTime!!
                        textModel.router = buildRouter(item)
                        topic.add(textModel)
                    }
                    model.getTopic().getNews().addAll(topic)
                }
            }
            model.getTopic().setTopic_ui_type(value.topic?.uiType)
        }
        return model
    }

    /**
     * Big-picture topic or collection card. The model's collection id, title and url are set
     * before the children are built. Each row is added to both the collection's text list and the
     * topic news list, sharing its child view model's router. A child without classId fails the
     * assertion on class_id.
     */
    private fun buildBigPicViewModel(value: XhnRmtNewsItem): ZhuantiBigPicViewModel {
        val router = BaseRouter()
        val model = ZhuantiBigPicViewModel()
        model.router = router
        model.pushtime = value.pushTime ?: 0L
        model.setPicture_url(value.pic)
        model.setNews_type(value.newsType)
        model.title = TagUtil.buildTitle(value.titleTag?.tagName,value.title,value.titleTag?.tagColor,value.titleTag?.tagBgColor,value.keyword)
        TagUtil.setTag(model,value.titleTag?.tagName,value.titleTag?.tagColor,value.titleTag?.tagBgColor,9,value.title,value.keyword)
        model.setTid(value.tid)
        model.setClass_id(value.classId!!)
        if (value.newsType == NewsType.VIDEO_COLLECTION.value) {
            value.collection?.also {
                if (it.news != null) {
                    model.getCollection().collection_ui_type = it.uiType
                    model.getCollection().count = it.count!!
                    model.getCollection().images.addAll(it.images!!)

                    model.collection_id = value.collectionId
                    model.collection_title = value.collectionTitle
                    model.collection_url = value.collectionUrl

                    it.news!!.forEachIndexed { index, item ->
                        val textModel = ZhuantiTextViewModel()
                        val viewModel = if (item.classId != null) {
                            createViewModel(item,
                                item.classId!!,
                                isTuijian = false,
                                collectionData = CollectionData(value.collectionId,value.collectionTitle,value.collectionUrl),
                                isFromNewsTab = false)
                        } else {
                            null
                        }
                        textModel.tid = item.tid
                        textModel.class_id = item.classId!!
                        textModel.class_name = item.className
                        textModel.news_type = item.newsType
                        textModel.picture_url = item.pic
                        textModel.title.append(item.title)
                        textModel.setComposeTitle(buildAnnotatedString { append(item.title) })
                        textModel.publish_time = item.publishTime!!
                        model.getCollection().textViewModels.add(textModel)
                        viewModel?.router = buildRouter(item)
                        viewModel?.router?.collectionId = value.collectionId
                        viewModel?.router?.collectionTitle = value.collectionTitle
                        viewModel?.router?.collectionUrl = value.collectionUrl
                        textModel.router = viewModel?.router
                        textModel.viewModel = viewModel
                        model.getTopic().getNews().add(textModel)
                        model.getCollection().news.add(viewModel)
                    }
                }
            }
        } else {
            value.topic?.also {
                if (it.news != null) {
                    val topic = ArrayList<ZhuantiTextViewModel>()
                    it.news!!.forEachIndexed { index, item ->
                        val textModel = ZhuantiTextViewModel()
                        textModel.tid = item.tid
                        textModel.class_id = item.classId!!
                        textModel.class_name = item.className
                        textModel.news_type = item.newsType
                        textModel.picture_url = item.pic
                        textModel.title.append(item.title)
                        textModel.setComposeTitle(buildAnnotatedString { append(item.title) })
                        textModel.publish_time = item.publishTime!!
                        textModel.router = buildRouter(item)
                        val viewModel = createViewModel(item,
                            item.classId!!,
                            isTuijian = false,
                            collectionData = null,
                            isFromNewsTab = false)
                        textModel.viewModel = viewModel
                        topic.add(textModel)
                    }
                    model.getTopic().getNews().addAll(topic)
                }
            }
            model.getTopic().setTopic_ui_type(value.topic?.uiType)
        }
        return model
    }

    /**
     * Video row, also used for collection children and for live items with status 2. The item's
     * collection fields are copied only when non-empty. A non-null collectionData then overrides
     * each one it has non-empty, so the parent collection wins over the child's values. news_id is
     * tid unless mediaId is present, in which case it becomes mediaId plus "_media"; for example,
     * mediaId "42" gives "42_media". buildRouter applies the same rule.
     */
    fun buildVideoViewModel(
        xhnRmtNewsItem: XhnRmtNewsItem,
        classId: String,
        isTuijian: Boolean = false,
        collectionData: CollectionData? = null,
        isFromNewsTab: Boolean = false
    ): BaseViewModel? {
        val videoViewModel = VideoViewModel()
        // A null or empty title leaves the title text empty. The later check on that text decides
        // whether the video package gets a title.
        if (!xhnRmtNewsItem.title.isNullOrEmpty()) {
            videoViewModel.title.append(SearchKeywordUtil.highlightKeyword(xhnRmtNewsItem.keyword,xhnRmtNewsItem.title))
        }
        TagUtil.setTag(videoViewModel,xhnRmtNewsItem.titleTag?.tagName,xhnRmtNewsItem.titleTag?.tagColor,xhnRmtNewsItem.titleTag?.tagBgColor,9,xhnRmtNewsItem.title,xhnRmtNewsItem.keyword)
        xhnRmtNewsItem.collectionId?.also {
            if (it.isNotEmpty()) {
                videoViewModel.collection_id = xhnRmtNewsItem.collectionId
            }
        }
        xhnRmtNewsItem.collectionTitle?.also {
            if (it.isNotEmpty()) {
                videoViewModel.collection_title = xhnRmtNewsItem.collectionTitle
            }
        }
        xhnRmtNewsItem.collectionUrl?.also {
            if (it.isNotEmpty()) {
                videoViewModel.collection_url = xhnRmtNewsItem.collectionUrl
            }
        }

        // is_goushou is true only for the exact string "1"; null, "0" or "true" give false.
        videoViewModel.is_goushou = TextUtils.equals("1", xhnRmtNewsItem.isGoushou)
        videoViewModel.ClassID = xhnRmtNewsItem.classId
        videoViewModel.pic = xhnRmtNewsItem.pic
        videoViewModel.url = xhnRmtNewsItem.url
        videoViewModel.pushtime = xhnRmtNewsItem.pushTime ?: 0L
        videoViewModel.news_id = xhnRmtNewsItem.tid
        if (xhnRmtNewsItem.mediaId != null) {
            videoViewModel.news_id = xhnRmtNewsItem.mediaId + "_media"
        }
        videoViewModel.channel_id = xhnRmtNewsItem.classId.toString()//栏目ID
        videoViewModel.channel_name = xhnRmtNewsItem.className //栏目名称
        videoViewModel.source = xhnRmtNewsItem.source
        videoViewModel.publish_time = xhnRmtNewsItem.publishTime ?: 0L //发布时间
        videoViewModel.ClassIcon = xhnRmtNewsItem.classIcon //频道（栏目图标）
        videoViewModel.support = xhnRmtNewsItem.support.toString()
        videoViewModel.replynumber = xhnRmtNewsItem.replyNumber.toString()
        // isreply depends on the isBenShiPin boolean resource. When that is true, isreply is 1
        // only if canComment starts with "1": "1" and "10" give 1, while "0", "" or null give 0.
        // When it is false, isreply is 1 whenever replyNumber is non-empty, so "0" also gives 1.
        // The application context must be set, or the assertion throws.
        videoViewModel.isreply =
            if (ComposeBaseApplication.context!!.resources.getBoolean(R.bool.isBenShiPin)) {
                if (xhnRmtNewsItem.canComment.isNullOrEmpty()) 0 else if (xhnRmtNewsItem.canComment.startsWith("1")) 1 else 0
            } else {
                if (xhnRmtNewsItem.replyNumber.isNullOrEmpty()) 0 else 1
            }

        videoViewModel.can_comment = xhnRmtNewsItem.canComment
        videoViewModel.can_support = xhnRmtNewsItem.canSupport
        videoViewModel.icon_like = xhnRmtNewsItem.iconLike
        videoViewModel.icon_liked = xhnRmtNewsItem.iconLiked

        videoViewModel.absContent = xhnRmtNewsItem.absContent
        videoViewModel.content = xhnRmtNewsItem.content
        // The video block is serialized to JSON with Moshi's Video adapter and parsed back into a
        // VideoPackage. This happens only when videos has entries, so an item with an empty list
        // keeps the model's default package.
        xhnRmtNewsItem.video?.also {
            if (!it.videos.isNullOrEmpty()) {
                videoViewModel.videoPackage = VideoPackage.fromJson(MoshiUtils.moshi.adapter(Video::class.java).toJson(it) ?: "")
                // The package title is copied from the highlighted title text only when that text
                // is non-empty.
                if (videoViewModel.title.isNullOrEmpty().not()) {
                    videoViewModel.videoPackage.title = videoViewModel.title.toString()
                }
            }
        }
        // Live items overwrite the package's cover and video list. The list holds a single video
        // whose url is the live url. liveStatus becomes -1 when status is null. liveUrl is then
        // set from the item's url, or an empty string.
        if (xhnRmtNewsItem.newsType == NewsType.LIVE_BROADCAST.value) {
            xhnRmtNewsItem.live?.apply {
                videoViewModel.videoPackage.also {
                    it.cover = cover ?: ""
                    it.videoList = ArrayList()
                    val videoItem = VideoPackage.Video()
                    videoItem.url = url ?: ""
                    it.video = videoItem
                    it.videoList.add(videoItem)
                    videoViewModel.liveStatus = status ?: -1
                }
            }
            videoViewModel.videoPackage.apply {
                liveUrl = xhnRmtNewsItem.url ?: ""
            }
        }
        //合辑
        collectionData?.apply {
            videoViewModel.router = buildRouter(xhnRmtNewsItem)
            if (!collectionId.isNullOrEmpty()) {
                videoViewModel.collection_id = collectionId
                videoViewModel.router.collectionId = collectionId
            }
            if (!collectionTitle.isNullOrEmpty()) {
                videoViewModel.collection_title = collectionTitle
                videoViewModel.router.collectionTitle = collectionTitle
            }
            if (!collectionUrl.isNullOrEmpty()) {
                videoViewModel.collection_url = collectionUrl
                videoViewModel.router.collectionUrl = collectionUrl
            }
        }
        //底部
        videoViewModel.commonBottomViewModel = createCommonBottomViewModel(
            xhnRmtNewsItem,
            classId,
            isTuijian,
            isFromNewsTab
        )
        return videoViewModel
    }

    /**
     * Footer row shared by most layouts. bottomStyle is copied only for calls marked
     * isFromNewsTab, and defaults to 0 when the item's bottomStyle is null. showRecommend needs
     * isTuijian and an empty label: isTuijian true with a null label gives true, while any
     * non-empty label hides it.
     */
    fun createCommonBottomViewModel(
        item: XhnRmtNewsItem,
        classId: String,
        isTuijian: Boolean,
        isFromNewsTab: Boolean = false
    ): CommonBottomViewModel? = CommonBottomViewModel().apply {
        if (isFromNewsTab) {
            bottomStyle = item.bottomStyle ?: 0
        }
        className = item.className
        hits.value = item.hits ?: ""
        // replyNumber is set only for non-empty values and never for LINK items.
        if (!item.replyNumber.isNullOrEmpty()) {
            if (item.newsType != NewsType.LINK.value) {
                replyNumber = item.replyNumber.toString()//跳转链接不显示
            }
        }
        publishTime = item.publishTime ?: 0L
        pushTime = item.pushTime ?: 0
        label = item.label
        showRecommend = isTuijian && TextUtils.isEmpty(label)
        // Author fields are filled only when isXinHuNanHao is exactly "1" and xinHuNanHaoItem is
        // present; xhnUid is the uid as text.
        if (item.isXinHuNanHao == "1") {
            if (item.xinHuNanHaoItem != null) {
                xhnUid = item.xinHuNanHaoItem?.uid.toString()
                xhnName = item.xinHuNanHaoItem?.name
                xhnAvatar = item.xinHuNanHaoItem?.avatar
                xhnUrl = item.xinHuNanHaoItem?.url
            }
        }
    }

    /**
     * Builds the top banner, mapping each item to a News_ad entry. tid serves as both tid and
     * adID, ADType is always "0", and the live block is stored as Gson JSON. Returns null when
     * dataList is null or empty, and createViewModel passes that null on unchanged.
     */
    fun buildBannerViewModel(
        dataList: List<XhnRmtNewsItem>?,
        classId: String?,
        bannerRatio: Int,
        isMore: String?,
        moreUrl: String?
    ): BaseViewModel? {
        val newsAdList = ArrayList<News_ad>()
        dataList?.forEachIndexed { index, it ->
            val item = News_ad().apply {
                tid = it.tid
                ImgUrl = it.pic
                adID = it.tid
                classid = classId
                ADName = it.title
                LinkUrl = it.url
                ADType = "0"
                reply = it.replyNumber.toString()
                tagTitle = TagUtil.buildTitle(it.titleTag?.tagName,it.title,it.titleTag?.tagColor,it.titleTag?.tagBgColor,it.keyword)
                tag = it.titleTag?.tagName
                live = GsonUtils.toJson(it.live)
                publishTime = it.publishTime ?: 0L
                classCn = it.className
                // When the item's video parses to a package with a non-empty miniUrl, that miniUrl
                // is used and the image switches from the item's pic to the package cover.
                // Otherwise ImgUrl stays pic.
                it.video?.also { video ->
                    val videoPackage =
                        VideoPackage.fromJson(MoshiUtils.moshi.adapter(Video::class.java).toJson(video) ?: "")
                    if (!TextUtils.isEmpty(videoPackage.miniUrl)) {
                        miniUrl = videoPackage.miniUrl
                        ImgUrl = videoPackage.cover
                    }
                }
                TagUtil.setTag(this,it.titleTag?.tagName,it.titleTag?.tagColor,it.titleTag?.tagBgColor,9,it.title,it.keyword)
                router =
                    buildRouter(it)
            }
            newsAdList.add(item)
        }

        // ratio, showMore and moreLink come straight from the arguments, and the ad list keeps
        // input order.
        return if (newsAdList.size > 0) {
            BannerViewModel().apply {
                setAdList(newsAdList)
                ratio = bannerRatio
                showMore = isMore
                moreLink = moreUrl
            }
        } else null
    }

    /**
     * Copies collection id, title and url from item to model, each only when non-empty. An empty
     * or null value leaves whatever the model already had. buildRouter and buildVideoViewModel
     * follow the same rule.
     */
    fun copyCollectionInfo(
        item: XhnRmtNewsItem,
        baseViewModel: BaseViewModel
    ) {
        if (!TextUtils.isEmpty(item.collectionId)) {
            baseViewModel.collection_id = item.collectionId
        }
        if (!TextUtils.isEmpty(item.collectionTitle)) {
            baseViewModel.collection_title = item.collectionTitle
        }
        if (!TextUtils.isEmpty(item.collectionUrl)) {
            baseViewModel.collection_url = item.collectionUrl
        }
    }

    /**
     * Builds the local leader rows, or returns null for a null or empty list. Each row carries its
     * router, the item serialized to JSON, and visible set to true. hits is copied unless it is
     * exactly "0", so a null hits is still copied.
     */
    fun buildLocalLeaderItems(value: List<XhnRmtNewsItem>?): ArrayList<LocalLeaderItemViewModel>? {
        if (value != null && value.size > 0) {
            val viewModels = ArrayList<LocalLeaderItemViewModel>()
            for (xhnRmtNewsItem in value) {
                val item = LocalLeaderItemViewModel().apply {
                    pushtime = xhnRmtNewsItem.pushTime ?: 0L
                    title = TagUtil.buildTitle(xhnRmtNewsItem.titleTag?.tagName,xhnRmtNewsItem.title,xhnRmtNewsItem.titleTag?.tagColor,xhnRmtNewsItem.titleTag?.tagBgColor,xhnRmtNewsItem.keyword)
                    pic = xhnRmtNewsItem.pic
                    className = xhnRmtNewsItem.className
                    replyNumber = xhnRmtNewsItem.replyNumber.toString()
                    if ("0" != xhnRmtNewsItem.hits) {
                        hits = xhnRmtNewsItem.hits
                    }
                    router = buildRouter(xhnRmtNewsItem)
                    visible = true
                    val newsListString = MoshiUtils.moshi.adapter(XhnRmtNewsItem::class.java).toJson(xhnRmtNewsItem) ?: ""
                    this.newsListString = newsListString
                    // isLast uses indexOf, which finds the first equal entry. If the final item
                    // equals an earlier one, indexOf returns the earlier index and no row is
                    // flagged last. Each lookup scans the list, so this loop is quadratic in list
                    // length.
                    isLast = value.indexOf(xhnRmtNewsItem) == value.size - 1//是否是最后一个item
                }
                viewModels.add(item)
            }
            return viewModels
        }
        return null
    }

    /**
     * Builds the navigation target for an item and always returns a router, although the return
     * type is nullable. id and newsId both start as tid, but id becomes mediaId plus "_media" when
     * mediaId is present, while newsId stays tid. timestamp mirrors publishTime, which is 0 when
     * missing, and a null newsType is parsed as "0".
     */
    fun buildRouter(xhnRmtNewsItem: XhnRmtNewsItem): BaseRouter? {
        val router = BaseRouter()
        router.title = xhnRmtNewsItem.title
        router.id = xhnRmtNewsItem.tid
        if (xhnRmtNewsItem.mediaId != null) {
            router.id = xhnRmtNewsItem.mediaId + "_media"
        }
        router.classId = xhnRmtNewsItem.classId.toString()
        router.url = xhnRmtNewsItem.url
        router.pic = xhnRmtNewsItem.pic
        router.absContent = xhnRmtNewsItem.absContent
        router.publishTime = xhnRmtNewsItem.publishTime ?: 0L
        router.className = xhnRmtNewsItem.className
        router.newsType = NewsType.parse(xhnRmtNewsItem.newsType ?: "0")
        router.newsId = xhnRmtNewsItem.tid
        router.timestamp = router.publishTime
        // Author fields are set only when isXinHuNanHao is exactly "1", using empty strings for
        // any missing author value.
        if (xhnRmtNewsItem.isXinHuNanHao == "1") {
            router.isXinHuNanHao = xhnRmtNewsItem.isXinHuNanHao
            router.xhnUid = xhnRmtNewsItem.xinHuNanHaoItem?.uid ?: ""
            router.xhnName = xhnRmtNewsItem.xinHuNanHaoItem?.name ?: ""
            router.xhnAvatar = xhnRmtNewsItem.xinHuNanHaoItem?.avatar ?: ""
            router.xhnUrl = xhnRmtNewsItem.xinHuNanHaoItem?.url ?: ""
        }
        // Collection fields are copied only when non-empty. Callers building collection children
        // overwrite them afterwards with the parent's values.
        if (!TextUtils.isEmpty(xhnRmtNewsItem.collectionId)) {
            router.collectionId = xhnRmtNewsItem.collectionId
        }
        if (!TextUtils.isEmpty(xhnRmtNewsItem.collectionTitle)) {
            router.collectionTitle = xhnRmtNewsItem.collectionTitle
        }
        if (!TextUtils.isEmpty(xhnRmtNewsItem.collectionUrl)) {
            router.collectionUrl = xhnRmtNewsItem.collectionUrl
        }
        return router
    }

    /**
     * 保存本地频道管理过的菜单
     */
    fun saveMenus(array: List<MenuForXhnRmt>?, id: String?) {
        // Replaces a column's saved menus. First, every NewsMenu row whose ColumnID equals id is
        // deleted; then one row per menu is inserted with ColumnID set to id. A null or empty
        // array therefore leaves the column with no rows. RuntimeExceptionDao turns SQL failures
        // into unchecked exceptions.
        val daoMenu: RuntimeExceptionDao<NewsMenu, Any?> =
            NewsDBHelper.getInstance(ComposeBaseApplication.context)
                .getDBDao(NewsMenu::class.java)
        // 删除本地相关的
        val delete1 = daoMenu.queryForEq("ColumnID", id)
        daoMenu.delete(delete1)
        if (array != null && array?.size ?: 0 > 0) {
            for (xhnRmtNewsItem in array) {
                val menu = NewsMenu()
                try {
                    // isAtlas defaults to 0 when null. Any exception while setting it is printed,
                    // and the row is still saved.
                    menu.IsAtlas = (xhnRmtNewsItem.isAtlas ?: 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                menu.Url = xhnRmtNewsItem.url //链接
                menu.Title = xhnRmtNewsItem.title
                menu.ID = xhnRmtNewsItem.id
                menu.ClassID = xhnRmtNewsItem.classId
                menu.pic = xhnRmtNewsItem.pic//栏目图标
                menu.toppic = xhnRmtNewsItem.topPic//顶部图
                menu.ColumnID = id
                daoMenu.create(menu)
            }
        }
    }

}
