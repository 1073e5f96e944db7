/*
 * Shows a Compose news list of video search results whose view model is chosen by the fragment's
 * arguments. The model key ends with the search_type argument, so each search type keeps its own
 * BenSearchComposableModel in the fragment's store, and the arguments also become the model's
 * default args. On first composition it searches for the keyWord argument if one is present, and
 * later keywords come in through submitKeyword.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.dimen.x
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListComposableFragment
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListComposable
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.mobile.base.tips.NoNetworkActivity
import cn.com.elrotor.mobile.common.services.search.SearchInterface
import cn.com.elrotor.mobile.xhnsearch.benshipin.viewmodels.BenSearchComposableModel

class BenSearchFragmentV3 : BaseNewsListComposableFragment(), SearchInterface {
    /**
     * Null until FragmentContent composes, so submitKeyword does nothing before then, and once the
     * model exists a null keyword throws at the !!.
     */
    var searchModel: BenSearchComposableModel? = null

    override fun submitKeyword(keyword: String?) {
        searchModel?.search(keyword!!)
    }

    @Composable
    override fun FragmentContent() {
        val context = LocalContext.current
        // requireArguments() throws IllegalStateException if the fragment has no arguments. String
        // concatenation builds the key: a search_type of "a" gives "ben_search_fragmenta", and a
        // missing one gives "ben_search_fragmentnull".
        searchModel = ViewModelProvider(
            store = viewModelStore,
            factory = SavedStateViewModelFactory(
                application = ComposeBaseApplication.application,
                owner = context as SavedStateRegistryOwner,
                defaultArgs = arguments,
            )
        ).get(
            key = "ben_search_fragment" + requireArguments().getString("search_type"),
            BenSearchComposableModel::class.java
        )
        val listParams = NewsListParams().apply {
            needLoadMore = true
        }
        NewsListComposable(
            topPadding = x(0),
            viewModel = searchModel!!,
            params = listParams,
            isVisible = status,
            startNoNetworkActivity = { context.startActivity(Intent(context, NoNetworkActivity::class.java)) },
            lazyColumnItemWrapper = { model, content -> content(model) },
        )
        // A constant key makes the effect run once each time this content enters composition, not
        // on every recomposition, so the initial keyword is searched once there.
        LaunchedEffect(null) {
            requireArguments().getString("keyWord")?.let {
                // An empty keyWord is skipped, which leaves the list empty until submitKeyword is
                // called.
                if (it?.isNotEmpty() == true) {
                    searchModel?.search(it)
                }
            }
        }
    }

    override fun getFragmentTag(): String {
        return "犇视频搜索"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onHidden() {
    }
}
