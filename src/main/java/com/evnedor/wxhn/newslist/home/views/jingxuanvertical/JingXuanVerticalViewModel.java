package com.evnedor.wxhn.newslist.home.views.jingxuanvertical;

import com.evnedor.wxhn.newslist.home.views.jingxuan.JingXuanViewModel;

/**
 * 竖向排列的精选（视频合辑）
 */
public class JingXuanVerticalViewModel extends JingXuanViewModel {
}
