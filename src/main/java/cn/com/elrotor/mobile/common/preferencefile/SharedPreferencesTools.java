/*
 * Wraps Android SharedPreferences in static getters and setters for app settings, login data, like
 * and vote flags, the last known location, cached page scripts, step counters and a
 * frequent-channel list. Each method opens its file through ComposeBaseApplication.application,
 * not through any Context argument it receives, so that application object must be set before the
 * first call. Several methods share one file: CONFIG holds VVIP ids, font size, schemes, the push
 * token and privacy flags, and lanmu holds column data, click counters and the frequent-channel
 * JSON. The setters write with commit, which finishes on the calling thread before returning.
 * isVvipUser feeds the like and vote checks, which report false for listed users.
 */
package cn.com.elrotor.mobile.common.preferencefile;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.util.FileUtils;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.preferencefile.bean.OftenChannel;
import cn.com.elrotor.mobile.common.utils.FontSizeUtil;
import cn.com.elrotor.mobile.common.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds no instance state; the only mutable static is voteVersion. The constants name both files
 * and keys, and some serve as both: welcomeShowTimeKey is a file name and its own key, updateKey
 * names the same file as updatePref, and isShowPermissionPref is a file name in the permission
 * methods but a key inside floatVideoConfigPref.
 */
public class SharedPreferencesTools {

    /**
     * File for auto_update and auto_play_style. updateKey holds the same string, so saveNewVersion
     * writes its version strings into this same file.
     */
    public static final String updatePref = "update";
    /**
     * Its keys come entirely from callers of getNetworkApiBasicData and setNetworkApiBasicData, so
     * no key set is fixed here.
     */
    public static final String networkApiModuleBasicDataPref = "network_api_module_basic_data_preference";//API接口基础数据表
    /**
     * Backs the generic getCommonData and setCommonData methods, whose keys callers choose;
     * SharedPreferences throws ClassCastException when a key stored with one type is read as
     * another, so each key must keep one type.
     */
    public static final String commonDataPref = "common_data";
    /**
     * Holds only the welcome-ad cache time among the methods shown here.
     */
    public static final String cachePref = "cache";
    public static final String updateKey = "update";
    public static final String newVersionKey = "new_version";//最新版本号
    public static final String newVersionCodeKey = "new_version_code";//最新版本code

    /**
     * Shared by many unrelated settings, so key names inside it must stay distinct, including the
     * textSizeGlobalKey, allSchemeKey, pushDeviceTokenKey and the tab_read_flag_ prefixed keys.
     */
    public static final String configPref = "CONFIG";
    /**
     * clearUserInfo empties this whole file, so any key stored here, including uid and
     * oauth_token, is lost when it runs.
     */
    public static final String userInfoPref = "USERINFO";
    public static final String spUserInputPref = "sp_user_input";

    public static final String currentCityPref = "CURRENTCITY";
    public static final String newsDetailCssJsPref = "NEWS_DETAIL_CSS_JS";

    public static final String themeNewsTopPref = "theme_news_top";

    public static final String huodongV2Pref = "huodong_v2";

    /**
     * One file holds news, comment, compilation and witness like flags; they are kept apart by the
     * prefixes news-, comment-, compilation- and witness- placed before the id.
     */
    public static final String dianzanPref = "dianzan";
    public static final String votePref = "vote";

    public static final String lanmuPref = "lanmu";

    public static final String helpPref = "help";
    public static final String paperHelpPref = "paper_help";
    public static final String showHelpV10Key = "showhelp_10_0";
    /**
     * Appended to every vote key, so changing it at runtime makes earlier flags unreachable: with
     * endDate E, version 1 reads vote-E_1, but after setting it to 2 the lookup becomes vote-E_2
     * and reports false.
     */
    public static int voteVersion = 1;


    /**
     * Used as a file-name prefix: each tag gets its own file search_history_<tag>, which lets
     * clearSearchHistory wipe one tag without touching the others.
     */
    public static final String searchHistoryPref = "search_history";
    public static final String serviceTagPref = "service_tag";

    public static final String toBackKey = "to_back";

    /**
     * Serves as a file name in isPermissionShown, setPermissionShown and dismissPermission, and as
     * a key inside the float_video_config file.
     */
    public static final String isShowPermissionPref = "is_show_permission";
    /**
     * The voice methods pick between this file and the xhn variant by
     * ComposeBaseApplication.isXhn, so voice settings saved under one value of that flag are not
     * read under the other.
     */
    public static final String iflytekSettingPref = "com.iflytek.setting";
    public static final String iflytekSettingXhnPref = "com.iflytek.setting.xhn";

    public static final String floatVideoConfigPref = "float_video_config";

    public static final String xiangYingCachePref = "xiang_ying_cache";
    public static final String xiangYingCacheMainPref = "xiang_ying_cache_main";

    public static final String textSizeGlobalKey = "text_size_global";
    /**
     * Prefix of the per-column click counters in the lanmu file, giving a key such as count-42 for
     * column id 42.
     */
    public static final String countKeyPrefix = "count-";

    /**
     * Holds the JSON array written by recordOftenChannel in the lanmu file, sorted by count from
     * highest to lowest.
     */
    public final static String oftenChannelKey = "often-channel-v2";//常阅栏目
    /**
     * Stores epoch milliseconds from System.currentTimeMillis; the getter returns -1 until
     * something has been stored.
     */
    public final static String notificationDialogShowTimeKey = "notification_dialog_show_time";
    public static final String guideDetailTextsizeKey = "guide_detail_textsize";
    public static final String guideNewOperationsKey = "guide_new_operations";
    public static final String allSchemeKey = "all_scheme";

    /**
     * Used both as the file name and as the key inside it; the stored value is in seconds and
     * getWelcomeShowTimeMillis converts it.
     */
    public static final String welcomeShowTimeKey = "welcome_show_time";
    public static final String welcomeAdCacheTimeKey = "welcome_ad_cache_time";
    public static final String pushDeviceTokenKey = "push_device_token";

    public static final String keyStepsPref = "key_steps";

    public static final String xyxJumChannelKey = "xyx_jum_channel";

    /**
     * Followed by the tab id inside the CONFIG file, e.g. tab id 3 gives the key tab_read_flag_3.
     */
    public static final String tabReadFlagKeyPrefix = "tab_read_flag_";

    public static final String xyxServicesJumChannelKey = "xyx_services_jum_channel";

    public static final String xhnBigScreenModeEnableKey = "xhn_big_screen_mode_enable";

    /**
     * 栏目类型
     *
     * @param context
     * @return
     */
    public static String[] getColumnTypes(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, and the Context argument is unused. When the key is
        // absent the built-in six-entry comma list is split; when an empty string was stored the
        // method returns null instead of an empty array.
        String str = ComposeBaseApplication.application.getSharedPreferences(lanmuPref, 0).getString("columnType", "推荐,省直,市州,区县,校企,市直");
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // String.split drops trailing empty strings, so "a,b," gives two entries, while "a,,b"
        // keeps the empty middle entry and gives three.
        String[] strs = str.split(",");
        return strs;
    }

    /**
     * Expects the same comma-separated form that getColumnTypes splits; storing an empty string
     * makes that getter return null.
     */
    public static void setColumnType(Context context, String columnTypeValue) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(lanmuPref, 0);
        Editor editor = preferences.edit();
        editor.putString("columnType", columnTypeValue);
        // commit writes to disk before returning; the setters throughout this class follow the
        // same edit, put, commit sequence and ignore the boolean result.
        editor.commit();
    }

    /**
     * 加载栏目
     *
     * @param context
     * @return
     */
    public static String getColumn(Context context) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(lanmuPref, 0);
        // Returns an empty string when no column data has been saved.
        return preferences.getString("column", "");
    }

    /**
     * 保存栏目
     *
     * @param context
     */
    public static void setColumn(Context context, String columnValue) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(lanmuPref, 0);
        Editor editor = preferences.edit();
        editor.putString("column", columnValue);
        editor.commit();
    }

    /**
     * 设置栏目抓取数据起始点
     *
     * @param context
     * @param columStartOrder
     */
    public static void setColumStartOrder(Context context, int columStartOrder) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(lanmuPref, 0);
        Editor editor = preferences.edit();
        // The key is spelled columStartOrder here and in getColumnStartOrder; both must change
        // together or reads fall back to the default.
        editor.putInt("columStartOrder", columStartOrder);
        editor.commit();
    }

    /**
     * 获取栏目抓取数据起始点
     */
    public static int getColumnStartOrder() {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(lanmuPref, 0);
        // -999999 is returned when nothing was stored, which lets callers tell "never set" apart
        // from any ordinary start point such as 0.
        return preferences.getInt("columStartOrder", -999999);
    }


    /**
     * 获取栏目版本
     *
     * @param context
     */
    public static int getColumnVersion(Context context) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(lanmuPref, 0);
        // Defaults to 1 on a fresh install, so a caller storing 1 cannot be told apart from one
        // that stored nothing.
        return preferences.getInt("columnVersion", 1);
    }


    /**
     * 设置栏目版本
     *
     * @param context
     */
    public static void setColumnVersion(Context context, int columnVersion) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(lanmuPref, 0);
        Editor editor = preferences.edit();
        editor.putInt("columnVersion", columnVersion);
        editor.commit();
    }

    /**
     * 栏目是否改变
     *
     * @return
     */
    public static boolean isColumnSetFlag() {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(lanmuPref, 0);
        // True only after setColumnSetFlag and before the next clearColumnSetFlag; a fresh install
        // reads false.
        return preferences.getBoolean("if_seted", false);
    }

    public static void setColumnSetFlag() {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(lanmuPref, 0);
        Editor editor = preferences.edit();
        editor.putBoolean("if_seted", true);
        editor.commit();
    }

    public static void clearColumnSetFlag() {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(lanmuPref, 0);
        Editor editor = preferences.edit();
        editor.putBoolean("if_seted", false);
        editor.commit();
    }

    /*
     * 记录点击某一栏目的次数
     */
    public static boolean isColumnCountReached(String columnId) {
        // Not a pure query: each call increments and stores the counter before comparing, so for
        // one column id the calls return false, false, false, false, then true at count 5 and true
        // again at 6, 7 and onward until resetColumnCount writes 0.
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(lanmuPref, 0);
        int count = preferences.getInt(countKeyPrefix + columnId, 0);
        ++count;
        Editor editor = preferences.edit();
        editor.putInt(countKeyPrefix + columnId, count);
        editor.commit();
        return count >= 5;
    }

    public static void resetColumnCount(String columnId) {
        // Writes 0 rather than removing the key; the next isColumnCountReached then starts again
        // from 1.
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(lanmuPref, 0);
        Editor editor = preferences.edit();
        editor.putInt(countKeyPrefix + columnId, 0);
        editor.commit();
    }

    /**
     * 是否是VVIP用户
     *
     * @return
     */
    public static boolean isVvipUser() {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
        // Reads a JSON array of numeric user ids from CONFIG, such as [12,34], and parses it on
        // every call, so each like and vote check pays for this parse.
        String vvipUsers = preferences.getString("vvip-user", "");
        if (!TextUtils.isEmpty(vvipUsers)) {
            List<Integer> userIds = GsonUtils.fromJson(vvipUsers, new com.google.gson.reflect.TypeToken<List<Integer>>() {
            }.getType());
            if (null != userIds) {
                // uid comes from the USERINFO file; with no stored uid the method returns false
                // without comparing any ids.
                String uid = SharedPreferencesTools.getUserInfo("uid");
                if (!TextUtils.isEmpty(uid)) {
                    // Integer.parseInt throws NumberFormatException when uid is not a plain
                    // integer, and nothing in this method catches it.
                    int id = Integer.parseInt(uid);
                    for (int i = 0; i < userIds.size(); i++) {
                        // The Integer from the list is unboxed, so the comparison is by value,
                        // e.g. uid 1024 matches a stored 1024 even outside the small-integer
                        // cache.
                        if (id == userIds.get(i)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 设置VVIP用户uid列表
     */
    public static void setVvipUser(Context context, String vvipUsers) {
        // Stores the raw JSON string unchanged; isVvipUser does the parsing when it reads it.
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
        Editor editor = preferences.edit();
        editor.putString("vvip-user", vvipUsers);
        editor.commit();
    }

    public static boolean isAutoUpdateEnabled() {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(updatePref, 0);
        // The default comes from Tools.isDefaultAutoEnabled on each read and only applies until
        // setAutoUpdateEnabled stores a value.
        return preferences.getBoolean("auto_update", Tools.isDefaultAutoEnabled());
    }

    public static void setAutoUpdateEnabled(boolean enabled) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(updatePref, 0);
        Editor editor = preferences.edit();
        editor.putBoolean("auto_update", enabled);
        editor.commit();
    }

    public static String getAutoPlayStyle() {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(updatePref, 0);
        // With nothing stored the result is "2" when Tools.isDefaultAutoEnabled is true and "0"
        // otherwise; once setAutoPlayStyle has stored a value both branches return it.
        if (Tools.isDefaultAutoEnabled()) {
            return preferences.getString("auto_play_style", "2");
        }
        return preferences.getString("auto_play_style", "0");
    }

    public static void setAutoPlayStyle(String style) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(updatePref, 0);
        Editor editor = preferences.edit();
        editor.putString("auto_play_style", style);
        editor.commit();
    }

    /**
     * 设置语音
     */
    public static void setVoicerInfo(String voicer, String voicerName,
                                     String voicerNum) {
        // All three voice values go into one commit so they are written together, into the file
        // chosen by isXhn.
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(ComposeBaseApplication.isXhn ? iflytekSettingXhnPref : iflytekSettingPref, 0);
        Editor editor = preferences.edit();
        editor.putString("voicer", voicer);
        editor.putString("voicerName", voicerName);
        editor.putString("voicerNum", voicerNum);
        editor.commit();
    }

    /**
     * 获取语音
     */
    public static String[] getVoicerInfo() {
        // Returns voicer, voicerName and voicerNum in that order; the pre-filled entries are
        // overwritten below with values using the same defaults, so every slot holds a non-null
        // string even when nothing was saved.
        String[] voiceInfo = new String[]{"", "", ComposeBaseApplication.isXhn ? "0" : "1"};
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(ComposeBaseApplication.isXhn ? iflytekSettingXhnPref : iflytekSettingPref, 0);
        voiceInfo[0] = preferences.getString("voicer", "");
        voiceInfo[1] = preferences.getString("voicerName", "");
        voiceInfo[2] = preferences.getString("voicerNum", ComposeBaseApplication.isXhn ? "0" : "1");
        return voiceInfo;
    }

    public static Long getStepEndTime() {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(keyStepsPref, 0);
        // Returned boxed; 0 when nothing was stored.
        return preferences.getLong("endTime", 0);
    }

    /**
     * putLong takes a primitive, so a null argument throws NullPointerException while unboxing.
     */
    public static void setStepEndTime(Long data) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(keyStepsPref, 0);
        Editor editor = preferences.edit();
        editor.putLong("endTime", data);
        editor.commit();
    }

    public static Long getStepBeginTime() {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(keyStepsPref, 0);
        return preferences.getLong("beginTime", 0);
    }

    public static void setStepBeginTime(Long data) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(keyStepsPref, 0);
        Editor editor = preferences.edit();
        editor.putLong("beginTime", data);
        editor.commit();
    }

    public static int getPreStepCount() {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(keyStepsPref, 0);
        // Stored separately from CurStepCount in the key_steps file; both default to 0 and this
        // class does not relate the two.
        return preferences.getInt("PreStepCount", 0);
    }

    public static void setPreStepCount(int data) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(keyStepsPref, 0);
        Editor editor = preferences.edit();
        editor.putInt("PreStepCount", data);
        editor.commit();
    }

    public static int getCurStepCount() {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(keyStepsPref, 0);
        return preferences.getInt("CurStepCount", 0);
    }

    public static void setCurStepCount(int data) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(keyStepsPref, 0);
        Editor editor = preferences.edit();
        editor.putInt("CurStepCount", data);
        editor.commit();
    }

    /**
     * 判断是点赞
     *
     * @param newsId
     * @return
     */
    public static boolean isNewsLiked(String newsId) {
        // For a user found by isVvipUser this returns false whatever the stored flag says; the
        // flag itself is left in place.
        if (isVvipUser()) {
            return false;
        }
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(dianzanPref, 0);
        // The key is news- plus the id, e.g. news id 123 reads news-123 from the dianzan file.
        return preferences.getBoolean("news-" + newsId, false);
    }

    /**
     * 设为点赞
     *
     * @param newsId
     */
    public static void setNewsLiked(String newsId) {
        // Only writes true; none of the methods in this class writes a false like flag.
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(dianzanPref, 0);
        Editor editor = preferences.edit();
        editor.putBoolean("news-" + newsId, true);
        editor.commit();
    }

    /**
     * 评论点赞
     */
    public static boolean isCommentLiked(Context context, String commentId) {
        // Same VVIP rule as isNewsLiked; the Context argument is unused and MODE_PRIVATE equals
        // the 0 used elsewhere.
        if (isVvipUser()) {
            return false;
        }
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(dianzanPref, Context.MODE_PRIVATE);
        // Key is comment- plus the comment id, kept apart from news flags in the same file by that
        // prefix.
        return preferences.getBoolean("comment-" + commentId, false);
    }

    public static void setCommentLiked(Context context, String commentId) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(dianzanPref, Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putBoolean("comment-" + commentId, true);
        editor.commit();
    }

    /**
     * 专题点赞
     */
    public static boolean isCompilationLiked(String compilationId) {
        if (isVvipUser()) {
            return false;
        }
        // Key is compilation- plus the id.
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(dianzanPref, 0);
        return preferences.getBoolean("compilation-" + compilationId, false);
    }

    public static void setCompilationLiked(Context context, String compilationId) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(dianzanPref, Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putBoolean("compilation-" + compilationId, true);
        editor.commit();
    }

    // 判断是否已经被见证过
    public static boolean isWitnessed(String witnessId) {
        if (isVvipUser()) {
            return false;
        }
        // Key is witness- plus the id, in the same dianzan file as the like flags, and also
        // reported false for listed VVIP users.
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(dianzanPref, 0);
        return preferences.getBoolean("witness-" + witnessId, false);
    }

    public static void setWitnessed(String witnessId) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(dianzanPref, Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putBoolean("witness-" + witnessId, true);
        editor.commit();
    }


    /**
     * 已登录的最后一个用户
     */
    public static String getLastLoginUsername(Context context) {
        String username = "";
        try {
            // Kept in its own LAST_LOGIN file, so clearUserInfo does not remove it. Any exception
            // while opening or reading is printed and swallowed, leaving the empty string as the
            // result.
            SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences("LAST_LOGIN",
                    Context.MODE_PRIVATE);
            username = preferences.getString("username", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return username;
    }

    public static void setLastLoginUsername(Context context, String username) {
        try {
            // A failure here is printed and swallowed, so the caller is not told whether the name
            // was saved.
            SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences("LAST_LOGIN",
                    Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putString("username", username);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void setNewsList(String jsonStr) {
        // The file name comes from BaseComposableModel.SP_NEWS_READ_HISTORY; the same file also
        // holds lastSysMessageTime and the per-news read flags.
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(BaseComposableModel.SP_NEWS_READ_HISTORY, 0);
        Editor editor = preferences.edit();
        editor.putString("newsList", jsonStr);
        editor.commit();
    }


    public static String getNewsList() {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(BaseComposableModel.SP_NEWS_READ_HISTORY, 0);
        return preferences.getString("newsList", "");
    }

    public static void setLastSysMessageTime(Long dateMillisecond) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(BaseComposableModel.SP_NEWS_READ_HISTORY, 0);
        Editor editor = preferences.edit();
        editor.putLong("lastSysMessageTime", dateMillisecond);
        editor.commit();
    }

    public static Long getLastSysMessageTime() {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(BaseComposableModel.SP_NEWS_READ_HISTORY, 0);
        // Returns 0 when no time has been stored.
        return preferences.getLong("lastSysMessageTime", 0);
    }

    //key:newsId  value:readed
    public static void setNewsRead(String newsId) {
        // The key is the bare news id, so these flags share one namespace with the newsList and
        // lastSysMessageTime keys in the same file.
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(BaseComposableModel.SP_NEWS_READ_HISTORY, 0);
        Editor editor = preferences.edit();
        editor.putBoolean(newsId, true);
        editor.commit();
    }


    /**
     * 保存当前城市信息
     */
    public static void saveCurrentCity(String country, String latStr, String lngStr,
                                       String provinceName, String rCity, String cityName,
                                       String districtName, String addr, String adCode) {
        // All nine fields are written in one commit; cityName goes to CITY and rCity to RCITY,
        // which getCurrentCityInfo returns at indexes 0 and 3.
        SharedPreferences currentCitySharedPreferences = ComposeBaseApplication.application.getSharedPreferences(currentCityPref, 0);
        Editor editor = currentCitySharedPreferences.edit();
        editor.putString("COUNTRY", country);
        editor.putString("LATITUDE", latStr);
        editor.putString("LONGITUDE", lngStr);
        editor.putString("PROVINCE", provinceName);
        editor.putString("CITY", cityName);
        editor.putString("RCITY", rCity);
        editor.putString("DISTRICT", districtName);
        editor.putString("ADDR", addr);
        editor.putString("ADCODE", adCode);
        editor.commit();
    }

    /**
     * 获取保存的最近一次地理位置信息
     *
     * @param context
     * @return 纬度、经度
     */
    public static String[] getCurrentCityLatLng(Context context) {
        // Coordinates are stored as strings; with no saved location both entries are "0", so a
        // caller that parses them gets 0.0 rather than an error.
        String[] currentCityInfos = new String[2];
        SharedPreferences currentCitySharedPreferences = ComposeBaseApplication.application.getSharedPreferences(currentCityPref,
                Context.MODE_PRIVATE);


        currentCityInfos[0] = currentCitySharedPreferences.getString("LATITUDE", "0");
        currentCityInfos[1] = currentCitySharedPreferences.getString("LONGITUDE", "0");

        return currentCityInfos;
    }

    /**
     * 获取保存的最近一次地理位置信息
     *
     * @return 当前市，当前地址，当前省，当前市， 当前区县，当前国家
     */
    public static String[] getCurrentCityInfo() {
        // Index order differs from the save order: 0 CITY, 1 ADDR, 2 PROVINCE, 3 RCITY, 4
        // DISTRICT, 5 COUNTRY, 6 ADCODE, each defaulting to an empty string.
        String[] currentCityInfos = new String[7];
        SharedPreferences currentCitySharedPreferences = ComposeBaseApplication.application.getSharedPreferences(currentCityPref, Context.MODE_PRIVATE);

        currentCityInfos[0] = currentCitySharedPreferences.getString("CITY", "");
        currentCityInfos[1] = currentCitySharedPreferences.getString("ADDR", "");
        currentCityInfos[2] = currentCitySharedPreferences.getString("PROVINCE", "");
        currentCityInfos[3] = currentCitySharedPreferences.getString("RCITY", "");

        currentCityInfos[4] = currentCitySharedPreferences.getString("DISTRICT", "");
        currentCityInfos[5] = currentCitySharedPreferences.getString("COUNTRY", "");

        currentCityInfos[6] = currentCitySharedPreferences.getString("ADCODE", "");

        return currentCityInfos;
    }

    public static void setCommonDataBoolean(String key, boolean booleanValue){
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(commonDataPref, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key,booleanValue);
        editor.commit();
    }

    /**
     * The Boolean parameter is the default; it is unboxed for getBoolean, so passing null throws
     * NullPointerException.
     */
    public static boolean getCommonDataBoolean(String key,Boolean booleanValue){
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(commonDataPref, 0);
        booleanValue=preferences.getBoolean(key,booleanValue);
        return booleanValue;
    }

    public static void setCommonDataString(String key, String stringValue){
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(commonDataPref, 0);
        Editor editor = preferences.edit();
        editor.putString(key,stringValue);
        editor.commit();
    }

    public static String getCommonDataString(String key,String stringValue){
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(commonDataPref, 0);
        // The given default is returned when the key is absent, so it may be null if the caller
        // passes null.
        stringValue=preferences.getString(key,stringValue);
        return stringValue;
    }

    public static void setCommonDataInt(String key, int intValue){
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(commonDataPref, 0);
        Editor editor = preferences.edit();
        editor.putInt(key,intValue);
        editor.commit();
    }

    public static int getCommonDataInt(String key,int intValue){
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(commonDataPref, 0);
        // Returns the caller's default when the key is absent, e.g. getCommonDataInt("k", 7) gives
        // 7 on a fresh install.
        intValue=preferences.getInt(key,intValue);
        return intValue;
    }

    /***
     * 根据Key注意获取SP Value
     * 不要传null值哦
     *
     * @param key
     * @return
     */
    public static String getNetworkApiBasicData(String key) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(networkApiModuleBasicDataPref, 0);
        // Returns an empty string for a missing key.
        return preferences.getString(key, "");
    }

    /***
     * 根据Key注意保存SP Value
     * 不要传null值哦
     *
     * @param key
     */
    public static void setNetworkApiBasicData(String key, String value) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(networkApiModuleBasicDataPref, 0);
        Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 设置新闻详情css样式文件
     *
     * @param css
     */
    public static void setNewsDetailCss(String css) {
        // Shares the NEWS_DETAIL_CSS_JS file with the js and newsVideoShareJS keys.
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(newsDetailCssJsPref, 0);
        Editor editor = preferences.edit();
        editor.putString("css", css);
        editor.commit();
    }

    /**
     * 设置新闻详情js文件
     *
     * @param js
     */
    public static void setNewsDetailJs(String js) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(newsDetailCssJsPref, 0);
        Editor editor = preferences.edit();
        editor.putString("js", js);
        editor.commit();
    }

    /**
     * 获取新闻详情css样式文件
     *
     * @param completedStatus 为1时读取已保存的css，否则在isXhn时读取assets下的css
     * @return
     */
    public static String getNewsDetailCss(int completedStatus) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(newsDetailCssJsPref, 0);
        // The asset copy is read through FileUtils on every call, even when a saved value is
        // returned. Under isXhn, any completedStatus other than 1 returns that asset copy;
        // otherwise the saved css is returned, falling back to the asset copy. Example: isXhn true
        // with status 0 gives the asset; status 1 gives the saved css if one exists.
        String css = FileUtils.getConfigFromAsserts(ComposeBaseApplication.application, "newsDetail.css");
        if (ComposeBaseApplication.isXhn && completedStatus != 1) {
            return css;
        }
        return preferences.getString("css", css);
    }

    /**
     * 获取新闻详情js文件
     *
     * @param completedStatus 为1时读取已保存的js，否则在isXhn时读取assets下的js
     * @return
     */
    public static String getNewsDetailJs(int completedStatus) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(newsDetailCssJsPref, 0);
        // Same choice as getNewsDetailCss but for newsDetailPlus.js and the js key; outside isXhn
        // the status is ignored and the saved js wins.
        String js = FileUtils.getConfigFromAsserts(ComposeBaseApplication.application, "newsDetailPlus.js");
        if (ComposeBaseApplication.isXhn && completedStatus != 1) {
            return js;
        }
        return preferences.getString("js", js);
    }

    public static String getNewsTopBg(Context context) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(themeNewsTopPref, 0);
        // Returns an empty string until setNewsTopBg stores a value.
        return preferences.getString("news_top_bg", "");
    }

    public static void setNewsTopBg(Context context, String theme) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(themeNewsTopPref, 0);
        Editor editor = preferences.edit();
        editor.putString("news_top_bg", theme);
        editor.commit();
    }


    public static void setNewsVideoShareJs(String content) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(newsDetailCssJsPref, 0);
        Editor editor = preferences.edit();
        editor.putString("newsVideoShareJS", content);
        editor.commit();
    }

    public static String getNewsVideoShareJs() {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(newsDetailCssJsPref, 0);
        // Empty string until setNewsVideoShareJs has run.
        return preferences.getString("newsVideoShareJS", "");
    }


    public static void setHuodong(Context context, String huodong) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(huodongV2Pref, 0);
        Editor editor = preferences.edit();
        editor.putString("huodong", huodong);
        editor.commit();
    }

    public static String getHuodong() {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(huodongV2Pref, 0);
        // Returns an empty string when nothing was stored.
        return preferences.getString("huodong", "");
    }

    public static String getHuodongDate() {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(huodongV2Pref, 0);
        // huodongDate and lastPic are written together by setHuodongDateAndPic, so after that call
        // both reflect the same update.
        return preferences.getString("huodongDate", "");
    }

    public static String getHuodongLastPic() {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(huodongV2Pref, 0);
        return preferences.getString("lastPic", "");
    }

    public static void setHuodongDateAndPic(String date, String pic) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(huodongV2Pref, 0);
        Editor editor = preferences.edit();
        editor.putString("huodongDate", date);
        editor.putString("lastPic", pic);
        editor.commit();
    }

    public static void dismissHelp(Context context, String key) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(helpPref, 0);
        Editor editor = preferences.edit();
        // Writes false, which isHelpShown reads as already handled; a key never written reads as
        // true, meaning the help is still pending.
        editor.putBoolean(key, false);
        editor.commit();
    }

    public static boolean isHelpShown(Context context, String key) {
        // guideNewOperationsKey returns false without reading the file, whatever dismissHelp
        // stored. A null key throws NullPointerException here because equals is called on it.
        if (key.equals(guideNewOperationsKey)) {
            return false;
        }
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(helpPref, 0);
        // Defaults to true, so any help key that dismissHelp has not written reports as still to
        // be shown.
        return preferences.getBoolean(key, true);
    }

    public static void dismissPaperHelp(Context context, String key) {
        // Same false-means-dismissed convention as dismissHelp, but in the separate paper_help
        // file.
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(paperHelpPref, 0);
        Editor editor = preferences.edit();
        editor.putBoolean(key, false);
        editor.commit();
    }

    public static void setVoteShown(String endDate) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(votePref, 0);
        Editor editor = preferences.edit();
        // The key combines endDate and voteVersion, e.g. endDate E with version 1 gives vote-E_1.
        editor.putBoolean("vote-" + endDate + "_" + voteVersion, true);
        editor.commit();
    }

    public static boolean isVoteShown(String endDate) {
        // Listed VVIP users always get false, so the vote reads as not yet shown for them.
        if (isVvipUser()) {
            return false;
        }
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(votePref, 0);
        return preferences.getBoolean("vote-" + endDate + "_" + voteVersion, false);
    }

    public static void setVoteShownWithArgs(String endDate, String args) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(votePref, 0);
        Editor editor = preferences.edit();
        // The args part sits between endDate and version, e.g. vote-E_A_1, so it never collides
        // with the key setVoteShown writes for the same endDate.
        editor.putBoolean("vote-" + endDate + "_" + args + "_" + voteVersion, true);
        editor.commit();
    }

    public static boolean isVoteShownWithArgs(String endDate, String args) {
        if (isVvipUser()) {
            return false;
        }
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(votePref, 0);
        return preferences.getBoolean("vote-" + endDate + "_" + args + "_" + voteVersion, false);
    }

    public static String getSpUserInput(String key) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(spUserInputPref, 0);
        // The only keys written to this file by setSpUserInput are name and tell.
        return preferences.getString(key, "");
    }

    public static void setSpUserInput(String name, String tell) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(spUserInputPref, 0);
        Editor editor = preferences.edit();
        editor.putString("name", name);
        editor.putString("tell", tell);
        editor.commit();
    }

    /**
     * 获取配置文件名称
     */
    public static String getConfigFileName() {
        SharedPreferences configPreferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
        return configPreferences.getString("fileName", "");
    }

    /**
     * 清除配置文件名称
     */
    public static void clearConfigFileName() {
        SharedPreferences configPreferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
        Editor editor = configPreferences.edit();
        // Writes an empty string rather than removing the key, so getConfigFileName returns ""
        // both after clearing and on a fresh install.
        editor.putString("fileName", "");
        editor.commit();
    }

    /**
     * 加载用户信息
     */
    public static String getUserInfo(String key) {
        SharedPreferences userPreferences = ComposeBaseApplication.application.getSharedPreferences(userInfoPref, 0);
        // Returns an empty string for any key not stored, which isLoggedIn and isVvipUser rely on
        // to detect missing values.
        return userPreferences.getString(key, "");
    }

    /**
     * 保存用户信息
     */
    public static void setUserInfo(String key, String value) {
        // Same open, put, commit sequence as the other setters, written as one chained call.
        ComposeBaseApplication.application.getSharedPreferences(userInfoPref, 0).edit().putString(key, value).commit();
    }

    /**
     * 是否已登录
     */
    public static boolean isLoggedIn() {
        // Both oauth_token and uid must be non-empty; a stored token with an empty uid returns
        // false.
        return !TextUtils.isEmpty(getUserInfo("oauth_token")) && !TextUtils.isEmpty(getUserInfo("uid"));
    }

    /**
     * 清空用户信息
     *
     * @param context
     */
    public static void clearUserInfo(Context context) {
        Editor editor = ComposeBaseApplication.application.getSharedPreferences(userInfoPref, 0).edit();
        // clear removes every key in USERINFO, so afterwards isLoggedIn returns false, isVvipUser
        // returns false, and points keys built from mobile use an empty mobile part.
        editor.clear();
        editor.commit();
    }

    /**
     * 保存设置全局字体大小
     */
    public static void setTextSizeGlobal(Context context, int flag) {
        SharedPreferences configPreferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
        Editor editor = configPreferences.edit();
        // Stores the flag first and then passes the same value to FontSizeUtil.setFontSize, so the
        // saved setting and that call agree.
        editor.putInt(textSizeGlobalKey, flag);
        editor.commit();

        FontSizeUtil.setFontSize(flag);
    }

    /**
     * 获取设置全局字体大小
     *
     * @param context
     * @return
     */
    public static int getTextSizeGlobal(Context context) {
        SharedPreferences configPreferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
        // Defaults to 1 when no size has been saved.
        return configPreferences.getInt(textSizeGlobalKey, 1);
    }

    /**
     * 保存刷新提示文字
     */
    public static void setRefreshText(Context context, String content) {
        // Stored under refresh_text in the shared CONFIG file.
        SharedPreferences configPreferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
        Editor editor = configPreferences.edit();
        editor.putString("refresh_text", content);
        editor.commit();
    }

    public static List<String> getAllSchemes() {
        SharedPreferences uaSharedPreferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
        // Reads a JSON string list from CONFIG; when nothing is stored it builds a one-item array
        // text from the app_ua_key resource instead.
        String uaKeys = uaSharedPreferences.getString(allSchemeKey, "");
        String uaKey = ComposeBaseApplication.application.getString(R.string.app_ua_key);
        if (TextUtils.isEmpty(uaKeys)) {
            uaKeys = "[" + uaKey + "]";
        }
        List<String> result = GsonUtils.fromJson(uaKeys, new com.google.gson.reflect.TypeToken<List<String>>() {
        }.getType());
        // The resource key is appended when missing, e.g. a stored list of a and b with key c
        // returns a, b, c; the list returned is the one parsed here, so edits to it are not saved.
        if (!result.contains(uaKey)) result.add(uaKey);
        return result;
    }

    public static void setAllSchemes(String schemes) {
        // Expects a JSON array of strings, the form getAllSchemes parses.
        SharedPreferences uaSharedPreferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
        Editor editor = uaSharedPreferences.edit();
        editor.putString(allSchemeKey, schemes);
        editor.commit();
    }

    /**
     * 新闻详情字体大小引导图是否需要显示
     */
    public static boolean isGuideDetailTextsizeShown() {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(helpPref, 0);
        // Shares the help file with isHelpShown; true means the font-size guide is still pending
        // until dismissTextsizeGuide writes false.
        return preferences.getBoolean(guideDetailTextsizeKey, true);
    }

    public static void dismissTextsizeGuide() {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(helpPref, 0);
        Editor editor = preferences.edit();
        editor.putBoolean(guideDetailTextsizeKey, false);
        editor.commit();
    }

    /**
     * 服务列表tag
     *
     * @param position
     * @param tag
     */
    public static void setServiceTag(int position, String tag) {
        SharedPreferences serviceTag = ComposeBaseApplication.application.getSharedPreferences(serviceTagPref, 0);
        Editor editor = serviceTag.edit();
        // A null or empty tag is stored as an empty string, so each position gets a key such as
        // service_tag_2 holding either the tag or "".
        if (TextUtils.isEmpty(tag)) {
            editor.putString("service_tag_" + position, "");
        } else {
            editor.putString("service_tag_" + position, tag);
        }
        editor.commit();
    }

    /**
     * 服务列表tag
     *
     * @param position
     * @return
     */
    public static String getServiceTag(int position) {
        SharedPreferences serviceTagPreferences = ComposeBaseApplication.application.getSharedPreferences(serviceTagPref, 0);
        // Returns an empty string for a position never written.
        return serviceTagPreferences.getString("service_tag_" + position, "");
    }

    /**
     * 根据tag获取搜索历史
     *
     * @param tag
     * @return
     */
    public static List<String> getSearchHistory(String tag) {
        SharedPreferences searchHistoryPreferences = ComposeBaseApplication.application.getSharedPreferences(searchHistoryPref + "_" + tag, 0);
        try {
            // Returns an empty list when nothing is stored or when reading or parsing throws, so
            // callers get an empty history instead of an exception.
            String json = searchHistoryPreferences.getString("search_history", "");
            if (!TextUtils.isEmpty(json)) {
                List<String> result = GsonUtils.fromJson(searchHistoryPreferences.getString("search_history", ""), new com.google.gson.reflect.TypeToken<List<String>>() {
                }.getType());
                return result;
            } else {
                return new ArrayList<>();
            }
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * 根据tag保存搜索历史
     *
     * @param tag
     * @param json
     */
    public static void setSearchHistory(String tag, String json) {
        // Expects a JSON array of strings, the same form getSearchHistory parses, stored in the
        // tag's own file.
        SharedPreferences searchHistoryPreferences = ComposeBaseApplication.application.getSharedPreferences(searchHistoryPref + "_" + tag, 0);
        Editor editor = searchHistoryPreferences.edit();
        editor.putString("search_history", json);
        editor.commit();
    }

    /***
     * 清除搜索历史
     * @param tag
     */
    public static void clearSearchHistory(String tag) {
        SharedPreferences serviceTagPreferences = ComposeBaseApplication.application.getSharedPreferences(searchHistoryPref + "_" + tag, 0);
        Editor editor = serviceTagPreferences.edit();
        // clear removes every key in this tag's file; other tags live in other files and stay
        // intact.
        editor.clear();
        editor.commit();
    }

    public static long getWelcomeAdCacheTime() {
        SharedPreferences cacheSharedPreferences = ComposeBaseApplication.application.getSharedPreferences(cachePref, 0);
        // 0 when no cache time has been stored.
        return cacheSharedPreferences.getLong(welcomeAdCacheTimeKey, 0);
    }

    public static void setWelcomeAdCacheTime(long cacheTime) {
        SharedPreferences cacheSharedPreferences = ComposeBaseApplication.application.getSharedPreferences(cachePref, 0);
        Editor editor = cacheSharedPreferences.edit();
        editor.putLong(welcomeAdCacheTimeKey, cacheTime);
        editor.commit();
    }

    public static int getWelcomeShowTimeMillis() {
        SharedPreferences showSharedPreferences = ComposeBaseApplication.application.getSharedPreferences(welcomeShowTimeKey, 0);
        // Stored in seconds and converted here, so the default of 3 gives 3000 milliseconds.
        return showSharedPreferences.getInt(welcomeShowTimeKey, 3) * 1000;
    }

    public static void setWelcomeShowTime(int time) {
        // Zero or negative values are ignored, leaving the previous value or the 3-second default
        // in place.
        if (time > 0) {
            SharedPreferences showSharedPreferences = ComposeBaseApplication.application.getSharedPreferences(welcomeShowTimeKey, 0);
            Editor editor = showSharedPreferences.edit();
            editor.putInt(welcomeShowTimeKey, time);
            editor.commit();
        }
    }

    public static void setVideoMaxSize(Integer videoMaxSize) {
        // A null or non-positive size is ignored, so the earlier value stays stored.
        if (videoMaxSize != null && videoMaxSize > 0) {
            SharedPreferences configPreferences = ComposeBaseApplication.application.getSharedPreferences(SharedPreferencesTools.configPref, 0);
            Editor editor = configPreferences.edit();
            editor.putInt("video_max_size", videoMaxSize);
            editor.commit();
        }
    }

    /**
     * 保存最大录制时长，单位秒，存储为毫秒
     */
    public static void setRecordMaxDuration(int seconds) {
        // Only values above 5 are saved; 5 or less leaves the previous value. The value is stored
        // in milliseconds, e.g. 30 becomes 30000; inputs above 2147483 overflow int in the
        // multiplication.
        if (seconds > 5) {
            SharedPreferences configPreferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
            Editor editor = configPreferences.edit();
            editor.putInt("record_max_duration", seconds * 1000);
            editor.commit();
        }
    }

    public static boolean isAiPushEnabled() {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
        // Defaults to true, so the feature is on until setAiPushEnabled(false) is stored.
        return preferences.getBoolean("ai_push", true);
    }

    public static void setAiPushEnabled(boolean enabled) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
        Editor editor = preferences.edit();
        editor.putBoolean("ai_push", enabled);
        editor.commit();
    }

    //通知栏弹窗
    public static void setNotificationDialogShowTime() {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
        Editor editor = preferences.edit();
        // Records the current wall-clock time in milliseconds; the getter returns this value or -1
        // if never set.
        editor.putLong(notificationDialogShowTimeKey, System.currentTimeMillis());
        editor.commit();
    }

    /**
     * 通知栏弹窗上次显示时间
     *
     * @return
     */
    public static long getNotificationDialogShowTime() {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
        return preferences.getLong(notificationDialogShowTimeKey, -1);
    }

    public static void setPushDeviceToken(String pushDeviceToken) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
        Editor editor = preferences.edit();
        editor.putString(pushDeviceTokenKey, pushDeviceToken);
        editor.commit();
    }

    public static String getPushDeviceToken() {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
        return preferences.getString(pushDeviceTokenKey, "");
    }

    public static boolean isPointsLoginComplete() {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
        // The key joins the stored mobile number and Tools.getCurrentDate, e.g. mobile M and date
        // D give points_login_complete_M_D, so the result is false again whenever either part
        // changes.
        String tag = "points_login_complete_" + getUserInfo("mobile") + "_" + Tools.getCurrentDate();
        return preferences.getBoolean(tag, false);
    }

    public static void setPointsLoginComplete() {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
        Editor editor = preferences.edit();
        // Must build the key exactly as isPointsLoginComplete does, otherwise the flag written
        // here is never read.
        String tag = "points_login_complete_" + getUserInfo("mobile") + "_" + Tools.getCurrentDate();
        editor.putBoolean(tag, true);
        editor.commit();
    }

    public static void setUuidForDeviceId(Context context, String uuid) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
        Editor editor = preferences.edit();
        // Stored under UUIDForDeviceID in CONFIG; the Context argument is unused.
        editor.putString("UUIDForDeviceID", uuid);
        editor.commit();
    }

    public static String getUuidForDeviceId(Context context) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
        // Returns an empty string until setUuidForDeviceId has stored a value.
        return preferences.getString("UUIDForDeviceID", "");
    }

    public static void setShortVideoWatermark(String shortVideoWatermark) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
        Editor editor = preferences.edit();
        // Expects Base64 text of encoded image bytes, the form getShortVideoWatermark decodes.
        editor.putString("short_video_watermark", shortVideoWatermark);
        editor.commit();
    }

    public static Bitmap getShortVideoWatermark() {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
        // Decodes the Base64 text and then the image bytes; returns null when nothing is stored,
        // when decoding throws, or when BitmapFactory cannot decode the bytes, which it reports by
        // returning null.
        String bitmapStr = preferences.getString("short_video_watermark", "");
        if (!TextUtils.isEmpty(bitmapStr)) {
            try {
                byte[] bytes = Base64.decode(bitmapStr, Base64.DEFAULT);
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void clearShortVideoWatermark() {
        // Stores an empty string, so getShortVideoWatermark returns null afterwards.
        setShortVideoWatermark("");
    }

    //常阅栏目

    /**
     * 记录常阅栏目
     */
    public static void recordOftenChannel(String channelId, String channelTitle, String channelType) {
        // An empty id or title leaves the stored list untouched.
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(channelTitle)) {
            return;
        }

        // Loads the current list, updates or appends the entry for channelId, sorts, and writes
        // the whole list back; every entry with a matching id is updated, since the loop does not
        // stop at the first.
        List<OftenChannel> oftenChannelList = getOftenChannels();
        boolean hasAdd = false;
        for (OftenChannel oftenChannel : oftenChannelList) {
            if (oftenChannel.getChannelId().equals(channelId)) {
                hasAdd = true;
                // The name is refreshed on each visit, so a renamed channel shows its latest
                // title; the type is kept from the first record.
                oftenChannel.setChannelName(channelTitle);
                // Stops counting at Integer.MAX_VALUE so the count cannot wrap to a negative
                // number and drop to the end of the sort.
                if (oftenChannel.getCount() < Integer.MAX_VALUE) {
                    oftenChannel.setCount(oftenChannel.getCount() + 1);
                }
            }
        }
        if (!hasAdd) {
            OftenChannel oftenChannel = new OftenChannel();
            oftenChannel.setChannelId(channelId);
            oftenChannel.setChannelName(channelTitle);
            oftenChannel.setChannelType(channelType);
            oftenChannelList.add(oftenChannel);
        }

        // Sorts by count from highest to lowest; Collections.sort is stable, so counts 3, 5, 3
        // become 5, 3, 3 with the two 3s in their earlier order.
        Collections.sort(oftenChannelList, new Comparator<OftenChannel>() {
            @Override
            public int compare(OftenChannel o1, OftenChannel o2) {
                // Integer.compare avoids the overflow that subtracting two large counts could
                // cause.
                return Integer.compare(o2.getCount(), o1.getCount());
            }
        });

        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(lanmuPref, 0);
        Editor editor = preferences.edit();
        String jsonStr = GsonUtils.toJson(oftenChannelList);
        editor.putString(oftenChannelKey, jsonStr);
        editor.commit();
    }

    /**
     * 获取常阅栏目列表
     */
    public static List<OftenChannel> getOftenChannels() {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(lanmuPref, 0);
        // Never returns null: an absent or empty string, or a null parse result, yields a new
        // empty list. The list is mutable, and recordOftenChannel edits it in place before saving.
        String jsonStr = preferences.getString(oftenChannelKey, "");
        List<OftenChannel> oftenChannelList = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            oftenChannelList = GsonUtils.fromJson(jsonStr, new com.google.gson.reflect.TypeToken<List<OftenChannel>>() {
            }.getType());
        }
        if (oftenChannelList == null) {
            oftenChannelList = new ArrayList<>();
        }
        return oftenChannelList;
    }

    /**
     * 底部tab已读的红点文字
     */
    public static void saveTabReadFlag(int tabId, String flag) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
        Editor editor = preferences.edit();
        // One key per tab id in the CONFIG file, holding the flag text the caller passes.
        editor.putString(tabReadFlagKeyPrefix + tabId, flag);
        editor.commit();
    }

    public static String getTabReadFlag(int tabId) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
        return preferences.getString(tabReadFlagKeyPrefix + tabId, "");
    }

    public static void setXyxJumChannel(String channelId){
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
        Editor editor = preferences.edit();
        editor.putString(xyxJumChannelKey, channelId);
        editor.commit();
    }

    /**
     * 是否跳转服务页面
     */
    public static Boolean getXyxServicesJumChannel(){
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
        // Returned boxed; false when nothing was stored.
        return preferences.getBoolean(xyxServicesJumChannelKey, false);
    }
    /**
     * 设置是否跳转服务页面
     */
    public static void setXyxServicesJumChannel(boolean isShow){
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
        Editor editor = preferences.edit();
        editor.putBoolean(xyxServicesJumChannelKey, isShow);
        editor.commit();
    }

    public static void setFirstLaunchDone(){
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
        Editor editor = preferences.edit();
        // Writes isFirst as false in CONFIG, overwriting any earlier value.
        editor.putBoolean("isFirst", false);
        editor.commit();
    }

    /**
     * 大屏模式设置开关
     */
    public static boolean isXhnBigScreenModeEnabled(){
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
        // Off until setXhnBigScreenModeEnable(true) has been stored.
        return preferences.getBoolean(xhnBigScreenModeEnableKey, false);
    }
    /**
     * 大屏模式设置开关
     */
    public static void setXhnBigScreenModeEnable(boolean isEnable){
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
        Editor editor = preferences.edit();
        editor.putBoolean(xhnBigScreenModeEnableKey, isEnable);
        editor.commit();
    }

    public static boolean isSkipCheckPrivacyPolicyVersion() {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
        // Defaults to false until the skip flag is stored.
        return preferences.getBoolean("SkipCheckPrivacyPolicyVersion", false);
    }

    public static void setSkipCheckPrivacyPolicyVersion(boolean flag) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
        Editor editor = preferences.edit();
        editor.putBoolean("SkipCheckPrivacyPolicyVersion", flag);
        editor.commit();
    }

    public static int getPrivacyPolicyVersion() {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
        // Defaults to 0 when no version has been stored.
        return preferences.getInt("privacyPolicyVersion", 0);
    }

    public static void setPrivacyPolicyVersion(int v) {
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(configPref, 0);
        Editor editor = preferences.edit();
        editor.putInt("privacyPolicyVersion", v);
        editor.commit();
    }

    public static void saveNewVersion(Context context, String newVersion, String newVersionCode) {
        // Opens the file named by updateKey, whose value equals updatePref, so both version
        // strings share the file with auto_update and auto_play_style; the Context argument is
        // unused.
        SharedPreferences preferences = ComposeBaseApplication.application.getSharedPreferences(updateKey, 0);
        Editor editor = preferences.edit();
        editor.putString(newVersionKey, newVersion);
        editor.putString(newVersionCodeKey, newVersionCode);
        editor.commit();
    }

    /**
     * 悬浮视频权限弹框是否显示
     */
    public static boolean isFloatVideoPermissionShown() {
        SharedPreferences uaSharedPreferences = ComposeBaseApplication.application.getSharedPreferences(floatVideoConfigPref, 0);
        // The key is isShowPermissionPref inside float_video_config, defaulting to true until a
        // value is stored.
        return uaSharedPreferences.getBoolean(isShowPermissionPref, true);
    }

    public static void setFloatVideoPermissionShown(boolean dismiss) {
        SharedPreferences uaSharedPreferences = ComposeBaseApplication.application.getSharedPreferences(floatVideoConfigPref, 0);
        Editor editor = uaSharedPreferences.edit();
        // The argument is stored as given: passing true makes isFloatVideoPermissionShown return
        // true.
        editor.putBoolean(isShowPermissionPref, dismiss);
        editor.commit();
    }

    /**
     * 获取权限弹框状态
     *
     * @param permission
     * @return
     */
    public static boolean isPermissionShown(String permission) {
        SharedPreferences uaSharedPreferences = ComposeBaseApplication.application.getSharedPreferences(isShowPermissionPref, 0);
        // One flag per permission string in the is_show_permission file; true until
        // dismissPermission writes false.
        return uaSharedPreferences.getBoolean(permission, true);
    }

    /**
     * 设置权限弹框状态
     *
     * @param permission
     */
    public static void setPermissionShown(String permission) {
        SharedPreferences uaSharedPreferences = ComposeBaseApplication.application.getSharedPreferences(isShowPermissionPref, 0);
        Editor editor = uaSharedPreferences.edit();
        // Writes true, the same value an unwritten key reads as, so afterwards isPermissionShown
        // reports true.
        editor.putBoolean(permission, true);
        editor.commit();
    }

    /**
     * 关闭权限弹框
     *
     * @param permission
     */
    public static void dismissPermission(String permission) {
        SharedPreferences uaSharedPreferences = ComposeBaseApplication.application.getSharedPreferences(isShowPermissionPref, 0);
        Editor editor = uaSharedPreferences.edit();
        // Writes false, which is the only way isPermissionShown returns false for that permission.
        editor.putBoolean(permission, false);
        editor.commit();
    }
}
