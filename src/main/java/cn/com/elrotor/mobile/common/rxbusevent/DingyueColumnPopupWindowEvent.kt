package cn.com.elrotor.mobile.common.rxbusevent

/**
 * Fields are readable, as are readClassId and readClassName; data-class equality compares both.
 */
data class DingyueColumnPopupWindowEvent constructor(val classId: String, val className: String){

    fun readClassId(): String {
        return classId
    }

    fun readClassName(): String {
        return className
    }

}
