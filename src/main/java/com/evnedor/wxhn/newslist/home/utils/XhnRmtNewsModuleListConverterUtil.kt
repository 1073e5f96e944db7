/*
 * Turns a parsed home page response into the ordered list of view models that the home feed
 * renders. convertModules walks the response modules in order and checks each one against a chain
 * of Module subtypes and guards. It then hands the module to one of the build functions here or
 * builds the model inline, so each matched module adds at most one model and any other module adds
 * nothing. Single news entries, banners and the items inside cards get their view models and
 * routers from XhnRmtNewsListConverterUtil. The object keeps no state of its own; beyond its
 * arguments it reads only the current city live data, the application context and one boolean
 * resource.
 */
package com.evnedor.wxhn.newslist.home.utils

import android.text.TextUtils
import androidx.compose.ui.text.buildAnnotatedString
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.common.commonview.editorview.EditorViewModel
import cn.com.elrotor.mobile.common.commonview.editorview.recyclerview.EditorBannerItemViewModel
import cn.com.elrotor.mobile.common.customview.BaseRouter
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.customview.NewsType
import cn.com.elrotor.mobile.common.db.tables.NewsMenu
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData
import cn.com.elrotor.mobile.common.utils.TagUtil
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.HeXinYaoWenData
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.ListCardData
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.Module
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsItem
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtPageNewsListBean
import com.evnedor.wxhn.newslist.home.views.aibroadcast.AiBroadcastComposableModel
import com.evnedor.wxhn.newslist.home.views.aibroadcast.AiBroadcastItem
import com.evnedor.wxhn.newslist.home.views.benshipin.BenReBangViewModel
import com.evnedor.wxhn.newslist.home.views.collectionvideo.CollectionData
import com.evnedor.wxhn.newslist.home.views.cutdowntimer.CutdownTimerComposableModel
import com.evnedor.wxhn.newslist.home.views.defaultmodule.DefaultModuleComposableModel
import com.evnedor.wxhn.newslist.home.views.duanshipin.DuanShiPinViewModel
import com.evnedor.wxhn.newslist.home.views.functionmenu.FunctionMenuViewModel
import com.evnedor.wxhn.newslist.home.views.gcdt.GcdtItemViewModel
import com.evnedor.wxhn.newslist.home.views.gcdt.GcdtViewModel
import com.evnedor.wxhn.newslist.home.views.jingxuan.JingXuanViewModel
import com.evnedor.wxhn.newslist.home.views.jingxuan.JingXuanViewModel.JingXuanItemViewModel
import com.evnedor.wxhn.newslist.home.views.jingxuansmall.JingXuanSmallViewModel
import com.evnedor.wxhn.newslist.home.views.jingxuanvertical.JingXuanVerticalViewModel
import com.evnedor.wxhn.newslist.home.views.laping.JinRiLaPingComposableModel
import com.evnedor.wxhn.newslist.home.views.laping.JinRiLaPingItemModel
import com.evnedor.wxhn.newslist.home.views.listcard.ListcardItemViewModel
import com.evnedor.wxhn.newslist.home.views.listcard.ListcardViewModel
import com.evnedor.wxhn.newslist.home.views.service.ServiceComposableModel
import com.evnedor.wxhn.newslist.home.views.service.ServiceItem
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendViewModel

/**
 * News 模块列表转换类，
 * 主页数据是根据不同的 News 主模块类型来进行区分展示，需要自定义相对应的转换函数
 */
object XhnRmtNewsModuleListConverterUtil {
    /**
     * Builds a list card whose cardType the caller picks: convertModules passes 28 for the
     * twenty-four-hour card and 32 for the city card. It never returns null. With a null or empty
     * news list the card still comes back with its title, picture and type set but no items, and
     * the city setup below is skipped.
     */
    fun buildListCardViewModel(
        title: String,
        item: ListCardData,
        cardType: Int,
        titlePictureUrl: String,
    ): BaseViewModel {
        // The header fields are set before any item is built, so each item below can copy cardType
        // from the card.
        val listcardViewModel = ListcardViewModel().also {
            it.titlePictureUrl = titlePictureUrl
            it.cardType = cardType
            it.cardTitle = title
        }
        item.newsList.also { newsList ->
            if (!newsList.isNullOrEmpty()) {
                // Null entries are skipped and add no item, so cardItems can be shorter than
                // newsList.
                newsList.forEach { newsItem ->
                    if (newsItem != null) {
                        ListcardItemViewModel().also {
                            // The position comes from indexOf, which finds the first entry equal
                            // to this one and counts skipped nulls too: for [a, null, b], item b
                            // gets position 2, not 1.
                            it.position = newsList.indexOf(newsItem)
                            it.cardType = listcardViewModel.cardType
                            // The title is built from the tag name, the text, the tag colour and
                            // the tag background colour; a missing titleTag passes null for all
                            // three tag values.
                            it.titleText =
                                (TagUtil.buildTitle(
                                    newsItem.titleTag?.tagName,
                                    newsItem.title,
                                    newsItem.titleTag?.tagColor,
                                    newsItem.titleTag?.tagBgColor,
                                ))
                            it.router = XhnRmtNewsListConverterUtil.buildRouter(newsItem)
                            // The whole news entry is kept as a Gson JSON string next to the
                            // router, so the item carries its full source data and not only the
                            // fields copied here.
                            it.newsListString = GsonUtils.toJson(newsItem)
                        }.also { listcardViewModel.cardItems.add(it) }
                    }
                }
                // 市州卡片：显示当前城市
                if (32 == listcardViewModel.cardType) {
                    // The city name comes from the current value of the shared city live data. If
                    // that has no value or the name is empty, the fallback below applies, so
                    // cityName is never left empty for this card type.
                    listcardViewModel.cityName =
                        ChangeCityColumnLiveData.getInstance().value?.let { it.getCityName() }
                    if (TextUtils.isEmpty(listcardViewModel.cityName)) {
                        listcardViewModel.cityName = "长沙"
                    }
                    if (!TextUtils.isEmpty(title)) {
                        listcardViewModel.cardTitle = title
                    }
                    // hintText is an observable holder on the card, so the text is set through its
                    // value rather than by replacing the holder.
                    listcardViewModel.hintText.value = "附近的人都在看"
                }
                return listcardViewModel
            }
        }
        return listcardViewModel
    }

    /**
     * Builds the module of title-only news rows. It returns null when the news list is null or
     * empty, and convertModules then adds nothing for that module.
     */
    fun buildGcdtViewModel(value: HeXinYaoWenData): GcdtViewModel? {
        // A fresh router is attached first because the loop below appends every news id to its ids
        // field.
        GcdtViewModel().also { model ->
            model.router = BaseRouter()
            value.newsList.also {
                if (!it.isNullOrEmpty()) {
                    // The title and subtitle are copied only when they are non-empty; otherwise
                    // the model keeps the defaults it was created with.
                    if (!TextUtils.isEmpty(value.title)) {
                        model.moduleTitle = value.title
                    }
                    if (!TextUtils.isEmpty(value.subtitle)) {
                        model.moduleSubtitle = value.subtitle
                    }
                    // Items are gathered in a separate list and then swapped into itemViewModels
                    // with clear and addAll, so the model's list ends up holding exactly this
                    // call's items.
                    val list = model.itemViewModels
                    val newItemViewModels = ArrayList<GcdtItemViewModel>()
                    it.forEach { news ->
                        GcdtItemViewModel().also {
                            it.titleText = (news.title)
                            it.router = XhnRmtNewsListConverterUtil.buildRouter(news)
                            it.newsListString =
                                GsonUtils.toJson(news)
                            newItemViewModels.add(it)
                            // Each id is appended after a semicolon. For news ids 7 and 9, ids
                            // ends as the router's starting value followed by ";7;9", in news list
                            // order.
                            model.router.ids =
                                model.router.run { this.ids + ";" + news.id }
                        }
                    }
                    list.clear()
                    list.addAll(newItemViewModels)
                    // Returning inside the also block is what hands the model back; falling out of
                    // the block reaches the null return below.
                    return model
                }
            }
        }
        return null
    }

    //精选
    fun buildJingXuanViewModel(value: Module.JingXuan): BaseViewModel? {
        // The layout is picked from data.style: "1" builds the large focus model, "2" the small
        // one and "5" the vertical one. Any other value, including a null data or style, returns
        // null. All three branches fill their items the same way, apart from the differences noted
        // below.
        val isCityComprehensiveFocus = "1" == value.data?.style
        if (isCityComprehensiveFocus) {
            //通用精选大焦点
            val jingXuanViewModel = JingXuanViewModel().also {
                it.titleBuilder.append(value.title)
                it.composeTitle = buildAnnotatedString { this.append(value.title) }
                it.ypic = value.data?.ypic
                // The id list is serialized with Moshi into a JSON string; an empty string is used
                // only if that call yields null.
                it.setId(
                    MoshiUtils.moshi.adapter(List::class.java)
                        .toJson(value.data?.ids)
                        ?: "",
                )
                it.more = (value.data?.more)
                val list = ArrayList<JingXuanItemViewModel>()
                (value.data?.newsList?.forEach { news ->
                    list.add(JingXuanItemViewModel().also {
                        // Every news entry must carry an id, because the !! throws for a missing
                        // one and that ends the whole conversion.
                        it.setNewsId(news.id!!)
                        it.setTitle(
                            TagUtil.buildTitle(
                                news.titleTag?.tagName, news.title, news.titleTag?.tagColor, news.titleTag?.tagBgColor, news.titleStyle,
                            )
                        )
                        TagUtil.setTag(
                            it,
                            news.titleTag?.tagName, news.titleTag?.tagColor, news.titleTag?.tagBgColor, 9, news.title, "",
                        )
                        it.plainTitle = (news.title)
                        it.titleTag = (news.titleTag)
                        // toString on a null classId gives the text "null" here, while the nested
                        // view model below is created only when classId is present.
                        it.setClassId(news.classId.toString())
                        it.setPublishTime(news.publishTime ?: "")
                        it.setPic(news.pic ?: "")
                        it.setUrl(news.url ?: "")
                        // A missing newsType is parsed as "0".
                        it.parsedNewsType = NewsType.parse(news.newsType ?: "0")
                        it.router = XhnRmtNewsListConverterUtil.buildRouter(news)
                        // These collection fields are set before the nested view model is created,
                        // because the CollectionData passed to it is read from them.
                        it.collection_id = news.collectionId
                        it.collection_url = news.collectionUrl
                        it.collection_title = news.collectionTitle
                        // createViewModel runs only when classId is present, and the lines after
                        // it use !!, so in this branch each entry needs both a classId and a
                        // non-null view model.
                        it.newsViewModel =
                            news.classId?.let { classId ->
                                XhnRmtNewsListConverterUtil.createViewModel(
                                    news,
                                    classId,
                                    false,
                                    collectionData = CollectionData(
                                        it.collection_id,
                                        it.collection_title,
                                        it.collection_url,
                                    ),
                                )
                            }
                        // The nested view model's router is replaced with a fresh one built from
                        // the same news entry. Both that router and the item's own router then get
                        // the collection id, title and url, so either way of opening the item
                        // carries the collection data.
                        it.newsViewModel!!.router = XhnRmtNewsListConverterUtil.buildRouter(news)
                        it.newsViewModel!!.router.collectionId = news.collectionId
                        it.newsViewModel!!.router.collectionTitle = news.collectionTitle
                        it.newsViewModel!!.router.collectionUrl = news.collectionUrl
                        it.router.collectionId = news.collectionId
                        it.router.collectionUrl = news.collectionUrl
                        it.router.collectionTitle = news.collectionTitle
                    })
                })
                (it.setItems(list))
            }
            return jingXuanViewModel
        } else {
            // This branch is reached only when style is not "1", and "2" builds the small focus
            // model.
            if ("2" == value.data?.style) {
                //通用小精选viewmodel
                val jingXuanSmallViewModel = JingXuanSmallViewModel().also {
                    it.titleBuilder.append(value.title)
                    it.composeTitle = buildAnnotatedString { this.append(value.title) }
                    it.ypic = value.data?.ypic
                    it.setId(
                        MoshiUtils.moshi.adapter(List::class.java)
                            .toJson(value.data?.ids)
                            ?: "",
                    )
                    it.more = value.data?.more
                    // optionEnabled is true only when option equals 1; a null or any other value
                    // leaves it false.
                    it.optionEnabled = value.data?.option == 1
                    val list = ArrayList<JingXuanItemViewModel>()
                    (value.data?.newsList?.forEach { news ->
                        list.add(JingXuanItemViewModel().also {
                            // The same id precondition applies as in the large focus branch.
                            it.setNewsId(news.id!!)
                            it.setTitle(
                                TagUtil.buildTitle(
                                    news.titleTag?.tagName, news.title, news.titleTag?.tagColor, news.titleTag?.tagBgColor, news.titleStyle,
                                )
                            )
                            TagUtil.setTag(
                                it,
                                news.titleTag?.tagName, news.titleTag?.tagColor, news.titleTag?.tagBgColor, 9, news.title,
                            )

                            it.plainTitle = (news.title)
                            it.titleTag = (news.titleTag)
                            it.setClassId(news.classId.toString())
                            it.setPublishTime(news.publishTime ?: "")
                            it.setPic(news.pic ?: "")
                            it.setUrl(news.url ?: "")
                            it.parsedNewsType = NewsType.parse(news.newsType ?: "0")
                            // label is copied only in this small focus branch.
                            it.label = news.label
                            it.router = XhnRmtNewsListConverterUtil.buildRouter(news)
                            it.newsViewModel =
                                news.classId?.let { classId ->
                                    XhnRmtNewsListConverterUtil.createViewModel(
                                        news,
                                        classId,
                                        false,
                                        collectionData = CollectionData(
                                            it.collection_id,
                                            it.collection_title,
                                            it.collection_url,
                                        ),
                                    )
                                }
                            // The collection fields are written onto the nested view model after
                            // it is created, in addition to the fields on its router below.
                            it.newsViewModel!!.collection_id = news.collectionId
                            it.newsViewModel!!.collection_title = (news.collectionTitle)
                            it.newsViewModel!!.collection_url = (news.collectionUrl)
                            it.newsViewModel!!.router = XhnRmtNewsListConverterUtil.buildRouter(news)
                            it.newsViewModel!!.router.collectionId = news.collectionId
                            it.newsViewModel!!.router.collectionTitle = news.collectionTitle
                            it.newsViewModel!!.router.collectionUrl = news.collectionUrl
                            it.router.collectionId = news.collectionId
                            it.router.collectionUrl = news.collectionUrl
                            it.router.collectionTitle = news.collectionTitle
                        })
                    })
                    (it.setItems(list))
                }
                return jingXuanSmallViewModel
            }
        }
        // This check is reached only when style is neither "1" nor "2", and "5" builds the
        // vertical model.
        if ("5" == value.data?.style) {
            val jingXuanVerticalViewModel = JingXuanVerticalViewModel().also {
                it.titleBuilder.append(value.title)
                it.composeTitle = buildAnnotatedString { this.append(value.title) }
                it.ypic = value.data?.ypic
                it.setId(
                    MoshiUtils.moshi.adapter(List::class.java)
                        .toJson(value.data?.ids)
                        ?: "",
                )
                it.more = (value.data?.more)
                val list = ArrayList<JingXuanItemViewModel>()
                (value.data?.newsList?.forEach { news ->
                    list.add(JingXuanItemViewModel().also {
                        it.setNewsId(news.id!!)
                        it.setTitle(
                            TagUtil.buildTitle(
                                news.titleTag?.tagName, news.title, news.titleTag?.tagColor, news.titleTag?.tagBgColor, news.titleStyle,
                            )
                        )
                        TagUtil.setTag(
                            it,
                            news.titleTag?.tagName, news.titleTag?.tagColor, news.titleTag?.tagBgColor, 9, news.title, "",
                        )
                        it.plainTitle = (news.title)
                        it.titleTag = (news.titleTag)
                        it.setClassId(news.classId.toString())
                        it.setPublishTime(news.publishTime ?: "")
                        it.setPic(news.pic ?: "")
                        it.setUrl(news.url ?: "")
                        // coverPic is copied only in this vertical branch; a missing one becomes
                        // an empty string.
                        it.setCoverPic(news.coverPic ?: "")
                        it.parsedNewsType = NewsType.parse(news.newsType ?: "0")
                        it.router = XhnRmtNewsListConverterUtil.buildRouter(news)
                        it.newsViewModel =
                            news.classId?.let { classId ->
                                XhnRmtNewsListConverterUtil.createViewModel(
                                    news,
                                    classId,
                                    false,
                                    collectionData = CollectionData(
                                        it.collection_id,
                                        it.collection_title,
                                        it.collection_url,
                                    ),
                                )
                            }
                        it.newsViewModel!!.collection_title = (news.collectionTitle)
                        it.newsViewModel!!.collection_url = (news.collectionUrl)
                        it.newsViewModel!!.router = XhnRmtNewsListConverterUtil.buildRouter(news)
                        it.newsViewModel!!.router.collectionId = news.collectionId
                        it.newsViewModel!!.router.collectionTitle = news.collectionTitle
                        it.newsViewModel!!.router.collectionUrl = news.collectionUrl
                        it.router.collectionId = news.collectionId
                        it.router.collectionUrl = news.collectionUrl
                        it.router.collectionTitle = news.collectionTitle
                        it.newsViewModel!!.collection_id = news.collectionId
                    })
                })
                (it.setItems(list))
            }
            return jingXuanVerticalViewModel
        }
        return null
    }

    /**
     * Builds the same rows as buildGcdtViewModel, using GcdtItemViewModel items and the same id
     * joining, but into a BenReBangViewModel. convertModules picks between the two functions by a
     * boolean resource. It returns null for a null or empty news list.
     */
    fun buildBenReBangViewModel(value: HeXinYaoWenData): BenReBangViewModel? {
        BenReBangViewModel().also { model ->
            model.router = BaseRouter()
            value.newsList.also {
                if (!it.isNullOrEmpty()) {
                    if (!TextUtils.isEmpty(value.title)) {
                        model.moduleTitle = value.title
                    }
                    if (!TextUtils.isEmpty(value.subtitle)) {
                        model.moduleSubtitle = value.subtitle
                    }
                    // This uses the same clear-then-addAll swap as buildGcdtViewModel, so the list
                    // holds only this call's items.
                    val list = model.itemViewModels
                    val newItemViewModels = ArrayList<GcdtItemViewModel>()
                    it.forEach { news ->
                        GcdtItemViewModel().also {
                            it.titleText = (news.title)
                            it.router = XhnRmtNewsListConverterUtil.buildRouter(news)
                            it.newsListString =
                                GsonUtils.toJson(news)
                            newItemViewModels.add(it)
                            // Ids are joined with semicolons in list order, as in
                            // buildGcdtViewModel.
                            model.router.ids =
                                model.router.run { this.ids + ";" + news.id }
                        }
                    }
                    list.clear()
                    list.addAll(newItemViewModels)
                    return model
                }
            }
        }
        return null
    }

    /**
     * Builds the editor banner card and returns null for a null or empty list. If every entry is
     * null it still returns a model, with no banner items and the router ids left at their
     * starting value.
     */
    fun buildEditorViewModel(value: List<XhnRmtNewsItem?>?): EditorViewModel? {
        EditorViewModel().also { model ->
            model.router = BaseRouter()
            value.also {
                if (!it.isNullOrEmpty()) {
                    it.forEach { newsItem ->
                        newsItem?.let { news ->
                            EditorBannerItemViewModel().also {
                                it.titleText = (TagUtil.buildTitle(
                                    news.titleTag?.tagName,
                                    news.title,
                                    news.titleTag?.tagColor,
                                    news.titleTag?.tagBgColor,
                                ))
                                it.picUrl = news.pic
                                // ypic gets the same picture url as picUrl.
                                it.ypic = (it.picUrl)
                                it.newsId = news.id
                                it.publishTime = (news.publishTime)
                                it.source = news.source
                                it.router = XhnRmtNewsListConverterUtil.buildRouter(news)
                                it.newsListString =
                                    GsonUtils.toJson(news)
                                model.bannerItems.add(it)
                                // Each banner's news id is appended to the card router's ids after
                                // a semicolon, in list order.
                                model.router.ids =
                                    model.router.run { this.ids + ";" + news.id }
                            }
                        }
                    }
                    return model
                }
            }
        }
        return null
    }

    /**
     * Returns an empty list when the response, its data or its modules are null. The output keeps
     * the module order, and each module is tested against the branches in turn, so the first
     * branch that matches wins. classId and isFromNewsTab are passed on only when a single news
     * module or a today-comment item is turned into a news view model.
     */
    fun convertModules(t: XhnRmtPageNewsListBean?, classId: String, isFromNewsTab: Boolean = false): List<BaseViewModel> {
        val mListDatas = mutableListOf<BaseViewModel>()

        t?.data?.modules?.let {
            for (moduleItem in it) {
                //默认占位模块
                if (moduleItem is Module.DefaultModuleData) {
                    // A placeholder is added for every default module, without any check on its
                    // content.
                    mListDatas.add(DefaultModuleComposableModel())
                }
                //新闻模块
                else if (moduleItem is Module.News && moduleItem.news != null) {
                    val data_source = moduleItem.news!!
                    // createViewModel may give null, and then the module adds nothing; the router
                    // is built from the same news entry right after.
                    val viewModel = XhnRmtNewsListConverterUtil.createViewModel(
                        data_source,
                        classId,
                        isFromNewsTab = isFromNewsTab
                    )
                    // 设置跳转参数
                    viewModel?.router = XhnRmtNewsListConverterUtil.buildRouter(data_source)
                    viewModel?.let { mListDatas.add(it) }
                } else if (moduleItem is Module.BannerBean) {
                    val data_source = moduleItem.banner
                    if (data_source != null) {
                        // A non-null banner must have a non-null newsList or the !! throws; an
                        // empty list adds nothing.
                        data_source.newsList!!.let {
                            if (it.isNotEmpty()) {
                                // Style 4 gives type 11, and any other style, null included, keeps
                                // -1. The type is passed to buildBannerViewModel together with the
                                // title and subtitle.
                                var type = -1
                                if (data_source.style == 4) {
                                    type = 11;
                                }
                                XhnRmtNewsListConverterUtil.buildBannerViewModel(
                                    it,
                                    classId,
                                    type,
                                    data_source.title,
                                    data_source.subtitle,
                                )?.let { mListDatas.add(it) }
                            }
                        }
                    }
                }
                //本市品牌模式的热榜或者一般模式的民生热点
                else if (moduleItem is Module.HeXinYaoWen && moduleItem.data != null) {
                    val data = moduleItem.data
                    if (data == null) {
                        continue
                    }
                    // A true isBenShiPin boolean resource builds a BenReBangViewModel and false
                    // builds a GcdtViewModel. The application context must be set by this point or
                    // the !! throws.
                    if (ComposeBaseApplication.context!!.resources.getBoolean(R.bool.isBenShiPin)) {
                        buildBenReBangViewModel(data)?.let { mListDatas.add(it) }
                    } else {
                        buildGcdtViewModel(data)?.let { mListDatas.add(it) }
                    }
                }
                //二十四小时
                else if (moduleItem is Module.TwentyForHoursListCard && moduleItem.data != null) {
                    val data_source = moduleItem.data!!
                    // A missing module title becomes an empty string, and card type 28 is passed
                    // for this card.
                    val title = moduleItem.title ?: ""
                    val titlePicUrl = data_source.titlePictureUrl ?: ""
                    buildListCardViewModel(title, data_source, 28, titlePicUrl).let { mListDatas.add(it) }
                }
                //编辑卡片模块
                else if (moduleItem is Module.MainEditorCard && moduleItem.data != null) {
                    val data = moduleItem.data
                    buildEditorViewModel(data?.newsList)?.let { mListDatas.add(it) }
                }
                //市州模块
                else if (moduleItem is Module.CityListCard && moduleItem.data != null) {
                    val data_source = moduleItem.data!!
                    // A missing title falls back to this default. Card type 32 is what turns on
                    // the city name and hint text in buildListCardViewModel.
                    val title = moduleItem.title ?: "市州精选"
                    val titlePicUrl = data_source.titlePictureUrl ?: ""
                    val viewModel = buildListCardViewModel(title, data_source, 32, titlePicUrl)
                    viewModel.run {
                        mListDatas.add(viewModel);
                    }
                }
                //精选模块
                else if (moduleItem is Module.JingXuan && moduleItem.data != null) {
                    // Null comes back for styles other than "1", "2" and "5", and then nothing is
                    // added.
                    val jingXuanViewModel = buildJingXuanViewModel(moduleItem)
                    if (jingXuanViewModel != null) {
                        mListDatas.add(jingXuanViewModel)
                    }

                }
                //功能入口模块
                else if (moduleItem is Module.FunctionEntrances && moduleItem.data != null && !moduleItem.data!!.entrances.isNullOrEmpty()) {
                    // This branch is reached only when entrances is non-empty, so the menu gets at
                    // least one entry.
                    val functionMenuViewModel = FunctionMenuViewModel()
                    moduleItem.data!!.entrances?.let {
                        it.forEach {
                            val menu = NewsMenu()
                            // A null newsType becomes -1.
                            menu.newsType = it.newsType?.toInt() ?: -1
                            menu.Url = it.url
                            menu.Title = it.title
                            menu.pic = it.pic
                            menu.ClassID = it.classId
                            menu.ID = it.id
                            functionMenuViewModel.menus.add(menu)
                        }
                    }
                    mListDatas.add(functionMenuViewModel)
                }
                //短视频模块
                else if (moduleItem is Module.DuanShiPin && moduleItem.data != null && !moduleItem.data!!.videos.isNullOrEmpty()) {
                    // The module-level fields go onto the view model once, and then each video
                    // becomes a Witness in list order.
                    moduleItem.data?.let { dataModel ->
                        val duanShiPinViewModel = DuanShiPinViewModel()
                        duanShiPinViewModel.style = moduleItem.style
                        duanShiPinViewModel.itemId = moduleItem.itemId
                        duanShiPinViewModel.subtitle = moduleItem.subtitle
                        duanShiPinViewModel.layout = dataModel.layout
                        duanShiPinViewModel.showTitle = moduleItem.showTitle
                        duanShiPinViewModel.moduleTitle = moduleItem.title
                        dataModel.videos?.let {
                            it.forEach {
                                val witness = Witness()
                                witness.id = it.id
                                witness.addtime = it.addTime
                                witness.avator = it.avatar
                                witness.title = it.title
                                witness.picture = it.picture
                                witness.classid = it.classId
                                witness.classname = it.className
                                witness.comment = it.comment
                                witness.content = it.content
                                // Every witness built here is marked as coming from the news list.
                                witness.isFromNewsList = true
                                witness.is_vip = it.isVip
                                witness.is_jing = it.isJing
                                witness.url = it.url
                                witness.userid = it.userId
                                witness.username = it.userName
                                witness.upvote = it.upvote
                                // A missing publish time becomes 0L, and a missing duration below
                                // becomes 0.
                                witness.PublishTime = it.publishTime ?: 0L
                                witness.video = it.video
                                witness.is_top = it.isTop
                                witness.class_ids = it.classIds
                                witness.order = it.order
                                witness.duration = it.duration ?: 0
                                // showVideoTitle comes from the module data, so all witnesses in
                                // one module share the same value.
                                witness.show_video_title = dataModel.showVideoTitle
                                duanShiPinViewModel.witnesses.add(witness)
                            }
                        }
                        mListDatas.add(duanShiPinViewModel)
                    }

                }
                // 新湖南号推荐模块
                else if (moduleItem is Module.XinHuNanHaoRecommend && moduleItem.data != null && !moduleItem.data!!.items.isNullOrEmpty()) {
                    // This branch is reached only with a non-empty items list, and each item
                    // becomes one recommend row in order.
                    moduleItem.data!!.let { recommendData ->
                        val recommendViewModel = XinHuNanHaoRecommendViewModel().also { viewModel ->
                            viewModel.label = recommendData.label
                            viewModel.itemId = moduleItem.itemId
                            recommendData.items?.forEach { item ->
                                XinHuNanHaoRecommendItemViewModel().also {
                                    it.name = item.name
                                    it.icon = item.icon
                                    it.summary = item.summary
                                    it.link = item.link
                                    viewModel.recommendItems.add(it)
                                }
                            }
                        }
                        mListDatas.add(recommendViewModel)
                    }
                }
                //今日辣评模块
                else if (moduleItem is Module.JinRiLaPing && moduleItem.data != null && !moduleItem.data!!.items.isNullOrEmpty()) {
                    moduleItem.data?.let { laPingData ->
                        val laPingModel =
                            JinRiLaPingComposableModel().also { model ->
                                model.moduleTitle = moduleItem.title
                                model.itemId = moduleItem.itemId
                                model.style = moduleItem.style
                                // Each item becomes a row in order; the news entry attached to an
                                // item is optional.
                                laPingData.items?.forEach { itemData ->
                                    JinRiLaPingItemModel().also {
                                        it.id = itemData.id
                                        it.avatar = itemData.avatar
                                        it.author = itemData.author
                                        it.playCount = itemData.playCount
                                        it.duration = itemData.duration
                                        it.title = itemData.title
                                        it.cover = itemData.cover
                                        it.url = itemData.url
                                        //创建的新闻item
                                        itemData.news?.let { news ->
                                            val viewModel = XhnRmtNewsListConverterUtil.createViewModel(
                                                news,
                                                classId,
                                                isFromNewsTab = isFromNewsTab
                                            )
                                            // When createViewModel gives null, no router is set
                                            // and newsViewModel is left null for that row.
                                            viewModel?.let {
                                                //存入跳转所需参数
                                                it.router = XhnRmtNewsListConverterUtil.buildRouter(news)
                                            }
                                            it.newsViewModel = viewModel
                                        }
                                        model.laPingItems.add(it)
                                    }
                                }
                            }
                        mListDatas.add(laPingModel)
                    }
                }
                //倒计时模块
                else if (moduleItem is Module.CutdownTimerModule) {
                    // This branch has no guard, so a countdown model is added even when data is
                    // null, and all its data fields are then null.
                    val cutdownTimerModel = CutdownTimerComposableModel();
                    cutdownTimerModel.title = moduleItem.title;
                    cutdownTimerModel.showTitle = moduleItem.showTitle;
                    cutdownTimerModel.itemId = moduleItem.itemId;
                    cutdownTimerModel.source = moduleItem.data?.source;
                    cutdownTimerModel.date = moduleItem.data?.date;
                    cutdownTimerModel.detailUrl = moduleItem.data?.detailUrl;
                    cutdownTimerModel.picture_url = moduleItem.data?.pictureUrl;
                    cutdownTimerModel.endTime = moduleItem.data?.endTime
                    // The router is set only when data carries a news entry; otherwise the model
                    // keeps the router it was created with.
                    moduleItem.data?.news?.let {
                        cutdownTimerModel.router = XhnRmtNewsListConverterUtil.buildRouter(it)
                    }
                    mListDatas.add(cutdownTimerModel);
                }
                //常用服务模块
                else if (moduleItem is Module.ServiceModule) {
                    // A model is added for every service module; with no services, serviceItems
                    // stays empty.
                    val serviceModel = ServiceComposableModel().also {
                        it.moduleTitle = moduleItem.title
                        it.itemId = moduleItem.itemId
                    };
                    // i numbers the service groups 0, 1, 2 and so on in list order, and it changes
                    // only in the loop below.
                    var i = 0;
                    if (!moduleItem.services.isNullOrEmpty()) {
                        moduleItem.services?.forEach { service ->
                            ServiceItem().also {
                                it.groupName = service.groupName;//设置群组名
                                it.groupId = service.groupId;//设置群组Id
                                it.hideGroupName = service.hideGroupName;//设置是否隐藏群组名
                                // Post-increment: the first group gets 0 and i then becomes 1, so
                                // the second group gets 1.
                                it.index = i++;//设置下标排序
                                it.highFrequency = service.highFrequency;//是否高频显示
                                if (!service.newsList.isNullOrEmpty()) {
                                    // Each news entry in the group is turned into a router, and
                                    // every router that results is added in order.
                                    service.newsList?.forEach { news ->
                                        XhnRmtNewsListConverterUtil.buildRouter(news)?.let { router ->
                                            it.routers.add(router)
                                        }
                                    }
                                }
                                serviceModel.serviceItems.add(it)
                            }
                        }
                    }
                    mListDatas.add(serviceModel)
                }
                //AI播报模块
                else if (moduleItem is Module.AiBroadcastModule) {
                    // A model is added for every AI broadcast module; without data it carries only
                    // the title and item id.
                    val aiBroadcastModel = AiBroadcastComposableModel().also {
                        it.moduleTitle = moduleItem.title;
                        it.itemId = moduleItem.itemId;
                    };
                    moduleItem.data?.let { broadcastData ->
                        aiBroadcastModel.updateCount("${broadcastData.count}");
                        if (!broadcastData.newsList.isNullOrEmpty()) {
                            // News items get an id, a title and a router. The primary and
                            // secondary items below get a title, url and image but no router.
                            broadcastData.newsList?.forEach { news ->
                                AiBroadcastItem().also {
                                    it.newsId = news.id;
                                    it.title = news.title;
                                    it.router = XhnRmtNewsListConverterUtil.buildRouter(news)
                                    aiBroadcastModel.newsItems.add(it)
                                }
                            };
                        }
                        if (!broadcastData.primaryItems.isNullOrEmpty()) {
                            broadcastData.primaryItems?.forEach { itemData ->
                                AiBroadcastItem().also {
                                    it.title = itemData.title;
                                    it.url = itemData.url;
                                    it.image = itemData.image;
                                    aiBroadcastModel.primaryItems.add(it)
                                };
                            };
                        }
                        if (!broadcastData.secondaryItems.isNullOrEmpty()) {
                            broadcastData.secondaryItems?.forEach { itemData ->
                                AiBroadcastItem().also {
                                    it.title = itemData.title;
                                    it.url = itemData.url;
                                    it.image = itemData.image;
                                    aiBroadcastModel.secondaryItems.add(it);
                                }
                            };
                        }
                    };
                    mListDatas.add(aiBroadcastModel);
                }
            }
        }
        // A new list is built on every call, so callers never share one result list.
        return mListDatas
    }
}
