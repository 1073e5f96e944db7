/*
 * Holds one playable item as a type code plus text and media-URL fields, all non-null strings that
 * default to empty. Two secondary constructors fill either the id/content fields or the audioUrl
 * field, turning a null pic into an empty string, and leave the rest at their defaults. equals and
 * hashCode cover every field except timestamp, so items that differ only in timestamp compare
 * equal.
 */
package cn.com.elrotor.mobile.common.services

import cn.com.elrotor.mobile.common.customview.BaseViewModel

class AiBroadcastViewModel : BaseViewModel {

    /**
     * Left out of equals and hashCode, and no constructor sets it, so it stays 0 until assigned.
     */
    var timestamp: Long = 0

    var type: Int = 0
    var id: String = ""
    var pic: String = ""
    var title: String = ""
    var content: String = ""
    var audioUrl: String = ""
    var url: String = ""

    /**
     * Leaves every field at its default; both other constructors delegate here first.
     */
    constructor()
    constructor(type: Int, id: String, pic: String?, title: String, content: String) : this() {
        this.type = type
        this.pic = pic ?: ""
        this.id = id
        this.title = title
        this.content = content
    }

    /**
     * Audio form: id, content and url stay empty, so two audio items with the same type, pic,
     * title and audioUrl are equal.
     */
    constructor(type: Int, pic: String?, title: String, audioUrl: String) : this() {
        this.type = type
        this.pic = pic ?: ""
        this.title = title
        this.audioUrl = audioUrl
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AiBroadcastViewModel

        if (type != other.type) return false
        if (id != other.id) return false
        if (pic != other.pic) return false
        if (title != other.title) return false
        if (content != other.content) return false
        if (audioUrl != other.audioUrl) return false
        if (url != other.url) return false

        return true
    }

    /**
     * Mixes the same fields equals compares, so equal objects hash alike; for example, type 2
     * starts result at 2, then each step multiplies by 31 and adds one string's hash.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + id.hashCode()
        result = 31 * result + pic.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + audioUrl.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }
}
