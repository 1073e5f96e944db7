package com.evnedor.wxhn.newslist.home.views.defaultmodule

import cn.com.elrotor.mobile.common.customview.BaseViewModel

/**
 * 默认占位模块
 */
class DefaultModuleComposableModel : BaseViewModel()
