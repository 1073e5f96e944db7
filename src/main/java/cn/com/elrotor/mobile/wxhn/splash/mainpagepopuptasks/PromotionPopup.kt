/*
 * Composable dialog that shows a promotion's picture with a close label under it. Both the huodong
 * and the tuiguang popup tasks use it, and each passes an onDismiss that records the promotion as
 * seen and hides the dialog.
 */
package cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigData
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.views.VocAsyncImage

/**
 * The picture of an activity or a promotion; a tap on it opens its page.
 */
@Composable
fun PromotionPopup(promotion: AppConfigData.Promotion, onDismiss: () -> Unit) {
    val context = LocalContext.current
    // A back press or a tap outside also goes through onDismiss, so the picture, the close label
    // and the outside tap all mark the promotion as seen.
    Dialog(onDismissRequest = onDismiss) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            VocAsyncImage(
                promotion.pic,
                promotion.title,
                modifier = Modifier
                    .width(260.scaledDp)
                    .height(346.scaledDp)
                    .clickable {
                        // onDismiss runs before the page opens, so the promotion is recorded even
                        // when the tap leads away. A null or empty url only closes the dialog.
                        onDismiss()
                        if (!promotion.url.isNullOrEmpty()) {
                            SPIInstance.webViewService.openUrl(context, promotion.url)
                        }
                    }
            )
            Text(
                text = "关闭",
                color = Color.White,
                fontSize = 12.scaledSp,
                modifier = Modifier
                    .padding(top = 12.scaledDp)
                    .clickable { onDismiss() }
            )
        }
    }
}
