/*
 * Reuses XiangWenComplaintListActivity unchanged apart from overriding its kind property with
 * "mine".
 */
package cn.com.elrotor.mobile.xiangwen.mycomplaint

import cn.com.elrotor.mobile.xiangwen.complaint.list.XiangWenComplaintListActivity

/**
 * 我的投诉
 */
class MyComplaintActivity : XiangWenComplaintListActivity() {
    override val kind = "mine"
}
