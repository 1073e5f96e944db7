/*
 * Hosts a news list fragment for one topic group. onCreate installs a FrameLayout with a fixed id
 * and sets the title from the extras. Only on a fresh start does it ask INewsListFragmentService
 * for a fragment built from the group's title, id and grid flag, and then adds that fragment to
 * the container.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import android.os.Bundle
import android.widget.FrameLayout
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.common.services.newslist.INewsListFragmentService
import cn.com.elrotor.mobile.xhnnews.R

/**
 * 专题一个分组的全部内容：extras title、id（分组 id）、zhuanti_id、from；以该分组为栏目的新闻列表
 */
open class ZhuantiMoreActivity : BaseSlideBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container id must match the one the transaction below adds into.
        setContentView(FrameLayout(this).apply { id = R.id.news_list_fragment_id })
        title = intent.getStringExtra("title")
        // Skipped on restore because the fragment manager re-adds the earlier fragment, and adding
        // again would stack a second list.
        if (savedInstanceState == null) {
            val params = NewsListParams()
            params.title = intent.getStringExtra("title")
            params.classId = intent.getStringExtra("id")
            // zhuantiPageType 1：瀑布流分组，两列
            params.isGrid = intent.getIntExtra("zhuantiPageType", 0) == 1
            // If the service returns null, nothing is added and the page stays empty.
            VocServiceLoader.load(INewsListFragmentService::class.java).getFragment(params)?.let {
                supportFragmentManager.beginTransaction().add(R.id.news_list_fragment_id, it).commit()
            }
        }
    }
}

/**
 * 按日期分组（2）和瀑布流（3）分组的全部内容，extras 另有 zhuantiPageType
 */
class ZhuantiMoreActivityComposable : ZhuantiMoreActivity()
