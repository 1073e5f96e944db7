package cn.com.elrotor.mobile.xhnmedia.witness.detail.detailpersonalfragment;

/**
 * 详情页里的个人主页面板点了左上角（关闭面板）
 */
public class WitnessDetailPersonalFragmentTopLeftBtnClickedEvent {
}
