/*
 * Reuses XiangWenComplaintListActivity unchanged apart from overriding its kind property with
 * "followed".
 */
package cn.com.elrotor.mobile.xiangwen.myfollowedcomplaint

import cn.com.elrotor.mobile.xiangwen.complaint.list.XiangWenComplaintListActivity

/**
 * 我关注的投诉
 */
class MyFollowedComplaintActivity : XiangWenComplaintListActivity() {
    override val kind = "followed"
}
