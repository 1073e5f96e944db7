/*
 * One group of a special topic: its title, its display type as listed on the class, and the
 * BaseViewModel items it shows.
 */
package cn.com.elrotor.mobile.common.db.tables;

import java.util.List;

import cn.com.elrotor.mobile.common.customview.BaseViewModel;

/**
 * 专题的一个分组；type 2 按日期分组的列表，3 瀑布流
 */
public class Zhuanti_tag {
    public String id;
    public int type;
    public String title;
    public List<BaseViewModel> baseViewModelList;
}
