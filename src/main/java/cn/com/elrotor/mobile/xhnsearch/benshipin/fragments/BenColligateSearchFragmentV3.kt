/*
 * Shows search results as a Compose news list, with a section of XhnHao search results as its
 * header. FragmentContent fetches two view models from the fragment's viewModelStore under fixed
 * keys, so every recomposition gets the same instances back. submitKeyword passes each keyword to
 * both models, which keeps the header and the list on the same search. The list reads from
 * searchModel with load-more turned on, and its visibility follows the base class's status.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.fragments

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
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
import cn.com.elrotor.mobile.xhnsearch.benshipin.viewmodels.BenColligateSearchComposableModel
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.xhnhaofragment.XhnHaoSearchResultComposableModel
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.xhnhaofragment.XhnHaoSearchResultSection

class BenColligateSearchFragmentV3 : BaseNewsListComposableFragment(), SearchInterface {
    /**
     * Null until FragmentContent first composes, so a keyword submitted before then is dropped by
     * the safe calls.
     */
    var searchModel: BenColligateSearchComposableModel? = null
    var xhnHaoModel: XhnHaoSearchResultComposableModel? = null

    override fun submitKeyword(keyword: String?) {
        // The keyword must be non-null once the models exist, since the !! throws otherwise.
        searchModel?.search(keyword!!)
        xhnHaoModel?.search(keyword!!)
    }

    @Composable
    override fun FragmentContent() {
        val context = LocalContext.current
        // get() with a key returns the instance already in viewModelStore if there is one. The
        // factory needs the composition's context to be a SavedStateRegistryOwner, or the cast
        // throws ClassCastException, and it starts the model with an empty Bundle of arguments.
        searchModel = ViewModelProvider(
            store = viewModelStore,
            factory = SavedStateViewModelFactory(
                application = ComposeBaseApplication.application,
                owner = context as SavedStateRegistryOwner,
                defaultArgs = Bundle(),
            )
        ).get(
            key = "ben_colligate_search",
            BenColligateSearchComposableModel::class.java
        )
        // A different key from the list model keeps the two models from replacing each other in
        // the same store.
        xhnHaoModel = ViewModelProvider(
            viewModelStore,
            SavedStateViewModelFactory(ComposeBaseApplication.application, context as SavedStateRegistryOwner, Bundle())
        )["xhnhao_search", XhnHaoSearchResultComposableModel::class.java]
        val listParams = NewsListParams().apply {
            needLoadMore = true
        }
        // The header slot draws the XhnHao section above the list, and each item is passed to its
        // content unchanged.
        NewsListComposable(
            topPadding = x(0),
            viewModel = searchModel!!,
            params = listParams,
            isVisible = status,
            startNoNetworkActivity = { context.startActivity(Intent(context, NoNetworkActivity::class.java)) },
            header = { XhnHaoSearchResultSection(xhnHaoModel!!) },
            lazyColumnItemWrapper = { model, content -> content(model) },
        )
    }

    override fun getFragmentTag(): String {
        return "新湖南号搜索"
    }

    override fun onHidden() {
    }
}
