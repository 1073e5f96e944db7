/*
 * Response for one wenzheng detail; data stays null when absent, and Data's counts, strings and
 * IsZan start at 0, empty and false.
 */
package cn.com.elrotor.mobile.zhengwu.api

import cn.com.elrotor.composebase.network.beans.VocBaseResponse

class WZDetailBean : VocBaseResponse() {
    var data: Data? = null

    class Data {
        var ZanCount = 0
        var CommentCount = 0
        var NewsID = ""
        var Title = ""
        var IsZan = false
        var priview_url = ""
    }
}
