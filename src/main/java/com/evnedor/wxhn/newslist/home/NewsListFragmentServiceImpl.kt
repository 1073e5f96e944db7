/*
 * Builds the list fragment for a NewsListParams and passes it its parameters through the fragment
 * arguments. getFragment fills an empty classId from newsListType and stores the params as JSON
 * under "params". NewsCategoryComposableFragment parses them back lazily on first access, then
 * uses them for its composable content and its tag.
 */
package com.evnedor.wxhn.newslist.home

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListComposableFragment
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.services.newslist.INewsListFragmentService
import com.google.auto.service.AutoService

/**
 * 按列表类型给出新闻列表页（如要闻推送）
 */
@AutoService(INewsListFragmentService::class)
class NewsListFragmentServiceImpl : INewsListFragmentService {
    override fun getFragment(params: NewsListParams): Fragment {
        // 没有栏目 id 的列表，以列表类型向服务端取
        if (params.classId.isNullOrEmpty()) params.classId = params.newsListType
        // The classId filled in above changes the caller's params object too, and the JSON taken
        // here includes it.
        return NewsCategoryComposableFragment().apply { arguments = bundleOf("params" to GsonUtils.toJson(params)) }
    }
}

class NewsCategoryComposableFragment : BaseNewsListComposableFragment() {
    private val params by lazy {
        GsonUtils.fromJson<NewsListParams>(requireArguments().getString("params"), NewsListParams::class.java)!!
    }

    @Composable
    override fun FragmentContent() {
        XhnNewsCategoryComposable(params, status)
    }

    /**
     * For a title "Local" the tag is "NewsCategoryFragment_Local".
     */
    override fun getFragmentTag(): String = "NewsCategoryFragment_${params.title}"
}
