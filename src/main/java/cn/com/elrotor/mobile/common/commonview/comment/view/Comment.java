/*
 * Holds one comment as parsed fields, with its replies nested as further Comment objects.
 * getRouter builds, once, a BaseRouter that points at the commented article.
 */
package cn.com.elrotor.mobile.common.commonview.comment.view;

import java.util.ArrayList;
import java.util.List;

import cn.com.elrotor.mobile.common.customview.BaseRouter;
import cn.com.elrotor.mobile.common.customview.BaseViewModel;

/**
 * 一条评论（及它的回复）
 */
public class Comment extends BaseViewModel {
    public String ID;
    public String NewsID;
    public String UserID;
    public String UserName;
    public String avatar;
    public String Content;
    // 被评论的文章标题和地址
    public String Title;
    public String url;
    public long AddTime;
    public int upvote;
    public int digest;
    public int reply_num;
    // 所在栏目 zt
    public int type;
    public boolean isXW;
    public String address;
    public String location;
    public String is_recommend;
    public List<String> imgs = new ArrayList<>();
    public List<Comment> reply = new ArrayList<>();

    /**
     * 被评论的文章
     */
    public BaseRouter getRouter() {
        // Built lazily and cached in the inherited router field, so later changes to NewsID, Title
        // or url do not reach a router that already exists.
        if (router == null) {
            router = new BaseRouter();
            // Both id and newsId take NewsID, so getBaseRouterId returns the article's id for this
            // comment.
            router.id = NewsID;
            router.newsId = NewsID;
            router.title = Title;
            router.url = url;
        }
        return router;
    }
}
