/*
 * Holds a leader's profile as a string-to-string map; the map stays null until assigned.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.leaderview;

import java.util.Map;

import cn.com.elrotor.mobile.common.customview.BaseViewModel;

/**
 * 搜到的领导：leaderMap 为他的全部资料（name、job、resume...）
 */
public class LeaderViewModel extends BaseViewModel {
    public Map<String, String> leaderMap;
}
