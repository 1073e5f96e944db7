package cn.com.elrotor.mobile.xiangwen.common.selectview.region

import cn.com.elrotor.mobile.common.utils.NotProguard

// 投诉地区
@NotProguard
class CityEntity
