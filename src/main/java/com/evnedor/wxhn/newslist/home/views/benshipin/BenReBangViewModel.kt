/*
 * Keeps GcdtViewModel's behaviour and only presets moduleTitle to "热榜" at construction.
 */
package com.evnedor.wxhn.newslist.home.views.benshipin

import com.evnedor.wxhn.newslist.home.views.gcdt.GcdtViewModel

/**
 * 本市品牌模式的热榜：与核心要闻同样的数据
 */
class BenReBangViewModel : GcdtViewModel() {
    init {
        moduleTitle = "热榜"
    }
}
