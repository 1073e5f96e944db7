/*
 * Opens a column's news list. The activity supplies a bare container and asks the
 * INewsListFragmentService from VocServiceLoader for a fragment built from the intent's title and
 * classId, which also sets the window title.
 */
package cn.com.elrotor.mobile.xhnnews.column

import android.os.Bundle
import android.widget.FrameLayout
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.common.services.newslist.INewsListFragmentService
import cn.com.elrotor.mobile.xhnnews.R

/**
 * 栏目页：extras title、classId；该栏目的新闻列表。本客栏目的 id（本视频版首页按它选中）
 */
class ColumnActivity : BaseSlideBackActivity() {
    companion object {
        const val benKeColumnId = "benke"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container gets news_list_fragment_id so the transaction below can target it.
        setContentView(FrameLayout(this).apply { id = R.id.news_list_fragment_id })
        title = intent.getStringExtra("title")
        // On recreation the fragment manager restores the fragment itself, so adding another here
        // would stack a second list.
        if (savedInstanceState == null) {
            val params = NewsListParams()
            params.title = intent.getStringExtra("title")
            params.classId = intent.getStringExtra("classId")
            // If the service returns no fragment, the page stays empty.
            VocServiceLoader.load(INewsListFragmentService::class.java).getFragment(params)?.let {
                supportFragmentManager.beginTransaction().add(R.id.news_list_fragment_id, it).commit()
            }
        }
    }
}
