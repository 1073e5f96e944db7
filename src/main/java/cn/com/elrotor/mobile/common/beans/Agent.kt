package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard

/**
 * The AI assistant: name, avatar and one line about it.
 */
@NotProguard
class Agent {
    var agentName: String? = null
    var agentAvator: String? = null
    var agentDesc: String? = null
}
