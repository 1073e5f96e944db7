package cn.com.elrotor.mobile.common.services.newslist

import androidx.fragment.app.Fragment
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams

/**
 * The news list page for a list type (params.newsListType), for pages that host one.
 */
interface INewsListFragmentService {
    fun getFragment(params: NewsListParams): Fragment?
}
