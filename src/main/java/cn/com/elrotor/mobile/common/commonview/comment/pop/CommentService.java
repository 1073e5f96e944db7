/*
 * Implements ICommentService by forwarding each call either to one shared CommentModel instance or
 * to static members of CommentModel and its companion. @AutoService registers the class as a
 * provider of that interface for ServiceLoader lookup. Only checkComment and handleError hold
 * logic of their own. Some methods add a fixed boolean that selects between the ordinary and the
 * ZhengWu variant of the same model call.
 */
package cn.com.elrotor.mobile.common.commonview.comment.pop;

import android.content.Context;

import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.common.commonview.comment.model.CommentModel;
import cn.com.elrotor.mobile.common.services.comment.CommentShowCallBack;
import cn.com.elrotor.mobile.common.services.comment.ICommentService;

import com.google.auto.service.AutoService;

@AutoService(ICommentService.class)
public class CommentService implements ICommentService {
    /**
     * One model per service instance; every request method below goes through it.
     */
    public CommentModel commentModel = new CommentModel();

    @Override
    public void requestCommentList(String newsId, BaseCallbackInterface<VocBaseResponse> callbackInterface) {
        commentModel.requestCommentList(newsId, callbackInterface);
    }

    @Override
    public void replyToComment(String commentUniqueId, String content, BaseCallbackInterface<VocBaseResponse> callbackInterface) {
        commentModel.replyToComment(commentUniqueId, content, callbackInterface);
    }

    /**
     * Delegates to the companion, so no model instance state is involved.
     */
    @Override
    public void openCommentPage(Context context, int zoneType) {
        CommentModel.Companion.openCommentPage(context, zoneType);
    }

    @Override
    public void publishComment(String newId, String content, String replyIds, String mentionIds, String fromPlatform, BaseCallbackInterface<VocBaseResponse> callbackInterface) {
        commentModel.publishComment(newId, content, replyIds, mentionIds, callbackInterface);
    }

    /**
     * The zone type arrives here as a string, unlike the int taken by openCommentPage.
     */
    @Override
    public boolean isCommentEnabled(String zoneType) {
        return CommentModel.Companion.isCommentEnabled(zoneType);
    }

    @Override
    public void showComment(Context context, String newsId, CommentShowCallBack commentShowCallBack) {
        // Opens the comment list as a dialog through CommentListDialog's companion rather than
        // through the model.
        CommentListDialog.Companion.show(context, newsId, commentShowCallBack);
    }

    @Override
    public void praiseComment(String commentUniqueId, String operationStatus, BaseCallbackInterface<VocBaseResponse> callbackInterface) {
        commentModel.praiseComment(commentUniqueId, operationStatus, callbackInterface);
    }

    @Override
    public void reportComment(String commentUniqueId, BaseCallbackInterface<VocBaseResponse> callbackInterface) {
        commentModel.reportComment(commentUniqueId, callbackInterface);
    }

    @Override
    public void likeComment(String newsId, String commentId, BaseCallbackInterface<VocBaseResponse> callbackInterface) {
        // The false flag selects the ordinary like; likeZhengWuComment passes true to the same
        // model call.
        commentModel.likeComment(newsId, commentId, false, callbackInterface);
    }

    @Override
    public void likeZhengWuComment(String newsId, String commentId, BaseCallbackInterface<VocBaseResponse> callbackInterface) {
        commentModel.likeComment(newsId, commentId, true, callbackInterface);
    }

    @Override
    public void deleteComment(String commentId, BaseCallbackInterface<VocBaseResponse> callbackInterface) {
        // Same split as liking: false here, true in deleteZhengWuComment.
        commentModel.deleteComment(commentId, false, callbackInterface);
    }

    @Override
    public void deleteZhengWuComment(String commentId, BaseCallbackInterface<VocBaseResponse> callbackInterface) {
        commentModel.deleteComment(commentId, true, callbackInterface);
    }

    /**
     * Accepts only content with at least one non-whitespace character: null and "   " give false,
     * while " hi " gives true.
     */
    @Override
    public boolean checkComment(String content) {
        // 空内容不提交
        return content != null && !content.trim().isEmpty();
    }

    @Override
    public void replyComment(String newsId, String commentId, String content, String titleHtml, String zt, BaseCallbackInterface<VocBaseResponse> callbackInterface) {
        commentModel.replyComment(newsId, commentId, content, callbackInterface);
    }

    @Override
    public void handleError(Context context, int errorID) {
        // A null context skips error handling entirely, so the error code is not processed.
        if (context != null) {
            CommentModel.handleErrorCode(context, errorID);
        }
    }
}
