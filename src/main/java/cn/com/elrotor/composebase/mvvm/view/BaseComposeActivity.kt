/*
 * Activity whose screen is drawn entirely in Compose. `onCreate` calls `initViewModel` before
 * `setContent`, so anything it sets up exists when `ComposableContent` first composes inside
 * `Theme`. By default `ComposableContent` stacks `ActionBar`, which is empty unless overridden,
 * above `Content` in a full-size column.
 */
package cn.com.elrotor.composebase.mvvm.view

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cn.com.elrotor.composebase.theme.Theme

/**
 * 以 Compose 画页面的 Activity：先 initViewModel()，再显示标题栏 ActionBar() 和内容 Content()。
 */
abstract class BaseComposeActivity : AppCompatActivity() {

    open fun initViewModel() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
        setContent {
            Theme {
                ComposableContent()
            }
        }
    }

    @Composable
    open fun ComposableContent() {
        Column(modifier = Modifier.fillMaxSize()) {
            ActionBar()
            Content()
        }
    }

    @Composable
    open fun ActionBar() {
    }

    @Composable
    abstract fun Content()
}
