package cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity

/**
 * 在指定的部门（gov_ids）里选择
 */
class SelectGovDeptActivity : GovDeptActivity()
