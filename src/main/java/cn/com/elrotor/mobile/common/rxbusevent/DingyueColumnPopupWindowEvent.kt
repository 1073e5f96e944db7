package cn.com.elrotor.mobile.common.rxbusevent

/**
 * Fields are private, so readers use readClassId and readClassName; data-class equality still
 * compares both.
 */
data class DingyueColumnPopupWindowEvent constructor(private val classId: String, private val className: String){

    fun readClassId(): String {
        return classId
    }

    fun readClassName(): String {
        return className
    }

}
