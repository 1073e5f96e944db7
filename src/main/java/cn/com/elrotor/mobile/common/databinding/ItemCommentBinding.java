/*
 * Gives callers typed references to twenty-six views of item_comment. They cover the avatar, user
 * name, tag, time and location texts, the like and reply controls with their ViewFlipper views,
 * the expandable content text, a CommentNineGridLayout, a title row, reply rows and a plain item
 * line view. Instances come from inflating item_comment or from binding a view already inflated
 * from it. All four inflate overloads reach ViewDataBinding.inflateInternal and both bind
 * overloads reach ViewDataBinding.bind with that layout id, with
 * DataBindingUtil.getDefaultComponent() filled in where no component is passed. The root view has
 * no field here; ItemCommentBindingImpl keeps it as its own rootLayout.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.views.ExpandableTextViewV2;
import cn.com.elrotor.mobile.common.views.ninegrid.CommentNineGridLayout;

@SuppressWarnings("unchecked")
public abstract class ItemCommentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final ViewFlipper likeFlipper;

  @NonNull
  public final LinearLayout locationLayout;

  /**
   * locationText and itemLocationText are separate views: ItemCommentBindingImpl fills this one
   * from comment_location_tv in slot 18, the other from lv_Item_location in slot 5.
   */
  @NonNull
  public final VocTextView locationText;

  @NonNull
  public final ImageView replyButton;

  @NonNull
  public final VocTextView tagText;

  @NonNull
  public final ExpandableTextViewV2 contentText;

  @NonNull
  public final ImageView jrlpImage;

  @NonNull
  public final VocTextView titleText;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final View itemLine;

  @NonNull
  public final VocTextView addTimeText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final VocTextView likesCountText;

  @NonNull
  public final VocTextView itemLocationText;

  @NonNull
  public final VocTextView userNameText;

  @NonNull
  public final CommentNineGridLayout nineGridLayout;

  @NonNull
  public final LinearLayout replyContentLayout;

  @NonNull
  public final LinearLayout replyLayout;

  @NonNull
  public final LinearLayout replyMoreLayout;

  @NonNull
  public final VocTextView replyMoreText;

  @NonNull
  public final LinearLayout replyZanLayout;

  @NonNull
  public final ViewFlipper replyDeleteFlipper;

  @NonNull
  public final View startCommentView;

  /**
   * Parameters are in field order, which is not the slot order in ItemCommentBindingImpl; the
   * deleteButton argument, for example, comes from slot 13 there. A layout change therefore has to
   * be matched by name in both places.
   */
  public ItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deleteButton, LinearLayout likeLayout, ViewFlipper likeFlipper,
      LinearLayout locationLayout, VocTextView locationText, ImageView replyButton,
      VocTextView tagText, ExpandableTextViewV2 contentText, ImageView jrlpImage,
      VocTextView titleText, LinearLayout titleLayout, LinearLayout commentLayout, View itemLine,
      VocTextView addTimeText, ImageView avatarImage, VocTextView likesCountText,
      VocTextView itemLocationText, VocTextView userNameText, CommentNineGridLayout nineGridLayout,
      LinearLayout replyContentLayout, LinearLayout replyLayout, LinearLayout replyMoreLayout,
      VocTextView replyMoreText, LinearLayout replyZanLayout, ViewFlipper replyDeleteFlipper,
      View startCommentView) {
    // _localFieldCount is passed on unchanged; ItemCommentBindingImpl gives 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.likeLayout = likeLayout;
    this.likeFlipper = likeFlipper;
    this.locationLayout = locationLayout;
    this.locationText = locationText;
    this.replyButton = replyButton;
    this.tagText = tagText;
    this.contentText = contentText;
    this.jrlpImage = jrlpImage;
    this.titleText = titleText;
    this.titleLayout = titleLayout;
    this.commentLayout = commentLayout;
    this.itemLine = itemLine;
    this.addTimeText = addTimeText;
    this.avatarImage = avatarImage;
    this.likesCountText = likesCountText;
    this.itemLocationText = itemLocationText;
    this.userNameText = userNameText;
    this.nineGridLayout = nineGridLayout;
    this.replyContentLayout = replyContentLayout;
    this.replyLayout = replyLayout;
    this.replyMoreLayout = replyMoreLayout;
    this.replyMoreText = replyMoreText;
    this.replyZanLayout = replyZanLayout;
    this.replyDeleteFlipper = replyDeleteFlipper;
    this.startCommentView = startCommentView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent via the component overload: null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot as given; only the component is defaulted.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommentBinding>inflateInternal(inflater, R.layout.item_comment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommentBinding>inflateInternal(inflater, R.layout.item_comment, null, false, component);
  }

  public static ItemCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the result of ViewDataBinding.bind for item_comment; a binding of another type makes
    // the cast throw ClassCastException.
    return (ItemCommentBinding)bind(component, view, R.layout.item_comment);
  }
}
