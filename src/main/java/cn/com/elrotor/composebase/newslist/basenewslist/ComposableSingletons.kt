/*
 * Holds shared composable lambdas for a news list: a pull-to-refresh header chosen by an
 * application flag, four identical model renderers and two load-more footers. Each renderer looks
 * up a service by the model's class name and delegates drawing to it.
 */
package cn.com.elrotor.composebase.newslist.basenewslist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.newslist.basenewslist.composables.LoadMoreFooter
import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableServiceManager
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshState
import cn.com.elrotor.composebase.swiperefreshlayout.header.classic.ClassicRefreshHeader
import cn.com.elrotor.composebase.swiperefreshlayout.header.xhn.XhnLottieRefreshHeader

object ComposableSingletons {
    object NewsListComposable {
        /**
         * The flag is read each time the lambda runs, not once when the object is created.
         */
        val swipeRefreshHeaderContent: @Composable (SwipeRefreshState) -> Unit = { state: SwipeRefreshState ->
            if (ComposeBaseApplication.useXhnHeader) {
                // When useXhnHeader is set, ComposeBaseApplication.instance must already be assigned,
                // since the !! throws otherwise.
                XhnLottieRefreshHeader(
                    state,
                    ComposeBaseApplication.instance!!.lottieConfig()
                )
            } else {
                ClassicRefreshHeader(state)
            }
        }

        // Renders the model with the service registered for its class name
        val modelContentFirst: @Composable (BaseComposableModel) -> Unit = { model: BaseComposableModel ->
            NewsListComposableServiceManager.findService(model.javaClass.name)?.render(model)
        }

        /**
         * The lookup key is the runtime class's full name, so a subclass of a registered model is
         * looked up under its own name, not its parent's.
         */
        val modelContentSecond: @Composable (BaseComposableModel) -> Unit = { model: BaseComposableModel ->
            NewsListComposableServiceManager.findService(model.javaClass.name)?.render(model)
        }

        /**
         * When findService returns null, the safe call skips render and the item draws nothing.
         */
        val modelContentThird: @Composable (BaseComposableModel) -> Unit = { model: BaseComposableModel ->
            NewsListComposableServiceManager.findService(model.javaClass.name)?.render(model)
        }

        /**
         * The LazyItemScope receiver lets this be passed straight into a lazy list item; the
         * footer body does not use the scope.
         */
        val loadMoreItemContentFirst: @Composable LazyItemScope.() -> Unit = { LoadMoreFooter() }

        /**
         * Same lookup-and-render as the other model renderers.
         */
        val modelContentFourth: @Composable (BaseComposableModel) -> Unit = { model: BaseComposableModel ->
            NewsListComposableServiceManager.findService(model.javaClass.name)?.render(model)
        }

        /**
         * Identical to loadMoreItemContentFirst.
         */
        val loadMoreItemContentSecond: @Composable LazyItemScope.() -> Unit = { LoadMoreFooter() }
    }
}
