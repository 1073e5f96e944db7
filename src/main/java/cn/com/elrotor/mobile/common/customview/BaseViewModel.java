package cn.com.elrotor.mobile.common.customview;

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel;
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools;

/**
 * Base of the list item models: the router it opens and the collection it belongs to.
 */
public class BaseViewModel extends BaseComposableModel {
    public BaseRouter router;
    public String itemId;
    // 列表项原始数据（JSON）
    public String newsListString;
    public String collection_id;
    public String collection_title;
    public String collection_url;
    public boolean isShouCang;
    public boolean isInList = true;
    // 发布、推送时间（秒），专题按日期分组用
    public long PublishTime;
    public long pushtime;
    // 专题瀑布流卡片的图片
    public String ypic;

    // 已读记录按 router 的 id 保存
    @Override
    public String getBaseRouterId() {
        return router == null || router.id == null ? "" : router.id;
    }

    @Override
    public String getBaseRouterClassId() {
        return router == null || router.classId == null ? "" : router.classId;
    }

    // 记为已读（按 router 的 id），卡片随之变灰
    public void saveReadHistory() {
        SharedPreferencesTools.setNewsRead(getBaseRouterId());
        isRead().setValue(true);
    }
}
