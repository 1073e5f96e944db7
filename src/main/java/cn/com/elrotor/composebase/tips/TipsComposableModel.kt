package cn.com.elrotor.composebase.tips

import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel

/**
 * 按 model 的状态显示 Tips；isEmpty 为 false 时空数据也显示 content（由 content 自己画空页面）。
 * onReload 在无网络页点"设置网络"时调用。
 */
@Composable
fun TipsComposableModel(
    model: MvvmBaseComposableModel<*>,
    isEmpty: Boolean,
    onReload: () -> Unit,
    content: @Composable () -> Unit
) {
    Tips(item = model, startNoNetworkActivity = onReload, emptyContent = if (isEmpty) null else content, content = content)
}
