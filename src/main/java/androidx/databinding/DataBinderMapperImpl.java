/*
 * Maps data-binding layout ids and root-view tags to binding classes for the app's layouts.
 * sLayoutKeys is filled once in the static block and has two roles: its keys are the tag strings a
 * bound layout's root view carries, and its values are the set of layout ids this mapper knows.
 * getDataBinder checks the id against that set, checks the view's tag against the id, and then
 * builds the matching binding in a switch. getLayoutId does the reverse lookup from tag to id, and
 * convertBrIdToString turns a small variable index into its name through sBrKeys. Adding a layout
 * needs both a map entry and a switch case.
 */
package androidx.databinding;

import android.view.View;

import java.util.HashMap;

import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.loginutil.databinding.ActivityPersonalFocusLayoutBindingImpl;
import cn.com.elrotor.loginutil.databinding.ActivityPersonalHomepageLayoutBindingImpl;
import cn.com.elrotor.loginutil.databinding.FragmentXhnPersonalCenterBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarBindingImpl;
import cn.com.elrotor.mobile.common.databinding.BottomBarBindingImpl;
import cn.com.elrotor.mobile.common.databinding.CommentFragmentBindingImpl;
import cn.com.elrotor.mobile.common.databinding.DeclarationUserInfoViewLayoutBindingImpl;
import cn.com.elrotor.mobile.common.databinding.DialogCommentListLayoutBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ItemChannelTablayoutBindingImpl;
import cn.com.elrotor.mobile.xhnmedia.databinding.FragmentMediaBindingImpl;
import cn.com.elrotor.mobile.xhnmedia.databinding.FragmentWitnessHomeBindingImpl;
import cn.com.elrotor.mobile.xhnmedia.databinding.FragmentWitnessListBindingImpl;
import cn.com.elrotor.mobile.xhnmedia.databinding.WitnessVideoViewBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.ActivityNewsDetailBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.ActivityXhnhHomeBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.NewsDetailItemWebviewBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.NewsDetailTitleBarBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityLatestFeedbackBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityReporterActionBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenCommentBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenInteractBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenMyMessageBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXwComplaintTypeBindingImpl;
import cn.com.elrotor.mobile.zhengwu.databinding.ActivityBaoLiaoBindingImpl;
import cn.com.elrotor.mobile.zhengwu.databinding.ActivityWenzhengDetailBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.FragmentXiangwenHomeBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.FragmentXiangwenHomeJingxuanBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.XiangwenChannelListItemLoadMoreBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenDetailBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.BroadcastViewBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ComplaintBriefViewBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ComplaintViewBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.GridviewpagerViewBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.HuatiViewBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ItemGridviewBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ItemXwCommentViewBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ItemXwInteractViewBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ReporterActionViewBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.SummaryViewBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.XiangWenMessageItemViewBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.XiangwenHomeBannerBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ContentThemeFragmentBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListFragmentWebviewBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ContentThemeItemLayoutBindingImpl;
import com.evnedor.wxhn.newslist.databinding.CoverBlurViewLayoutBindingImpl;
import com.evnedor.wxhn.newslist.databinding.EditorListItemBannerViewBindingImpl;
import com.evnedor.wxhn.newslist.databinding.FragmentBaseMvvmNewsListBindingImpl;
import com.evnedor.wxhn.newslist.databinding.FragmentMvpNewsListBindingImpl;

/**
 * Written by hand in the form the data-binding compiler generates: DataBindingUtil creates this mapper,
 * which turns a layout id into the binding implementation of that layout. The R ids are the same in
 * every R package of the app.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Names indexed by variable id: index 0 is "_all" and index 1 is "viewModel". The array order is
   * therefore the id mapping, and reordering it changes what convertBrIdToString returns for every
   * id.
   */
  private static final String[] sBrKeys = {"_all", "viewModel"};

  /**
   * Tag-to-layout map read by both checks in getDataBinder and by getLayoutId. It is only written
   * in the static block below, so its contents are fixed once the class is loaded.
   */
  private static final HashMap<String, Integer> sLayoutKeys = new HashMap<>();

  static {
    // Each key is "layout/" plus the layout name plus "_0", the form the root-view tag takes, and
    // each value is that layout's id. An id missing here makes getDataBinder return null for that
    // layout even when the switch has a case for it.
    sLayoutKeys.put("layout/action_bar_0", R.layout.action_bar);
    sLayoutKeys.put("layout/activity_latest_feedback_0", R.layout.activity_latest_feedback);
    sLayoutKeys.put("layout/activity_news_detail_0", R.layout.activity_news_detail);
    sLayoutKeys.put("layout/news_detail_item_webview_0", R.layout.news_detail_item_webview);
    sLayoutKeys.put("layout/news_detail_title_bar_0", R.layout.news_detail_title_bar);
    sLayoutKeys.put("layout/activity_personal_focus_layout_0", R.layout.activity_personal_focus_layout);
    sLayoutKeys.put("layout/activity_personal_homepage_layout_0", R.layout.activity_personal_homepage_layout);
    sLayoutKeys.put("layout/activity_reporter_action_0", R.layout.activity_reporter_action);
    sLayoutKeys.put("layout/activity_xhnh_home_0", R.layout.activity_xhnh_home);
    // Layouts whose binding class is written fully qualified in the switch still need their entry
    // here, because the switch is only reached after the map checks pass.
    sLayoutKeys.put("layout/activity_recommended_videos_0", R.layout.activity_recommended_videos);
    sLayoutKeys.put("layout/activity_xiang_wen_comment_0", R.layout.activity_xiang_wen_comment);
    sLayoutKeys.put("layout/activity_xiang_wen_interact_0", R.layout.activity_xiang_wen_interact);
    sLayoutKeys.put("layout/activity_xiang_wen_my_message_0", R.layout.activity_xiang_wen_my_message);
    sLayoutKeys.put("layout/activity_xw_complaint_type_0", R.layout.activity_xw_complaint_type);
    sLayoutKeys.put("layout/activity_wenzheng_detail_0", R.layout.activity_wenzheng_detail);
    sLayoutKeys.put("layout/activity_bao_liao_0", R.layout.activity_bao_liao);
    sLayoutKeys.put("layout/bottom_bar_0", R.layout.bottom_bar);
    sLayoutKeys.put("layout/comment_fragment_0", R.layout.comment_fragment);
    sLayoutKeys.put("layout/content_theme_fragment_0", R.layout.content_theme_fragment);
    sLayoutKeys.put("layout/news_list_fragment_webview_0", R.layout.news_list_fragment_webview);
    sLayoutKeys.put("layout/content_theme_item_layout_0", R.layout.content_theme_item_layout);
    sLayoutKeys.put("layout/cover_blur_view_layout_0", R.layout.cover_blur_view_layout);
    sLayoutKeys.put("layout/declaration_user_info_view_layout_0", R.layout.declaration_user_info_view_layout);
    sLayoutKeys.put("layout/dialog_comment_list_layout_0", R.layout.dialog_comment_list_layout);
    sLayoutKeys.put("layout/editor_list_item_banner_view_0", R.layout.editor_list_item_banner_view);
    sLayoutKeys.put("layout/fragment_base_mvvm_news_list_0", R.layout.fragment_base_mvvm_news_list);
    sLayoutKeys.put("layout/fragment_media_0", R.layout.fragment_media);
    sLayoutKeys.put("layout/fragment_witness_home_0", R.layout.fragment_witness_home);
    sLayoutKeys.put("layout/fragment_witness_list_0", R.layout.fragment_witness_list);
    sLayoutKeys.put("layout/witness_video_view_0", R.layout.witness_video_view);
    sLayoutKeys.put("layout/fragment_mvp_news_list_0", R.layout.fragment_mvp_news_list);
    sLayoutKeys.put("layout/fragment_xhn_personal_center_0", R.layout.fragment_xhn_personal_center);
    sLayoutKeys.put("layout/fragment_xiangwen_home_0", R.layout.fragment_xiangwen_home);
    sLayoutKeys.put("layout/fragment_xiangwen_home_jingxuan_0", R.layout.fragment_xiangwen_home_jingxuan);
    sLayoutKeys.put("layout/item_comment_0", R.layout.item_comment);
    sLayoutKeys.put("layout/item_channel_tablayout_0", R.layout.item_channel_tablayout);
    sLayoutKeys.put("layout/xiangwen_channel_list_item_load_more_0", R.layout.xiangwen_channel_list_item_load_more);
    sLayoutKeys.put("layout/activity_xiang_wen_detail_0", R.layout.activity_xiang_wen_detail);
    sLayoutKeys.put("layout/broadcast_view_0", R.layout.broadcast_view);
    sLayoutKeys.put("layout/complaint_brief_view_0", R.layout.complaint_brief_view);
    sLayoutKeys.put("layout/complaint_view_0", R.layout.complaint_view);
    sLayoutKeys.put("layout/gridviewpager_view_0", R.layout.gridviewpager_view);
    sLayoutKeys.put("layout/huati_view_0", R.layout.huati_view);
    sLayoutKeys.put("layout/item_gridview_0", R.layout.item_gridview);
    sLayoutKeys.put("layout/item_xw_comment_view_0", R.layout.item_xw_comment_view);
    sLayoutKeys.put("layout/item_xw_interact_view_0", R.layout.item_xw_interact_view);
    sLayoutKeys.put("layout/reporter_action_view_0", R.layout.reporter_action_view);
    sLayoutKeys.put("layout/summary_view_0", R.layout.summary_view);
    sLayoutKeys.put("layout/xiang_wen_message_item_view_0", R.layout.xiang_wen_message_item_view);
    sLayoutKeys.put("layout/xiangwen_home_banner_0", R.layout.xiangwen_home_banner);
    // The search layouts from here to the end follow the same rule as the rest: each key here has
    // a matching case in getDataBinder, and entry order has no effect because lookups go by key or
    // value.
    sLayoutKeys.put("layout/fragment_benke_search_0", R.layout.fragment_benke_search);
    sLayoutKeys.put("layout/search_activity_view_0", R.layout.search_activity_view);
    sLayoutKeys.put("layout/search_channel_view_0", R.layout.search_channel_view);
    sLayoutKeys.put("layout/search_label_view_0", R.layout.search_label_view);
    sLayoutKeys.put("layout/search_leader_view_0", R.layout.search_leader_view);
    sLayoutKeys.put("layout/search_recommend_view_0", R.layout.search_recommend_view);
    sLayoutKeys.put("layout/search_service_item_view_0", R.layout.search_service_item_view);
    sLayoutKeys.put("layout/wz_list_item_base_for_search_0", R.layout.wz_list_item_base_for_search);
  }

  /**
   * Builds the binding for a single-root layout. It returns null when layoutId is not a value in
   * sLayoutKeys. It throws when the id is known but the view's tag is missing or belongs to
   * another layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // This check runs before the tag is read, so a view with no tag and an unknown id gives null
    // rather than an exception.
    if (!sLayoutKeys.containsValue(layoutId)) {
      return null;
    }
    Object tag = view.getTag();
    // A known layout id on a view with no tag at all fails with a RuntimeException instead of
    // returning null.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // The tag is used as a map key: a String tag such as "layout/bottom_bar_0" gives
    // R.layout.bottom_bar, and the call continues only if that equals layoutId. With that tag and
    // layoutId R.layout.comment_fragment, the ids differ and the message names "comment_fragment".
    // A tag that is not a key, or not a String, looks up null, which never equals the boxed id, so
    // it fails the same way.
    if (!Integer.valueOf(layoutId).equals(sLayoutKeys.get(tag))) {
      throw new IllegalArgumentException("The tag for " + view.getResources().getResourceEntryName(layoutId) + " is invalid. Received: " + tag);
    }
    switch (layoutId) {
      // Cases follow neither the map order nor name order; matching is by id only, so a new case
      // can go anywhere in the switch.
      case R.layout.action_bar:
        return new ActionBarBindingImpl(component, view);
      case R.layout.activity_latest_feedback:
        return new ActivityLatestFeedbackBindingImpl(component, view);
      case R.layout.activity_news_detail:
        return new ActivityNewsDetailBindingImpl(component, view);
      case R.layout.news_detail_item_webview:
        return new NewsDetailItemWebviewBindingImpl(component, view);
      case R.layout.news_detail_title_bar:
        return new NewsDetailTitleBarBindingImpl(component, view);
      case R.layout.activity_personal_focus_layout:
        return new ActivityPersonalFocusLayoutBindingImpl(component, view);
      case R.layout.activity_personal_homepage_layout:
        return new ActivityPersonalHomepageLayoutBindingImpl(component, view);
      case R.layout.activity_reporter_action:
        return new ActivityReporterActionBindingImpl(component, view);
      case R.layout.activity_xhnh_home:
        return new ActivityXhnhHomeBindingImpl(component, view);
      case R.layout.activity_recommended_videos:
        return new cn.com.elrotor.mobile.xhnnews.databinding.ActivityRecommendedVideosBindingImpl(component, view);
      case R.layout.activity_xiang_wen_comment:
        return new ActivityXiangWenCommentBindingImpl(component, view);
      case R.layout.activity_xiang_wen_interact:
        return new ActivityXiangWenInteractBindingImpl(component, view);
      case R.layout.activity_xiang_wen_my_message:
        return new ActivityXiangWenMyMessageBindingImpl(component, view);
      case R.layout.activity_xw_complaint_type:
        return new ActivityXwComplaintTypeBindingImpl(component, view);
      case R.layout.activity_wenzheng_detail:
        return new ActivityWenzhengDetailBindingImpl(component, view);
      case R.layout.activity_bao_liao:
        return new ActivityBaoLiaoBindingImpl(component, view);
      case R.layout.bottom_bar:
        return new BottomBarBindingImpl(component, view);
      case R.layout.comment_fragment:
        return new CommentFragmentBindingImpl(component, view);
      case R.layout.news_list_fragment_webview:
        return new NewsListFragmentWebviewBindingImpl(component, view);
      case R.layout.content_theme_fragment:
        return new ContentThemeFragmentBindingImpl(component, view);
      case R.layout.content_theme_item_layout:
        return new ContentThemeItemLayoutBindingImpl(component, view);
      case R.layout.cover_blur_view_layout:
        return new CoverBlurViewLayoutBindingImpl(component, view);
      case R.layout.declaration_user_info_view_layout:
        return new DeclarationUserInfoViewLayoutBindingImpl(component, view);
      case R.layout.item_comment:
        return new cn.com.elrotor.mobile.common.databinding.ItemCommentBindingImpl(component, view);
      case R.layout.dialog_comment_list_layout:
        return new DialogCommentListLayoutBindingImpl(component, view);
      case R.layout.editor_list_item_banner_view:
        return new EditorListItemBannerViewBindingImpl(component, view);
      case R.layout.fragment_base_mvvm_news_list:
        return new FragmentBaseMvvmNewsListBindingImpl(component, view);
      case R.layout.fragment_media:
        return new FragmentMediaBindingImpl(component, view);
      case R.layout.fragment_witness_home:
        return new FragmentWitnessHomeBindingImpl(component, view);
      case R.layout.fragment_witness_list:
        return new FragmentWitnessListBindingImpl(component, view);
      case R.layout.witness_video_view:
        return new WitnessVideoViewBindingImpl(component, view);
      case R.layout.fragment_mvp_news_list:
        return new FragmentMvpNewsListBindingImpl(component, view);
      case R.layout.fragment_xhn_personal_center:
        return new FragmentXhnPersonalCenterBindingImpl(component, view);
      case R.layout.fragment_xiangwen_home:
        return new FragmentXiangwenHomeBindingImpl(component, view);
      case R.layout.fragment_xiangwen_home_jingxuan:
        return new FragmentXiangwenHomeJingxuanBindingImpl(component, view);
      case R.layout.item_channel_tablayout:
        return new ItemChannelTablayoutBindingImpl(component, view);
      case R.layout.xiangwen_channel_list_item_load_more:
        return new XiangwenChannelListItemLoadMoreBindingImpl(component, view);
      case R.layout.activity_xiang_wen_detail:
        return new ActivityXiangWenDetailBindingImpl(component, view);
      case R.layout.broadcast_view:
        return new BroadcastViewBindingImpl(component, view);
      case R.layout.complaint_brief_view:
        return new ComplaintBriefViewBindingImpl(component, view);
      case R.layout.complaint_view:
        return new ComplaintViewBindingImpl(component, view);
      case R.layout.gridviewpager_view:
        return new GridviewpagerViewBindingImpl(component, view);
      case R.layout.huati_view:
        return new HuatiViewBindingImpl(component, view);
      case R.layout.item_gridview:
        return new ItemGridviewBindingImpl(component, view);
      case R.layout.item_xw_comment_view:
        return new ItemXwCommentViewBindingImpl(component, view);
      case R.layout.item_xw_interact_view:
        return new ItemXwInteractViewBindingImpl(component, view);
      case R.layout.reporter_action_view:
        return new ReporterActionViewBindingImpl(component, view);
      case R.layout.summary_view:
        return new SummaryViewBindingImpl(component, view);
      case R.layout.xiang_wen_message_item_view:
        return new XiangWenMessageItemViewBindingImpl(component, view);
      case R.layout.xiangwen_home_banner:
        return new XiangwenHomeBannerBindingImpl(component, view);
      case R.layout.fragment_benke_search:
        return new cn.com.elrotor.mobile.xhnsearch.databinding.FragmentBenkeSearchBindingImpl(component, view);
      case R.layout.search_activity_view:
        return new cn.com.elrotor.mobile.xhnsearch.databinding.SearchActivityViewBindingImpl(component, view);
      case R.layout.search_channel_view:
        return new cn.com.elrotor.mobile.xhnsearch.databinding.SearchChannelViewBindingImpl(component, view);
      case R.layout.search_label_view:
        return new cn.com.elrotor.mobile.xhnsearch.databinding.SearchLabelViewBindingImpl(component, view);
      case R.layout.search_leader_view:
        return new cn.com.elrotor.mobile.xhnsearch.databinding.SearchLeaderViewBindingImpl(component, view);
      case R.layout.search_recommend_view:
        return new cn.com.elrotor.mobile.xhnsearch.databinding.SearchRecommendViewBindingImpl(component, view);
      case R.layout.search_service_item_view:
        return new cn.com.elrotor.mobile.xhnsearch.databinding.SearchServiceItemViewBindingImpl(component, view);
      case R.layout.wz_list_item_base_for_search:
        return new cn.com.elrotor.mobile.xhnsearch.databinding.WzListItemBaseForSearchBindingImpl(component, view);
      // Only reached for an id that is in sLayoutKeys but has no case above; the caller then gets
      // null, just as for an unknown id.
      default:
        return null;
    }
  }

  /**
   * Every call returns null, whatever the id or the number of views, so no layout is bound here
   * from a set of root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of the app has a merge root
    return null;
  }

  /**
   * Reverse of the map's use in getDataBinder: turns a root tag back into its layout id, with 0
   * meaning no match.
   */
  @Override
  public int getLayoutId(String tag) {
    Integer id = tag == null ? null : sLayoutKeys.get(tag);
    // For example, "layout/summary_view_0" gives R.layout.summary_view, while
    // "layout/summary_view" without the suffix, a null tag or any unknown tag gives 0.
    return id == null ? 0 : id;
  }

  /**
   * Bounds-checks the index before reading sBrKeys: 0 gives "_all" and 1 gives "viewModel", while
   * -1 or 2 give null instead of an ArrayIndexOutOfBoundsException.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return localId >= 0 && localId < sBrKeys.length ? sBrKeys[localId] : null;
  }
}
