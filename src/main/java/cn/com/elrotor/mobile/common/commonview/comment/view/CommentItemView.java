/*
 * Renders one comment as a row view and wires its actions: liking, copying or reporting, replying,
 * deleting, and opening details, images or the source article. setDataToView stores the comment in
 * the comment field and rebinds all child views. The click handlers, replyToComment and the emoji
 * reply callback later read that field, so they act on whichever comment was bound last. Network
 * work goes through the loaded comment service with callbacks: a like updates the count in place
 * through AddZanCallBack, while a successful delete or reply posts a PublishEvent on RxBus instead
 * of changing this view. isFromZhengWu routes likes, deletes, replies and title taps to the
 * ZhengWu variants.
 */
package cn.com.elrotor.mobile.common.commonview.comment.view;

import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import kotlin.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.foreground.ForegroundManager;
import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.customview.BaseCustomView;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.widget.CommonDialog;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.databinding.ItemCommentBinding;
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.rxbusevent.PublishEvent;
import cn.com.elrotor.mobile.common.services.zhengwu.IZhengWuService;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.common.services.SPIInstance;
import cn.com.elrotor.mobile.common.services.comment.ICommentService;
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService;
import cn.com.elrotor.mobile.common.services.umeng.IUmengAutoService;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.common.utils.DateUtil;
import cn.com.elrotor.mobile.common.views.ExpandableTextView;
import cn.com.elrotor.mobile.common.views.emojicomment.CommentDialogV2;
import cn.com.elrotor.mobile.common.views.emojicomment.IEmojiCommentCallback;
import cn.com.elrotor.mobile.common.views.ninegrid.CommentNineGridLayout;
import cn.com.elrotor.mobile.common.views.ninegrid.OnItemPictureClickListener;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.List;

public class CommentItemView extends BaseCustomView<ItemCommentBinding, Comment> {
    public boolean isFromZhengWu;
    public boolean showReply;
    /**
     * replyToComment does nothing unless this is 1. The one-argument constructor passes 1; the
     * other constructors take it from the caller.
     */
    public int viewMode;
    public boolean isCompact;
    /**
     * Only the two constructors that take a newsId set this. It is read only when a ZhengWu
     * comment opens its reply screen.
     */
    public String newsId;
    /**
     * When non-empty, setDataToView takes the branch that shows the title row and possible delete
     * button, even if isCompact is false.
     */
    public String channelName;
    /**
     * Holds the comment last passed to setDataToView. Listeners and the emoji callback read it at
     * click time, not at bind time.
     */
    public Comment comment;
    public IZhengWuService zhengWuService = VocServiceLoader.load(IZhengWuService.class);
    public ICommentService commentService = VocServiceLoader.load(ICommentService.class);
    public ILoginService loginService = VocServiceLoader.load(ILoginService.class);
    /**
     * Built once per view in the constructor. The reply submit shows it and the reply request's
     * onFinish hides it, so one request pairs one show with one dismiss.
     */
    public LoadingPopupView loadingView;

    public CommentItemView(Context context) {
        // Delegates to the viewMode constructor, giving a non-ZhengWu, full-layout view that shows
        // replies and can open the reply dialog (viewMode 1).
        this(context, 1);
    }

    public CommentItemView(Context context, boolean isFromZhengWu, String newsId, int viewMode, boolean isCompact) {
        // showReply is forced to true. newsId is assigned after delegation because the delegated
        // constructor does not take it.
        this(context, isFromZhengWu, true, viewMode,isCompact);
        this.newsId = newsId;
    }

    public CommentItemView(Context context, boolean isFromZhengWu, String newsId, int viewMode, boolean isCompact, String channelName) {
        // Same as the constructor above, but also stores channelName. A non-empty channelName
        // switches setDataToView to the title-bearing layout.
        this(context, isFromZhengWu, true, viewMode,isCompact);
        this.newsId = newsId;
        this.channelName = channelName;
    }

    public CommentItemView(Context context, int viewMode) {
        this(context, false, true, viewMode,false);
    }

    public CommentItemView(Context context, boolean isFromZhengWu, boolean showReply, int viewMode,boolean isCompact) {
        super(context);
        this.isFromZhengWu = isFromZhengWu;
        this.showReply = showReply;
        this.viewMode = viewMode;
        this.isCompact = isCompact;
        // Every other constructor ends here, so each instance gets exactly one loading popup,
        // created with the submit string as its label.
        loadingView = CommonDialog.Companion.createLoadingView(getContext(), getContext().getString(R.string.submit), false);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.item_comment;
    }

    /**
     * Static so AddZanCallBack can call it without a view instance. It looks up the count text and
     * flipper by id inside convertView, colors the count as liked, writes the new number and flips
     * to the liked child. An empty count or a null view leaves the UI unchanged.
     */
    public static void showLikeCount(String count, View convertView) {
        // 点赞的动画
        if (!TextUtils.isEmpty(count) && convertView != null) {
            TextView likes_count_tv = convertView.findViewById(R.id.lv_Item_likes_count);
            likes_count_tv.setTextColor(ComposeBaseApplication.instance.getResources().getColor(R.color.liked_text));
            likes_count_tv.setText(count);
            ViewFlipper flipper = convertView.findViewById(R.id.comment_like_vf);
            flipper.setDisplayedChild(1);
        }
    }

    @Override
    public void onRootClick(View view) {

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void setDataToView(Comment comment) {
        this.comment = comment;
        // Every field is set on every call, in both branches of each condition, so a reused view
        // never keeps state from the previous comment.
        dataBinding.userNameText.setText(comment.UserName);
        dataBinding.addTimeText.setText(DateUtil.formatTime(comment.AddTime));
        dataBinding.contentText.setOriginalText(CommonTools.toDisplayText(comment.Content).toString());
        dataBinding.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ComposeBaseApplication.isUserPageEnabled) {
                    loginService.openUserPage(getContext(), comment.UserID, false);
                }
            }
        });
        ExpandableTextView expandableTextView = new ExpandableTextView(getContext());
        expandableTextView.setExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(ExpandableTextView e) {

            }

            @Override
            public void onShrink(ExpandableTextView e) {

            }
        });
        // is_recommend is compared as the string "1"; any other value, including null, gives the
        // plain transparent background with the marker hidden.
        dataBinding.jrlpImage.setVisibility(TextUtils.equals(comment.is_recommend, "1") ? View.VISIBLE : View.GONE);
        if (TextUtils.equals(comment.is_recommend, "1")) {
            dataBinding.startCommentView.setVisibility(VISIBLE);
            dataBinding.commentLayout.setBackground(getContext().getResources().getDrawable(R.drawable.bg_jrlp));
        } else {
            dataBinding.startCommentView.setVisibility(GONE);
            dataBinding.commentLayout.setBackground(getContext().getResources().getDrawable(R.color.trans));
        }
        dataBinding.contentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // 复制，举报bottom dialog
                String list[] = {"复制", "举报"};
                CommonDialog.Companion.showBottomMenuDialog(getContext(), list, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        switch (position) {
                            case 0: {
                                // 复制
                                String cpoytext = comment.Content;
                                // Copies the raw Content field, not the display text produced by
                                // CommonTools.toDisplayText for the content view.
                                ClipboardManager clip =

                                        (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                clip.setText(cpoytext);
                                MyToast.INSTANCE.show("复制成功");
                            }
                            break;
                            case 1: {
                                // The report page URL is built from the network base URL, the app
                                // id, a fixed type=4 and the comment ID as sid, then opened
                                // through the web view service.
                                String url = KotlinCoroutineBaseNetworkApi.getBaseUrl() + "app/pages/report/index?appid=" + ComposeBaseApplication.instance.getAppId() + "&type=4&sid=" + comment.ID;
                                SPIInstance.getWebViewService().openUrl(ComposeBaseApplication.instance, url);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                });
                // Returning true consumes the long press, so on release the view does not also
                // deliver its click.
                return true;
            }
        });
        dataBinding.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ComposeBaseApplication.isUserPageEnabled) {
                    loginService.openUserPage(getContext(), comment.UserID, false);
                }
            }
        });
        if (!TextUtils.isEmpty(comment.avatar)) {
            // A non-empty avatar also shows the reply/like row; with no avatar the placeholder
            // icon is loaded and the row is hidden.
            CommonTools.loadImage(getContext(), comment.avatar, dataBinding.avatarImage, R.mipmap.icon_personal, R.mipmap.icon_personal);
            dataBinding.replyZanLayout.setVisibility(View.VISIBLE);
        } else {
            CommonTools.loadImage(getContext(), null, dataBinding.avatarImage, R.mipmap.icon_personal, R.mipmap.icon_personal);
            dataBinding.replyZanLayout.setVisibility(View.GONE);
        }
        // 点赞
        if (SharedPreferencesTools.isCommentLiked(getContext(), comment.ID)) {
            // 就显示已经点赞成功数据
            dataBinding.likeFlipper.setDisplayedChild(1);
            // If the comment is liked locally but its server count is still 0, the count shown is
            // 1, so a liked comment never reads 0. For example, upvote 0 shows formatCount(1),
            // while upvote 7 shows formatCount(7).
            int temp = comment.upvote;
            if (temp == 0) {
                dataBinding.likesCountText.setText(CommonTools.formatCount(temp + 1));
            } else {
                dataBinding.likesCountText.setText(CommonTools.formatCount(temp));
            }
            dataBinding.likesCountText.setTextColor(getResources().getColor(R.color.liked_text));
        } else {
            // 没有点赞
            dataBinding.likeFlipper.setDisplayedChild(0);
            dataBinding.likesCountText.setText(CommonTools.formatCount(comment.upvote));
            dataBinding.likesCountText.setTextColor(getResources().getColor(R.color.like_text_item));
        }
        // 新闻不能点赞，隐藏但保留布局位置
        if (comment.isXW) {
            // Runs after the avatar check on purpose, so this INVISIBLE overrides the VISIBLE set
            // there for these comments.
            dataBinding.replyZanLayout.setVisibility(View.INVISIBLE);
        }
        dataBinding.likeLayout.setOnClickListener(v -> {
            CommonTools.playClickAnimation(v);
            // The local liked flag stops repeat taps from sending another request. It is only
            // saved in AddZanCallBack.onSuccess, so the like control is disabled until the
            // request finishes.
            if (SharedPreferencesTools.isCommentLiked(getContext(), comment.ID)) {
                // 已经点赞
                return;
            }
            v.setEnabled(false);
            // Both branches pass the same callback type. Only the service method differs, chosen
            // by isFromZhengWu.
            if (!isFromZhengWu) {
                commentService.likeComment(comment.NewsID, comment.ID,
                        new AddZanCallBack(getContext(), comment, dataBinding.likeLayout));

            } else {
                commentService.likeZhengWuComment(comment.NewsID, comment.ID,
                        new AddZanCallBack(getContext(), comment, dataBinding.likeLayout));
            }
            //点评论点赞友盟统计
            IUmengAutoService umengAutoService = VocServiceLoader.load(IUmengAutoService.class);
            // The analytics service may not be loaded, so the event is sent only when the loader
            // returned an instance; the like request has already started either way.
            if (umengAutoService != null) {
                umengAutoService.onEvent("news_comment_like", umengAutoService.toParams(new Pair<>("news_id", comment.NewsID), new Pair<>("comment_id", comment.ID)));
            }
        });
        // 图片
        CommentNineGridLayout nineGridLayout = dataBinding.nineGridLayout;
        // imgs is read without a null check, so it must be a list, possibly empty. An empty list
        // hides the grid.
        if (comment.imgs.size() > 0) {
            nineGridLayout.setVisibility(View.VISIBLE);
            bindImages(nineGridLayout, comment);
        } else {
            nineGridLayout.setVisibility(View.GONE);
        }
        //地理位置
        View location_view = dataBinding.locationLayout;
        // address and location feed different views. An empty address hides the whole location
        // row, while an empty location just clears its text.
        if (!TextUtils.isEmpty(comment.address)) {
            location_view.setVisibility(View.VISIBLE);
            dataBinding.locationText.setText(comment.address);
        } else {
            location_view.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(comment.location)) {
            dataBinding.itemLocationText.setText(comment.location);
        } else {
            dataBinding.itemLocationText.setText("");
        }
        if (comment.digest == 1) {
            dataBinding.tagText.setVisibility(VISIBLE);
        } else {
            dataBinding.tagText.setVisibility(GONE);
        }
        // Full mode, meaning not compact and no channel: tapping the reply button or the content
        // opens the reply flow and the title row is hidden. Otherwise the content opens the
        // comment detail and the title row links to the source.
        if (!isCompact && TextUtils.isEmpty(channelName)){
            dataBinding.replyButton.setOnClickListener(allTextClickListener);
            dataBinding.contentText.setOnClickListener(allTextClickListener);
            dataBinding.titleLayout.setVisibility(GONE);
        }else{
            //删除
            if (!ComposeBaseApplication.isUserPageEnabled && !TextUtils.isEmpty(comment.UserID)
                    && !TextUtils.isEmpty(SharedPreferencesTools.getUserInfo("uid"))
                    && comment.UserID.equals(SharedPreferencesTools.getUserInfo("uid"))) {
                // The delete button appears only when user pages are disabled and the comment's
                // UserID matches the stored uid, both non-empty. Otherwise the flipper is reset to
                // child 0 and hidden so a reused view drops a previous delete button.
                dataBinding.replyDeleteFlipper.setVisibility(VISIBLE);
                dataBinding.replyDeleteFlipper.setDisplayedChild(1);
                dataBinding.deleteButton.setOnClickListener(v -> {
                    onDeleteClick(comment, v);
                });
            } else {
                dataBinding.replyDeleteFlipper.setDisplayedChild(0);
                dataBinding.replyDeleteFlipper.setVisibility(GONE);
            }
            dataBinding.contentText.setOnClickListener(v -> {
                onCommentClick(comment, v);
            });
            // 新闻或政务
            dataBinding.titleLayout.setVisibility(View.VISIBLE);
            // Tapping the title opens the ZhengWu detail for NewsID, or follows the comment's
            // router through IntentUtil for other comments.
            dataBinding.titleText.setText(comment.Title);
            dataBinding.titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 如果是政务
                    if (isFromZhengWu) {
                                    zhengWuService.openDetail(comment.NewsID);
                    } else {
                    IntentUtil.openRouter(getContext(), comment.getRouter());
                    }
                }
            });
        }
        // 处理回复
        if (showReply && comment.reply.size() > 0) {
            // Replies show only when showReply is set and the reply list is non-empty; reply must
            // also be a non-null list. The "view all" link depends on reply_num, the total count,
            // not on how many replies are loaded. For example, reply_num 5 shows the link with 5,
            // while reply_num 2 hides it.
            dataBinding.replyContentLayout.setVisibility(View.VISIBLE);
            if (comment.reply_num > 2) {
                dataBinding.replyMoreLayout.setVisibility(View.VISIBLE);
                dataBinding.replyMoreLayout.setOnClickListener(v -> {
                    onViewAllRepliesClick(comment, v);
                });
                dataBinding.replyMoreText.setText("查看全部" + (comment.reply_num) + "条回复");
            } else {
                dataBinding.replyMoreLayout.setVisibility(View.GONE);
            }
            ViewGroup replyLayout = dataBinding.replyLayout;
            // Cleared first because each bind appends freshly inflated reply rows. Without this,
            // rebinding the same view would stack replies from earlier comments.
            replyLayout.removeAllViews();
            for (int i = 0; i < comment.reply.size(); i++) {
                View reply_child_view = View.inflate(getContext(), R.layout.item_conment_reply_layout, null);
                bindReply(comment.reply.get(i), reply_child_view);
                replyLayout.addView(reply_child_view);
            }
        } else {
            dataBinding.replyContentLayout.setVisibility(View.GONE);
        }
    }
    /**
     * @param convertView 回复子项视图
     */
    public final void bindReply(Comment comment, View convertView) {
        // A null reply or one without a UserName is left unbound, keeping whatever the inflated
        // layout holds. Tapping a bound reply opens the reply flow addressed to that reply's
        // author, while still replying to the bound parent comment's ID.
        if (null != comment && !TextUtils.isEmpty(comment.UserName) && convertView != null) {
            ExpandableTextView forwardView = convertView.findViewById(R.id.reply_content);
            FrameLayout reply_child_ll = convertView.findViewById(R.id.reply_child_ll);
            reply_child_ll.setOnClickListener(v -> {
                onReplyUserClick(comment, v);
            });
            // The author name and content are shown as one string separated by a space, passed
            // through the same display conversion as the main content.
            forwardView.setExpandableText(CommonTools.toDisplayText(comment.UserName + " " + comment.Content),0);
        }
    }
    /**
     * @param images 图片
     * @param comment 评论
     */
    public static void bindImages(CommentNineGridLayout images, final Comment comment) {
        // The click builds an intent holding the tapped position and every image URL as a String
        // array, then hands it to the image browser service.
        images.setListener(new OnItemPictureClickListener() {
            @Override
            public void onItemPictureClick(int index, int position, String url, List<String> imges, ImageView imageView) {
                Intent intent = new Intent();
                intent.putExtra("point", (position));
                intent.putExtra("imgs", imges.toArray(new String[imges.size()]));
                intent.putExtra("title", "");
                intent.putExtra("from",1);
                SPIInstance.getImageBrowserService().startImageBrowser(intent);
            }
        });
        images.setIsShowAll(false);
        images.setSpacing(5);
        // The URL list is set after the listener and display options, so the grid is laid out with
        // isShowAll false and a spacing of 5.
        images.setUrlList(comment.imgs);
    }
    public final void replyToComment(String name) {
        // A null or empty name falls back to the bound comment's author, as when the reply button
        // is tapped.
        String value = comment.UserName;
        if (TextUtils.isEmpty(name)) {
            name = value;
        }
        // reply to comment
        if (viewMode == 1) {
            // A guest is asked to log in instead of seeing the dialog. The dialog opens only when
            // the context is an Activity, prefilled with the reply prefix and the target name. The
            // ZhengWu path opens its own reply screen with newsId and ignores the name.
            if (!isFromZhengWu) {
                if (!SharedPreferencesTools.isLoggedIn()) {
                    MyToast.INSTANCE.show("您还未登录,请先登录");
                    loginService.login(getContext());
                } else {
                    String replyText = "回复 " + name + "：";
                    if (getContext() instanceof Activity) {
                        CommentDialogV2.Companion.show(getContext(), emojiCommentCallback, replyText);
                    }
                }
            } else {
                zhengWuService.openReply(newsId,null,  null);
            }
        }
    }
    private void onDeleteClick(Comment comment, View view) {
        showDeleteDialog(comment.ID);
    }
    private void onCommentClick(Comment comment, View view) {
        openCommentDetail(comment);
    }
    private void onViewAllRepliesClick(Comment comment, View view) {
        openCommentDetail(comment);
    }
    private void onReplyUserClick(Comment comment, View view) {
        replyToComment(comment.UserName);
    }
    public final void openCommentDetail(Comment comment) {
        // Launches from the foreground Activity, not from this view's context, passing the
        // comment's type, ID and NewsID with fixed extra arguments.
        SPIInstance.getCommonService().startCommentDetailActivity(ForegroundManager.getInstance().getCurrentActivity(),comment.type,
                0,comment.ID,
                "-1",comment.NewsID,false);
    }
    public final void showDeleteDialog(String id) {
        // Deletion runs only after the user confirms. Cancelling does nothing.
        CommonDialog.Companion.showConfirmDialog(getContext(), null, "是否删除该评论", "取消", "删除", () -> {
            deleteComment(id);
        });
    }
    private void deleteComment(String id) {
        // On success neither branch edits this view; it only posts PublishEvent(true) on RxBus. A
        // failure shows the server message, or nothing when the response is null.
        if (!isFromZhengWu) {
            commentService.deleteComment(id, new BaseCallbackInterface<VocBaseResponse>() {
                @Override
                public void onSuccess(VocBaseResponse vocBaseResponse) {
                    RxBus.getInstance().post(new PublishEvent(true));
                }
                @Override
                public void onFailure(VocBaseResponse vocBaseResponse) {
                    if (vocBaseResponse != null) {
                        MyToast.INSTANCE.show(vocBaseResponse.message);
                    }
                }
                @Override
                public void onFinish() {
                }
            });
        } else {
            commentService.deleteZhengWuComment(id, new BaseCallbackInterface<VocBaseResponse>() {
                @Override
                public void onSuccess(VocBaseResponse vocBaseResponse) {
                    RxBus.getInstance().post(new PublishEvent(true));
                }
                @Override
                public void onFailure(VocBaseResponse vocBaseResponse) {
                    if (vocBaseResponse != null) {
                        MyToast.INSTANCE.show(vocBaseResponse.message);
                    }
                }
                @Override
                public void onFinish() {
                }
            });
        }
    }

    public OnClickListener allTextClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // A tap within 1000 ms of the content view's recorded all-text click time is ignored.
            // For example, a time 400 ms ago drops the tap, while 1500 ms ago opens the reply flow
            // for the comment author.
            if (System.currentTimeMillis() - dataBinding.contentText.getAllTextClickTime() > 1000) {
                replyToComment(null);
            }
        }
    };

    /**
     * Holds the comment and the like control it updates. Because the comment object itself is
     * mutated, the new count persists if the same object is bound again.
     */
    public static class AddZanCallBack implements BaseCallbackInterface<VocBaseResponse> {
        public Comment comment;
        public View view;
        public Context context;

        public AddZanCallBack(Context context, Comment comment, View view) {
            this.comment = comment;
            this.view = view;
            this.context = context;
        }

        @Override
        public void onSuccess(VocBaseResponse response) {
            // The count is raised locally, not read from the response. For example, upvote 4
            // becomes 5 and "5" is shown. The liked flag is stored only here, so a failed request
            // leaves it unset and a later tap can retry.
            comment.upvote++;
            SharedPreferencesTools.setCommentLiked(ComposeBaseApplication.instance, comment.ID);
            showLikeCount(comment.upvote + "", view);
        }

        @Override
        public void onFinish() {
            // Re-enables the like control after success or failure, undoing the setEnabled(false)
            // in the click handler.
            view.setEnabled(true);
        }

        @Override
        public void onFailure(VocBaseResponse errorResponse) {
        }
    }

    public IEmojiCommentCallback emojiCommentCallback = new IEmojiCommentCallback() {
        @Override
        public void dismiss() {
        }

        @Override
        public void onSubmit(String text, String titleHtml) {
            // Nothing happens, not even the loading popup, unless the comment service accepts the
            // text.
            if (commentService.checkComment(text)) {
                loadingView.show();

                // The reply targets the bound comment's NewsID and ID with a fixed "0" argument.
                // The entered text and title HTML are passed unchanged.
                commentService.replyComment(comment.NewsID, comment.ID,
                        text, titleHtml, "0", new BaseCallbackInterface<VocBaseResponse>() {
                            public void onSuccess(VocBaseResponse response) {
                                if (response != null) {
                                    if (!TextUtils.isEmpty(response.message)) {
                                        // A response with an empty message neither posts the
                                        // refresh event nor shows a toast. The event is posted
                                        // only when the message is non-empty and either state code
                                        // equals 1.
                                        if (response.stateCode == 1 || response.oldStateCode == 1) {
                                            RxBus.getInstance().post(new PublishEvent(true));
                                        }
                                        MyToast.INSTANCE.show(response.message);
                                    }
                                }
                            }
                            public void onFailure(VocBaseResponse response) {
                                if (response != null) {
                                    // The service handles the error ID with this context first,
                                    // then the server message is shown. A null response skips
                                    // both.
                                    commentService.handleError(getContext(), response.errorID);
                                    MyToast.INSTANCE.show(getContext(), response.message);
                                }
                            }

                            public void onFinish() {
                                loadingView.dismiss();
                            }
                        });
            }
        }
    };
}
