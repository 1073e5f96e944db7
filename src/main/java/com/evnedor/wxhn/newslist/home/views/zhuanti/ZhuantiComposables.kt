/*
 * Registers seven card types, all drawn by ZhuantiItem, then lays out a topic card. The card shows
 * a title, an optional 16:9 cover, and one tappable line per entry in topic.news. A cover tap
 * opens pictureRouter when the model is the big-picture article type and that router is non-null;
 * otherwise it opens the card's own router. A child line tap opens that child's router, then saves
 * read history on its view model when it has one. Collection data is not read here.
 */
package com.evnedor.wxhn.newslist.home.views.zhuanti

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import cn.com.elrotor.mobile.common.router.IntentUtil
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsCard
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsCardService
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsPicture
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsTitle
import com.evnedor.wxhn.newslist.home.views.zhuanti.dantuhenghua.ZhuantiSinglePictureHorizontalScrollViewModel
import com.evnedor.wxhn.newslist.home.views.zhuanti.duotuhenghua.ZhuantiMultiplePictureHorizontalScrollViewModel
import com.evnedor.wxhn.newslist.home.views.zhuanti.kuaisuzhuanti.ZhuantiQuickViewModel
import com.evnedor.wxhn.newslist.home.views.zhuanti.wenzhangdatu.ZhuantiArticalBigPicViewModel
import com.evnedor.wxhn.newslist.home.views.zhuanti.wenzhangkapian.ZhuantiArticalCardViewModel
import com.evnedor.wxhn.newslist.home.views.zhuantibigpicture.ZhuantiBigPicViewModel
import com.evnedor.wxhn.newslist.home.views.zhuantitimeline.ZhuantiTimeLineViewModel
import com.google.auto.service.AutoService

/**
 * Each registration below pairs a different model class with the same ZhuantiItem. Only the model
 * type selects the card.
 */
@AutoService(INewsListComposableService::class)
class ZhuantiBigPicComposable : NewsCardService<ZhuantiBigPicViewModel>(ZhuantiBigPicViewModel::class.java, { ZhuantiItem(it) })

@AutoService(INewsListComposableService::class)
class ZhuantiArticalCardComposable : NewsCardService<ZhuantiArticalCardViewModel>(ZhuantiArticalCardViewModel::class.java, { ZhuantiItem(it) })

@AutoService(INewsListComposableService::class)
class ZhuantiArticalBigPicComposable : NewsCardService<ZhuantiArticalBigPicViewModel>(ZhuantiArticalBigPicViewModel::class.java, { ZhuantiItem(it) })

@AutoService(INewsListComposableService::class)
class ZhuantiSinglePictureHorizontalScrollComposable :
    NewsCardService<ZhuantiSinglePictureHorizontalScrollViewModel>(ZhuantiSinglePictureHorizontalScrollViewModel::class.java, { ZhuantiItem(it) })

@AutoService(INewsListComposableService::class)
class ZhuantiMultiplePictureHorizontalScrollComposable :
    NewsCardService<ZhuantiMultiplePictureHorizontalScrollViewModel>(ZhuantiMultiplePictureHorizontalScrollViewModel::class.java, { ZhuantiItem(it) })

@AutoService(INewsListComposableService::class)
class ZhuantiTimeLineComposable : NewsCardService<ZhuantiTimeLineViewModel>(ZhuantiTimeLineViewModel::class.java, { ZhuantiItem(it) })

@AutoService(INewsListComposableService::class)
class ZhuantiQuickComposable : NewsCardService<ZhuantiQuickViewModel>(ZhuantiQuickViewModel::class.java, { ZhuantiItem(it) })

/**
 * 专题/合辑卡片：封面和标题（文章大图打开第一条），其下的子新闻各自可点
 */
@Composable
fun ZhuantiItem(item: ZhuantiBaseViewModel) {
    val context = LocalContext.current
    // NewsCard wraps the item and provides the content slot for what follows.
    NewsCard(item) {
        // Both branches read item.title, but the quick model declares its own title field, which
        // hides the base one in Java. The smart-cast branch therefore reads the quick model's
        // SpannableStringBuilder, while the other reads the base CharSequence.
        val title = if (item is ZhuantiQuickViewModel) item.title else item.title
        NewsTitle(item, title)
        // A null or empty URL means no cover and no cover tap.
        if (!item.picture_url.isNullOrEmpty()) {
            NewsPicture(item.picture_url, Modifier.fillMaxWidth().padding(top = 8.scaledDp).aspectRatio(16f / 9f).clickable {
                // as? gives null for other types, and a null pictureRouter also falls back to
                // item.router.
                IntentUtil.openRouter(context, (item as? ZhuantiArticalBigPicViewModel)?.pictureRouter ?: item.router)
            }, big = true)
        }
        Column(modifier = Modifier.padding(top = 4.scaledDp)) {
            // Each topic entry becomes one line; an empty list leaves the column empty.
            item.topic.news.forEach { news ->
                Text(
                    text = "· ${news.title}",
                    modifier = Modifier.fillMaxWidth().clickable {
                        // The router opens first. saveReadHistory then runs only when the child
                        // has a viewModel; a null skips it. The title is placed in a string
                        // template, so its spans are not carried into the text.
                        IntentUtil.openRouter(context, news.router)
                        news.viewModel?.saveReadHistory()
                    }.padding(vertical = 4.scaledDp),
                    color = Color(0xFF333333),
                    fontSize = 14.scaledSp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
