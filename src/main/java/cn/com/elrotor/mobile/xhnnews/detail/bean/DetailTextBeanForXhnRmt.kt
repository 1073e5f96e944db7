/*
 * Plain-text response: data.contentText holds the article text, and either of them may be null.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse

/**
 * 文章纯文本（语音播报用）
 */
class DetailTextBeanForXhnRmt : VocBaseResponse() {
    var data: Data? = null

    class Data(val contentText: String? = null)
}
