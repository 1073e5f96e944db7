package cn.com.elrotor.composebase.network.beans

/**
 * The frame of every backend answer.
 */
open class VocBaseResponse {
    @JvmField
    var stateCode: Int = 0
    @JvmField
    var message: String? = null
    // 旧接口的状态码
    @JvmField
    var oldStateCode: Int = 0
    // 错误码（如 404）
    @JvmField
    var errorID: Int = 0
}
