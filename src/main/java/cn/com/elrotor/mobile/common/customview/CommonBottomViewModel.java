package cn.com.elrotor.mobile.common.customview;

import androidx.lifecycle.MutableLiveData;

/**
 * 列表项底部一栏：栏目名、阅读数、评论数、时间、标签、"推荐"，新湖南号作者
 */
public class CommonBottomViewModel {
    public int bottomStyle;
    public String className;
    public MutableLiveData<String> hits = new MutableLiveData<>("");
    public String replyNumber;
    public long publishTime;
    public long pushTime;
    public String label;
    public boolean showRecommend;
    public String xhnUid;
    public String xhnName;
    public String xhnAvatar;
    public String xhnUrl;
}
