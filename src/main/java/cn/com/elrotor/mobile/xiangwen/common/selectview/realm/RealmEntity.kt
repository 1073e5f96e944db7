package cn.com.elrotor.mobile.xiangwen.common.selectview.realm

import cn.com.elrotor.mobile.common.utils.NotProguard

// 投诉领域
@NotProguard
class RealmEntity
