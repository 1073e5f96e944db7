package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard

/**
 * A background picture behind the pull-to-refresh animation.
 */
@NotProguard
class RefreshBackgroundImage {
    var imageUrl: String = ""
}
