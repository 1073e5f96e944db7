/*
 * A picker. The activity builds a GovDeptComposableModel, shows it through GovDeptList, and
 * returns the tapped DataListBean as the "dept" extra with RESULT_OK. ZhengWuMainFragment reuses
 * GovDeptList with a click that does nothing.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.model.GovDeptComposableModel

/**
 * 选择政府部门（gov_ids 不为空时只列这些部门），点选后带着 dept 返回
 */
open class GovDeptActivity : BaseSlideBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing gov_ids extra becomes an empty string; the other empty arguments and "0" pass
        // through as they are.
        val model = GovDeptComposableModel("", "", "", intent.getStringExtra("gov_ids") ?: "", "0")
        setContent {
            GovDeptList(model) {
                // DataListBean is Serializable, which is what lets it travel as an Intent extra.
                setResult(Activity.RESULT_OK, Intent().putExtra("dept", it))
                finish()
            }
        }
        model.refresh()
    }
}

/**
 * 政府部门列表：每行一个部门名，点选交给 onClick
 */
@Composable
fun GovDeptList(model: GovDeptComposableModel, onClick: (DeptListPackage.DataListBean) -> Unit) {
    LazyColumn {
        // Each item is cast to DataListBean; any other item type in model.items throws
        // ClassCastException.
        items(model.items.map { it as DeptListPackage.DataListBean }) { dept ->
            Text(dept.gov_name, Modifier.fillMaxWidth().clickable { onClick(dept) }.padding(16.dp))
        }
    }
}
