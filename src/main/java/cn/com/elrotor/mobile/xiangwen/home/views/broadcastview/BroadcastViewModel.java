/*
 * Holds a headline and the list of broadcast entries that feed the marquee; each Broadcast formats
 * itself as one marquee line.
 */
package cn.com.elrotor.mobile.xiangwen.home.views.broadcastview;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import cn.com.elrotor.mobile.common.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.views.marqueeview.IMarqueeItem;

import java.util.ArrayList;

public class BroadcastViewModel extends BaseViewModel{
    public static class Broadcast extends BaseViewModel implements IMarqueeItem{
        public String userName;
        public String title;
        public String url;
        public String type;
        public String id;
        @Override
        public CharSequence marqueeMessage() {
            SpannableString spannableString;
            try{
                spannableString = new SpannableString(userName + " 回复了 " + title);
                // Colours only the " 回复了 " separator. For example, userName "ab" gives a span from
                // 2 to 7, and EXCLUSIVE_INCLUSIVE extends the colour to text inserted at the
                // span's end.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1C88EE")), userName.length(), userName.length() + " 回复了 ".length() , Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            catch (Exception e){
                e.printStackTrace();
                // A null userName makes length() throw, so the entry falls back to an empty
                // message.
                return "";
            }
            return spannableString;
        }
    }

    public String headline;
    public ArrayList<Broadcast> broadcasts = new ArrayList<Broadcast>();
}
