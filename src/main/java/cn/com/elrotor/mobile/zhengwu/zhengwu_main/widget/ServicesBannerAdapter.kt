/*
 * Feeds a ViewPager with one page per News_ad, each showing the ad image and its ADName title and
 * opening the ad's router when tapped. instantiateItem inflates and attaches the page view, then
 * returns that same view as the page key. That is why isViewFromObject compares by identity and
 * destroyItem removes the key cast to a View.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import cn.com.elrotor.mobile.base.widget.VocTextView
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.zhengwu.R

class ServicesBannerAdapter(mContext: Context, data: List<News_ad>) : PagerAdapter() {
    private val inflater: LayoutInflater
    private var context: Context
    private var items: List<News_ad>
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view =
            inflater.inflate(R.layout.item_service_banner_layout, container, false)
        // default_pic serves both as the placeholder and as the error image.
        CommonTools.loadImage(context, items[position].ImgUrl, view!!.findViewById<View>(R.id.services_banner_img) as ImageView,R.drawable.default_pic,R.drawable.default_pic)
        // On tap, the handler looks up items[position] and passes that entry's router to
        // IntentUtil.
        view.setOnClickListener(View.OnClickListener { view ->
            openBannerRoute(position, view)
        })
        (view.findViewById<View>(R.id.service_banner_title) as VocTextView).text =
            items[position].ADName
        // The page must be added to the container here, because PagerAdapter does not attach it.
        container.addView(view)
        return view
    }

    private fun openBannerRoute(position: Int, view: View) {
        val servicesBannerModel = items[position]
        IntentUtil.openRouter(context, servicesBannerModel.router)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    init {
        context = mContext
        items = data
        inflater = LayoutInflater.from(mContext)
    }
}
