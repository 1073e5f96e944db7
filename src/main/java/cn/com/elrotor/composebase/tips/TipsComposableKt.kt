/*
 * Chooses what a list screen shows from the status its model reports: an error screen with retry
 * and network-settings buttons, an empty screen, a loading skeleton or animation, or the caller's
 * content. Tips reads item.viewStatus.value on each composition and branches on it. The retry
 * buttons call item.refresh() on the same model whose status picks the branch, while the
 * network-settings button is left to the startNoNetworkActivity callback. End-of-list and
 * load-more failures appear as Toasts on the application context rather than on screen, and most
 * sizes go through scaledDp.
 */
package cn.com.elrotor.composebase.tips

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.R
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus
import cn.com.elrotor.composebase.splashactivity.utils.DelayComposable
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * Renders one of several placeholder screens or the real content, chosen by the current viewStatus
 * of the given model. emptyContent, when given, fully replaces the built-in empty screen; content
 * is drawn only in the SHOW_CONTENT, NO_MORE_DATA and LOAD_MORE_FAILED states. header, when given, is
 * the first row of the error and empty screens (the content draws its own).
 */
@Composable
fun Tips(
    item: MvvmBaseComposableModel<*>,
    skeleton: Boolean = false,
    centered: Boolean = false,
    startNoNetworkActivity: () -> Unit,
    emptyContent: (@Composable () -> Unit)? = null,
    header: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // Statuses not listed below fall to the empty else branch and draw nothing. The same value is
    // read again inside the content branch to pick which Toast to launch.
    when (item.viewStatus.value) {
        ViewStatus.REFRESH_ERROR -> {
            // The error screen is a LazyColumn even though it holds at most two rows, so it can
            // fill the screen and, through the nested-scroll interop connection, take part in
            // scrolling of an enclosing View-based parent. centered picks vertical centring over
            // top alignment.
            LazyColumn(
                modifier = Modifier
                    .nestedScroll(rememberNestedScrollInteropConnection())
                    .fillMaxSize(),
                verticalArrangement = if (centered) Arrangement.Center else Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Inside this builder, item { } is the list's row builder, while item used as a
                // value, as in item.refresh(), is still the model parameter.
                if (header != null) item { header() }
                item {
                    // FillBounds stretches the drawable to exactly 210 by 210 scaled dp, ignoring
                    // its own aspect ratio.
                    Image(
                        painter = painterResource(id = R.mipmap.tips_no_network),
                        contentDescription = "",
                        modifier = Modifier
                            .height(scaledDp(210))
                            .width(scaledDp(210)),
                        contentScale = ContentScale.FillBounds
                    )
                    // Retry only asks the model to reload; nothing here changes viewStatus, so
                    // this screen stays until the model reports another status. The size is fixed
                    // at 90 by 30 whatever the parent allows, and a 23 corner radius on a 30-high
                    // button is more than half its height, so the ends come out fully rounded.
                    Button(
                        onClick = {
                            item.refresh()
                        },
                        modifier = Modifier
                            .requiredWidth(scaledDp(90))
                            .requiredHeight(scaledDp(30)),
                        shape = RoundedCornerShape(scaledDp(23)),
                        border = BorderStroke(scaledDp(1), Color.Red),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.White,
                            contentColor = Color.Red
                        ),
                    ) {
                        Text(text = "重试")
                    }
                    // Fixed 10 by 10 scaled dp gap between the two buttons.
                    Spacer(
                        Modifier
                            .requiredHeight(scaledDp(10))
                            .requiredWidth(scaledDp(10))
                    )
                    // Unlike retry, this button leaves the model untouched and hands control to
                    // the caller, which decides what to open.
                    Button(
                        onClick = { startNoNetworkActivity() },
                        modifier = Modifier
                            .requiredWidth(scaledDp(90))
                            .requiredHeight(scaledDp(30)),
                        shape = RoundedCornerShape(scaledDp(23)),
                        border = BorderStroke(scaledDp(1), Color.Gray),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.White,
                            contentColor = Color.Gray
                        ),
                    ) {
                        Text(text = "设置网络")
                    }
                }
            }
        }
        ViewStatus.EMPTY -> {
            // Without emptyContent, the empty screen mirrors the error screen but uses the no-data
            // image and offers only the retry button.
            if (emptyContent == null) {
                LazyColumn(
                    modifier = Modifier
                        .nestedScroll(rememberNestedScrollInteropConnection())
                        .fillMaxSize(),
                    verticalArrangement = if (centered) Arrangement.Center else Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    if (header != null) item { header() }
                    item {
                        Image(
                            painter = painterResource(id = R.mipmap.tips_no_data),
                            contentDescription = "",
                            modifier = Modifier
                                .height(scaledDp(210))
                                .width(scaledDp(210)),
                            contentScale = ContentScale.FillBounds
                        )
                        // This button is sized by its text instead of the fixed 90 by 30 used on
                        // the error screen, and its radius and border are plain dp, so they do not
                        // follow scaledDp.
                        Button(
                            onClick = {
                                item.refresh()
                            },
                            shape = RoundedCornerShape(23.dp),
                            border = BorderStroke(3.dp, Color.Red),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = Color.White,
                                contentColor = Color.Red
                            ),
                        ) {
                            Text(text = "重试")
                        }
                    }
                }
            } else {
                emptyContent()
            }
        }
        // One branch for the three, so the content (and its list position) stays when the status
        // moves between them.
        ViewStatus.SHOW_CONTENT, ViewStatus.NO_MORE_DATA, ViewStatus.LOAD_MORE_FAILED -> {
            // content() is called from inside DelayComposable, so when it appears depends on that
            // wrapper.
            DelayComposable {
                content()
            }
            if (item.viewStatus.value == ViewStatus.NO_MORE_DATA) {
                // The application context is used, so the Toast holds no reference to any Activity.
                // Shown once on entering this state, not on every recomposition.
                LaunchedEffect(Unit) {
                    Toast.makeText(ComposeBaseApplication.context, "没有更多了", Toast.LENGTH_LONG)
                        .show()
                }
            }
            // The message is read from item.errorMessage when the effect starts; because the key
            // is Unit, a new message while the status stays LOAD_MORE_FAILED raises no second
            // Toast. Leaving and re-entering the state does, since the if drops the effect from
            // composition.
            if (item.viewStatus.value == ViewStatus.LOAD_MORE_FAILED) {
                LaunchedEffect(Unit) {
                    Toast.makeText(
                        ComposeBaseApplication.context, item.errorMessage,
                        Toast.LENGTH_LONG,
                    )
                        .show()
                }
            }
        }
        // skeleton picks a layout shaped like the list rows; otherwise only an optional Lottie
        // animation is shown.
        ViewStatus.LOADING -> {
            if (skeleton) {
                // Placeholder skeleton shown while the first page loads
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Full-width top block, 180 scaled dp tall, above the rows.
                    Spacer(
                        Modifier
                            .requiredHeight(scaledDp(180))
                            .fillMaxWidth()
                            .background(Color(0xfff2f2f2))
                    )
                    // Ten rows of 100 scaled dp each, so with the top block the skeleton is 1180
                    // scaled dp tall before the Column's centring applies.
                    repeat(10) {
                        // The text column on the left gets all width left after 13 padding on each
                        // side, the 10 gap and the 96-wide block: on a 360-wide row that is 360 -
                        // 26 - 10 - 96 = 228.
                        Row(
                            modifier = Modifier
                                .requiredHeight(scaledDp(100))
                                .fillMaxWidth()
                                .padding(horizontal = scaledDp(13), vertical = 0.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Its children use 16 + 5 + 16 + 21 = 58 of the 73, so the bottom row
                            // gets the remaining 15 and centres its 12-high bars in it.
                            Column(modifier = Modifier
                                .requiredHeight(scaledDp(73))
                                .weight(1f),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.Start) {
                                Spacer(modifier = Modifier
                                    .fillMaxWidth()
                                    .requiredHeight(scaledDp(16))
                                    .background(Color(0xfff2f2f2)))
                                Spacer(modifier = Modifier
                                    .fillMaxWidth()
                                    .requiredHeight(scaledDp(5)))
                                // Half-width bar, shorter than the full-width one above it.
                                Spacer(modifier = Modifier
                                    .fillMaxWidth(0.5f)
                                    .requiredHeight(scaledDp(16))
                                    .background(Color(0xfff2f2f2)))
                                Spacer(modifier = Modifier
                                    .fillMaxWidth()
                                    .requiredHeight(scaledDp(21)))
                                Row(
                                    modifier = Modifier.fillMaxSize(),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Three bars of 40, 20 and 30 with two 5-wide gaps, 100 scaled
                                    // dp in all.
                                    Spacer(modifier = Modifier
                                        .requiredWidth(scaledDp(40))
                                        .requiredHeight(scaledDp(12))
                                        .background(Color(0xfff2f2f2)))
                                    Spacer(modifier = Modifier
                                        .requiredWidth(scaledDp(5))
                                        .requiredHeight(scaledDp(12)))
                                    Spacer(modifier = Modifier
                                        .requiredWidth(scaledDp(20))
                                        .requiredHeight(scaledDp(12))
                                        .background(Color(0xfff2f2f2)))
                                    Spacer(modifier = Modifier
                                        .requiredWidth(scaledDp(5))
                                        .requiredHeight(scaledDp(12)))
                                    Spacer(modifier = Modifier
                                        .requiredWidth(scaledDp(30))
                                        .requiredHeight(scaledDp(12))
                                        .background(Color(0xfff2f2f2)))
                                }
                            }
                            Spacer(modifier = Modifier
                                .requiredWidth(scaledDp(10))
                                .requiredHeight(scaledDp(73)))
                            // Fixed 96 by 73 block at the row's right end, after the 10-wide gap.
                            Spacer(modifier = Modifier
                                .requiredWidth(scaledDp(96))
                                .requiredHeight(scaledDp(73))
                                .background(Color(0xfff2f2f2)))
                        }
                    }
                }
            } else {
                // Only 180 scaled dp wide and not filling the screen, so where it sits depends on
                // the caller's layout. When showLoadingAnimation is false this column is empty and
                // nothing visible is drawn.
                Column(
                    modifier = Modifier.requiredWidth(scaledDp(180)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    if (ComposeBaseApplication.showLoadingAnimation) {
                        // Loads the composition from the app's assets; image files it references
                        // are looked up under the images folder. Until loading finishes the
                        // composition is null.
                        val composition by rememberLottieComposition(
                            LottieCompositionSpec.Asset("xhn_loading.json"),
                            imageAssetsFolder = "images"
                        )
                        // Int.MAX_VALUE iterations keeps the animation looping for as long as the
                        // loading state lasts.
                        val progress by animateLottieCompositionAsState(
                            composition,
                            iterations = Int.MAX_VALUE
                        )
                        LottieAnimation(
                            composition,
                            progress
                        )
                    }
                }
            }
        }
        else -> {}
    }
}
