/*
 * Two states: DEFAULT before the detail data returns, DATA_RETURNED after.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.utils

/**
 * 阅读积分任务：详情数据是否已返回
 */
enum class ReadStatus {
    DEFAULT,
    DATA_RETURNED
}
