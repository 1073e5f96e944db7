/*
 * Shows the recommended-accounts list inside a Compose view. onCreateView gets
 * XinHuNanHaoSelectFocusListComposableModel from a saved-state factory seeded with the fragment
 * arguments. It hands the model the composition's coroutine scope and renders a title row followed
 * by one FocusItemComposable per model item. All of this is wrapped in Tips, which receives a
 * callback that opens the no-network screen.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.selectfocus

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.foundation.layout.padding
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.dimen.x
import cn.com.elrotor.composebase.theme.Theme
import cn.com.elrotor.composebase.tips.Tips
import cn.com.elrotor.mobile.base.tips.NoNetworkActivity
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.list.FocusItemComposable
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel

/**
 * 推荐关注：还没有关注的号时，关注页显示这个列表
 */
class XinHuNanHaoSelectFocusFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Keyed by a fixed string in this fragment's ViewModelStore, so a recreated view gets the
        // same model and its already loaded items.
        val model = ViewModelProvider(
            this,
            SavedStateViewModelFactory(ComposeBaseApplication.application, this, arguments)
        )["XinHuNanHaoSelectFocusFragment", XinHuNanHaoSelectFocusListComposableModel::class.java]
        return ComposeView(requireContext()).apply {
            setContent {
                Theme {
                    // Runs on each recomposition of this block; rememberCoroutineScope returns the
                    // same scope for as long as this content stays in composition.
                    model.setCoroutineScope(rememberCoroutineScope())
                    Tips(
                        item = model,
                        startNoNetworkActivity = { startActivity(Intent(activity, NoNetworkActivity::class.java)) }
                    ) {
                        LazyColumn(modifier = Modifier.fillMaxSize()) {
                            item {
                                Text(
                                    text = "推荐关注",
                                    modifier = Modifier.padding(x(13)),
                                    color = Color(0xFF191F24),
                                    fontSize = 15.sp
                                )
                            }
                            // The cast requires the model to produce only
                            // XinHuNanHaoRecommendItemViewModel items.
                            items(model.getComposableModels()) {
                                // This list passes focusType "0" to every row.
                                FocusItemComposable(it as XinHuNanHaoRecommendItemViewModel, "0")
                            }
                        }
                    }
                }
            }
        }
    }
}
