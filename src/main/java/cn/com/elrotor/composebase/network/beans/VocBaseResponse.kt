package cn.com.elrotor.composebase.network.beans

/**
 * The frame of every backend answer.
 */
open class VocBaseResponse {
    var stateCode: Int = 0
    var message: String? = null
}
