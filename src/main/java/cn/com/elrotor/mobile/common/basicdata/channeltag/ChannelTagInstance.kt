package cn.com.elrotor.mobile.common.basicdata.channeltag

/**
 * The second-level tags of each channel, by channel classId, as the channel list brings them.
 */
class ChannelTagInstance private constructor() {

    class Tag {
        var name: String = ""
        var id: String? = null
        var code: String? = null
        var attribute: String? = null
        var extra: String? = null
    }

    private val tags = HashMap<String, List<Tag>>()

    fun setClasList(classId: String, list: List<Tag>) {
        tags[classId] = list
    }

    // 没有二级标签的栏目返回 null
    fun getClasList(classId: String?): List<Tag>? = tags[classId]

    companion object {
        @JvmStatic
        val instance by lazy { ChannelTagInstance() }
    }
}
