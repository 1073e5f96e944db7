/*
 * Declares the views of the data-binding layout fragment_xhn_personal_center as 41 public fields,
 * with static factories that hand inflating and binding to ViewDataBinding using that layout ID.
 * The class is abstract, and its constructor only stores the views it receives after passing the
 * binding component, root and local field count to the superclass. Factories without a component
 * argument supply DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads
 * that take one, so both paths end in the same ViewDataBinding call.
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.common.views.ScrollDisabledRecyclerView;

public abstract class FragmentXhnPersonalCenterBinding extends ViewDataBinding {
  @NonNull
  public final VocTextView titleText;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Both orderRecyclerView and postRecyclerView are typed as ScrollDisabledRecyclerView from the
   * common views package, not as the plain RecyclerView type.
   */
  @NonNull
  public final ScrollDisabledRecyclerView orderRecyclerView;

  @NonNull
  public final RelativeLayout bannerLayout;

  /**
   * The nine menu icons are all ImageView and differ only by name; each must receive the view for
   * its own position in the constructor.
   */
  @NonNull
  public final ImageView menuIconOne;

  @NonNull
  public final ImageView menuIconTwo;

  @NonNull
  public final ImageView menuIconThree;

  @NonNull
  public final ImageView menuIconFour;

  @NonNull
  public final ImageView menuIconFive;

  @NonNull
  public final ImageView menuIconSix;

  @NonNull
  public final ImageView menuIconSeven;

  @NonNull
  public final ImageView menuIconEight;

  @NonNull
  public final ImageView menuIconNine;

  @NonNull
  public final LinearLayout statsLayout;

  @NonNull
  public final VocTextView followersText;

  @NonNull
  public final VocTextView followingText;

  @NonNull
  public final VocTextView likesText;

  @NonNull
  public final VocTextView collectText;

  @NonNull
  public final LinearLayout entryLayoutOne;

  @NonNull
  public final LinearLayout entryLayoutTwo;

  @NonNull
  public final LinearLayout entryLayoutThree;

  @NonNull
  public final LinearLayout entryLayoutFour;

  @NonNull
  public final LinearLayout entryLayoutFive;

  @NonNull
  public final VocTextView badgeText;

  @NonNull
  public final RelativeLayout vipLayout;

  @NonNull
  public final ScrollDisabledRecyclerView postRecyclerView;

  /**
   * There are two ViewFlipper fields, flipper and noticeFlipper, and each is assigned from its own
   * constructor argument.
   */
  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final RelativeLayout settingsLayout;

  @NonNull
  public final VocTextView infoTextOne;

  @NonNull
  public final VocTextView infoTextTwo;

  @NonNull
  public final VocTextView infoTextThree;

  @NonNull
  public final VocTextView infoTextFour;

  @NonNull
  public final VocTextView infoTextFive;

  @NonNull
  public final VocTextView infoTextSix;

  @NonNull
  public final VocTextView infoTextSeven;

  @NonNull
  public final RelativeLayout footerLayoutOne;

  @NonNull
  public final RelativeLayout footerLayoutTwo;

  @NonNull
  public final ViewFlipper noticeFlipper;

  /**
   * dividerView is typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dividerView;

  /**
   * All 41 views are positional after the three superclass arguments and follow field declaration
   * order. Long runs share a type (nine ImageView icons, seven VocTextView info texts, five
   * LinearLayout entries), so a swapped argument still compiles but binds the wrong view.
   */
  public FragmentXhnPersonalCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, VocTextView titleText, LinearLayout headerLayout, ImageView avatarImage,
      RelativeLayout topLayout, ScrollDisabledRecyclerView orderRecyclerView,
      RelativeLayout bannerLayout, ImageView menuIconOne, ImageView menuIconTwo,
      ImageView menuIconThree, ImageView menuIconFour, ImageView menuIconFive, ImageView menuIconSix,
      ImageView menuIconSeven, ImageView menuIconEight, ImageView menuIconNine,
      LinearLayout statsLayout, VocTextView followersText, VocTextView followingText,
      VocTextView likesText, VocTextView collectText, LinearLayout entryLayoutOne,
      LinearLayout entryLayoutTwo, LinearLayout entryLayoutThree, LinearLayout entryLayoutFour,
      LinearLayout entryLayoutFive, VocTextView badgeText, RelativeLayout vipLayout,
      ScrollDisabledRecyclerView postRecyclerView, ViewFlipper flipper,
      RelativeLayout settingsLayout, VocTextView infoTextOne, VocTextView infoTextTwo,
      VocTextView infoTextThree, VocTextView infoTextFour, VocTextView infoTextFive,
      VocTextView infoTextSix, VocTextView infoTextSeven, RelativeLayout footerLayoutOne,
      RelativeLayout footerLayoutTwo, ViewFlipper noticeFlipper, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.avatarImage = avatarImage;
    this.topLayout = topLayout;
    this.orderRecyclerView = orderRecyclerView;
    this.bannerLayout = bannerLayout;
    this.menuIconOne = menuIconOne;
    this.menuIconTwo = menuIconTwo;
    this.menuIconThree = menuIconThree;
    this.menuIconFour = menuIconFour;
    this.menuIconFive = menuIconFive;
    this.menuIconSix = menuIconSix;
    this.menuIconSeven = menuIconSeven;
    this.menuIconEight = menuIconEight;
    this.menuIconNine = menuIconNine;
    this.statsLayout = statsLayout;
    this.followersText = followersText;
    this.followingText = followingText;
    this.likesText = likesText;
    this.collectText = collectText;
    this.entryLayoutOne = entryLayoutOne;
    this.entryLayoutTwo = entryLayoutTwo;
    this.entryLayoutThree = entryLayoutThree;
    this.entryLayoutFour = entryLayoutFour;
    this.entryLayoutFive = entryLayoutFive;
    this.badgeText = badgeText;
    this.vipLayout = vipLayout;
    this.postRecyclerView = postRecyclerView;
    this.flipper = flipper;
    this.settingsLayout = settingsLayout;
    this.infoTextOne = infoTextOne;
    this.infoTextTwo = infoTextTwo;
    this.infoTextThree = infoTextThree;
    this.infoTextFour = infoTextFour;
    this.infoTextFive = infoTextFive;
    this.infoTextSix = infoTextSix;
    this.infoTextSeven = infoTextSeven;
    this.footerLayoutOne = footerLayoutOne;
    this.footerLayoutTwo = footerLayoutTwo;
    this.noticeFlipper = noticeFlipper;
    this.dividerView = dividerView;
  }

  @NonNull
  public static FragmentXhnPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the returned root is not attached to any view
    // group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentXhnPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attach false mean the root gets no layout params from a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_xhn_personal_center, null, false, component);
  }

  @NonNull
  public static FragmentXhnPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the default component is added; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentXhnPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths and bind pass the same layout ID, which ties this class to
    // fragment_xhn_personal_center.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_xhn_personal_center, root, attachToRoot, component);
  }

  public static FragmentXhnPersonalCenterBinding bind(@NonNull View view) {
    // bind expects a view already inflated from this layout; it adds the default component and
    // delegates.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentXhnPersonalCenterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base ViewDataBinding returned by the superclass's bind to this layout's
    // type.
    return (FragmentXhnPersonalCenterBinding)bind(component, view, R.layout.fragment_xhn_personal_center);
  }
}
