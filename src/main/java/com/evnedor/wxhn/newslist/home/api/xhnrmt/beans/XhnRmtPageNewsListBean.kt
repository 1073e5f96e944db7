/*
 * Models the module page response. data.modules is a list of Module subclasses, and the
 * @JsonAdapter on Module makes Gson run TypeAdapter for each element. TypeAdapter reads the
 * element's "type" string and looks for a class nested directly in Module with exactly that simple
 * name. It then lets the context deserialize the whole element into that class, so the server's
 * type value must equal a class name such as "HeXinYaoWen" or "BannerBean". Adding a module kind
 * means adding a nested Module subclass whose name matches the server's type.
 */
package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type

/**
 * 首页模块接口：data.modules 按服务端顺序排列，每个模块以 type（Module 子类名）区分。
 */
class XhnRmtPageNewsListBean(val data: Data? = null) {
    class Data(val modules: List<Module>? = null)
}

/**
 * Its newsList is typed without null elements, while ListCardData allows them.
 */
class HeXinYaoWenData(val newsList: List<XhnRmtNewsItem>? = null, val title: String? = null, val subtitle: String? = null)

/**
 * Shared by TwentyForHoursListCard and CityListCard, whose lists may contain null elements.
 */
class ListCardData(val newsList: List<XhnRmtNewsItem?>? = null, val titlePictureUrl: String? = null)

@JsonAdapter(Module.TypeAdapter::class)
sealed class Module {
    // 默认占位
    class DefaultModuleData : Module()

    class News(val news: XhnRmtNewsItem? = null) : Module()

    /**
     * The JSON type must be "BannerBean"; the inner Banner is neither a Module nor declared
     * directly in Module, so "Banner" matches nothing.
     */
    class BannerBean(val banner: Banner? = null) : Module() {
        class Banner(val newsList: List<XhnRmtNewsItem>? = null, val style: Int? = null, val title: String? = null, val subtitle: String? = null)
    }

    class HeXinYaoWen(val data: HeXinYaoWenData? = null) : Module()

    class TwentyForHoursListCard(val title: String? = null, val data: ListCardData? = null) : Module()

    /**
     * Each module nests its own Data class, so the same-named Data types here are distinct and do
     * not clash.
     */
    class MainEditorCard(val data: Data? = null) : Module() {
        class Data(val newsList: List<XhnRmtNewsItem?>? = null)
    }

    class CityListCard(val title: String? = null, val data: ListCardData? = null) : Module()

    class JingXuan(val title: String? = null, val data: Data? = null) : Module() {
        class Data(
            val style: String? = null,
            val ypic: String? = null,
            val ids: List<String>? = null,
            val more: String? = null,
            val option: Int? = null,
            val newsList: List<XhnRmtNewsItem>? = null
        )
    }

    /**
     * Each entrance carries its own newsType, classId and id alongside its link and picture.
     */
    class FunctionEntrances(val data: Data? = null) : Module() {
        class Data(val entrances: List<Entrance>? = null)
        class Entrance(
            val newsType: String? = null,
            val url: String? = null,
            val title: String? = null,
            val pic: String? = null,
            val classId: String? = null,
            val id: String? = null
        )
    }

    class DuanShiPin(
        val style: String? = null,
        val itemId: String? = null,
        val subtitle: String? = null,
        val showTitle: Boolean? = null,
        val title: String? = null,
        val data: Data? = null
    ) : Module() {
        /**
         * showVideoTitle is the one non-nullable flag among these modules and defaults to false.
         */
        class Data(val layout: String? = null, val showVideoTitle: Boolean = false, val videos: List<VideoItem>? = null)
        /**
         * publishTime is a Long while addTime is a String, and duration is an Int here but a
         * String in JinRiLaPing items.
         */
        class VideoItem(
            val id: String? = null,
            val addTime: String? = null,
            val avatar: String? = null,
            val title: String? = null,
            val picture: String? = null,
            val classId: String? = null,
            val className: String? = null,
            val comment: String? = null,
            val content: String? = null,
            val isVip: String? = null,
            val isJing: String? = null,
            val url: String? = null,
            val userId: String? = null,
            val userName: String? = null,
            val upvote: String? = null,
            val publishTime: Long? = null,
            val video: String? = null,
            val isTop: String? = null,
            val classIds: String? = null,
            val order: String? = null,
            val duration: Int? = null
        )
    }

    class XinHuNanHaoRecommend(val itemId: String? = null, val data: Data? = null) : Module() {
        class Data(val label: String? = null, val items: List<Item>? = null)
        class Item(val name: String? = null, val icon: String? = null, val summary: String? = null, val link: String? = null)
    }

    class JinRiLaPing(val title: String? = null, val itemId: String? = null, val style: String? = null, val data: Data? = null) : Module() {
        class Data(val items: List<Item>? = null)
        /**
         * An item can carry a whole news entry in news besides its own display fields.
         */
        class Item(
            val id: String? = null,
            val avatar: String? = null,
            val author: String? = null,
            val playCount: String? = null,
            val duration: String? = null,
            val title: String? = null,
            val cover: String? = null,
            val url: String? = null,
            val news: XhnRmtNewsItem? = null
        )
    }

    class CutdownTimerModule(val title: String? = null, val showTitle: Boolean? = null, val itemId: String? = null, val data: Data? = null) : Module() {
        class Data(
            val source: String? = null,
            val date: String? = null,
            val detailUrl: String? = null,
            val pictureUrl: String? = null,
            val endTime: Long? = null,
            val news: XhnRmtNewsItem? = null
        )
    }

    /**
     * Unlike most modules, its payload sits directly in services rather than under data; each
     * group holds its own news list.
     */
    class ServiceModule(val title: String? = null, val itemId: String? = null, val services: List<Service>? = null) : Module() {
        class Service(
            val groupName: String? = null,
            val groupId: String? = null,
            val hideGroupName: Boolean? = null,
            val highFrequency: Boolean? = null,
            val newsList: List<XhnRmtNewsItem>? = null
        )
    }

    /**
     * The data holds a count plus three lists: news items and two lists of plain title, URL and
     * image items.
     */
    class AiBroadcastModule(val title: String? = null, val itemId: String? = null, val data: Data? = null) : Module() {
        class Data(
            val count: Int? = null,
            val newsList: List<XhnRmtNewsItem>? = null,
            val primaryItems: List<Item>? = null,
            val secondaryItems: List<Item>? = null
        )
        class Item(val title: String? = null, val url: String? = null, val image: String? = null)
    }

    // 按 type（子类名）解析；不认识的模块为 null，转换时跳过
    class TypeAdapter : JsonDeserializer<Module?> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Module? {
            // A missing "type" key gives null here, which matches no class.
            val type = json.asJsonObject.get("type")?.asString
            // declaredClasses lists only classes declared directly in Module, and the
            // isAssignableFrom check drops TypeAdapter itself. The match is case-sensitive, so
            // "news" finds nothing while "News" finds News.
            val clazz = Module::class.java.declaredClasses.firstOrNull { it.simpleName == type && Module::class.java.isAssignableFrom(it) }
            // Deserializing into the concrete subclass fills that class's own fields; the "type"
            // key has no field and is ignored. For {"type":"News","news":{...}} the result is a
            // News with news set; for a type no class carries the result is null.
            return clazz?.let { context.deserialize(json, it) }
        }
    }
}
