/*
 * Fragment hosting Compose content that publishes a `ComposableStatus` combining its lifecycle and
 * its hidden flag. The status is ON_RESUMED only while the fragment is both resumed and shown. It
 * becomes ON_PAUSED after `onPause` or on being hidden. The list reads `status` to pause or resume
 * its items.
 */
package cn.com.elrotor.composebase.newslist.basenewslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus

/**
 * 以 Compose 画新闻列表的 Fragment：status 随 Fragment 的可见与生命周期变化，交给列表暂停/恢复各项。
 */
abstract class BaseNewsListComposableFragment : Fragment() {
    /**
     * Stays ON_CREATE until the first resume that happens while the fragment is shown.
     */
    private val composableStatus = mutableStateOf(ComposableStatus.ON_CREATE)

    /**
     * Exposed read-only, so only the lifecycle callbacks below change it.
     */
    val status: State<ComposableStatus>
        get() = composableStatus

    @Composable
    abstract fun FragmentContent()

    abstract fun getFragmentTag(): String

    // 被隐藏时调用
    open fun onHidden() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { FragmentContent() }
        }

    override fun onResume() {
        super.onResume()
        // A fragment resumed while hidden keeps its previous status.
        if (!isHidden) composableStatus.value = ComposableStatus.ON_RESUMED
    }

    override fun onPause() {
        super.onPause()
        composableStatus.value = ComposableStatus.ON_PAUSED
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            composableStatus.value = ComposableStatus.ON_PAUSED
            onHidden()
        } else if (isResumed) {
            composableStatus.value = ComposableStatus.ON_RESUMED
        }
    }
}
