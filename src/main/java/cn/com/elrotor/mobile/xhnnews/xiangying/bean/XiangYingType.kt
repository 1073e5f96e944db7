/*
 * One Xiangying column: a name and a classId, both empty strings by default.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.bean

/**
 * 湘映栏目
 */
class XiangYingType {
    var name: String = ""
    var classId: String = ""
}
