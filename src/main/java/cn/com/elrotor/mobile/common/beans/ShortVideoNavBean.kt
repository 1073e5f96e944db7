package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard

/**
 * A tab of the video page: type "1" witness, "2" BenShiPin, otherwise the web page url.
 */
@NotProguard
class ShortVideoNavBean {
    var type: String? = null
    var title: String? = null
    var url: String? = null
}
