package cn.com.elrotor.mobile.xhnnews.column

/**
 * 栏目页；本客栏目的 id（本视频版首页按它选中）
 */
class ColumnActivity {
    companion object {
        const val benKeColumnId = "benke"
    }
}
