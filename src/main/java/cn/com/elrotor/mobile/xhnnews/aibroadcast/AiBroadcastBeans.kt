/*
 * Response shapes for the broadcast endpoints. BroadcastItem is shared by the paged
 * morning/evening list and the per-day, per-section newspaper data, and toAiBroadcast turns each
 * item into the AiBroadcastViewModel that lists and the player use.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.common.services.AiBroadcastViewModel

// AI播报的数据：早安/晚安湖南的往期列表，电子报的分版播报
class BroadcastItem {
    var id: String = ""
    var title: String = ""
    var pic: String? = null
    var audioUrl: String = ""
    var url: String = ""
    var timestamp: Long = 0

    /**
     * The caller supplies the type, so one item shape serves both lists (the newspaper model
     * passes 3); audioUrl, url and timestamp are copied after construction.
     */
    fun toAiBroadcast(type: Int) = AiBroadcastViewModel(type, id, pic, title, "").also {
        it.audioUrl = audioUrl
        it.url = url
        it.timestamp = timestamp
    }
}

class BroadcastListBean : VocBaseResponse() {
    var data: List<BroadcastItem>? = null
}

class NewsPaperBroadcastBean : VocBaseResponse() {
    var data: List<Day>? = null

    class Day {
        var date: String = ""
        var groups: List<Group>? = null
    }

    class Group {
        var title: String = ""
        var subtitle: String = ""
        var list: List<BroadcastItem>? = null
    }
}
