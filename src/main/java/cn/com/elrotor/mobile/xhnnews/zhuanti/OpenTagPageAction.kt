/*
 * Opens the list page for one tag of a topic page; the given ZhuantiActivityCompsable is both the
 * Intent context and the source of the topic id and "from" value put into the extras.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import android.content.Intent

import cn.com.elrotor.mobile.common.db.tables.Zhuanti_tag

internal class OpenTagPageAction(
    val tag: Zhuanti_tag,
    val compsable: ZhuantiActivityCompsable,
) : () -> Unit {

    fun openTagPage() {
        // Types 2 and 3 go to ZhuantiMoreActivityComposable; every other type goes to
        // ZhuantiMoreActivity, with the same extras minus zhuantiPageType.
        if (tag.type == 2 || tag.type == 3) {

            val intent = Intent(compsable, ZhuantiMoreActivityComposable::class.java)
            intent.putExtra("title", tag.title)
            intent.putExtra("id", tag.id)
            intent.putExtra("zhuanti_id", compsable.zhuanti?.id)
            intent.putExtra("from", compsable.zhuanti?.from)
            // Type 2 sends 0 and type 3 sends 1.
            intent.putExtra("zhuantiPageType", if (tag.type == 2) 0 else 1)
            compsable.startActivity(intent)
        } else {

            val intent = Intent(compsable, ZhuantiMoreActivity::class.java)
            intent.putExtra("title", tag.title)
            intent.putExtra("id", tag.id)
            intent.putExtra("zhuanti_id", compsable.zhuanti?.id)
            intent.putExtra("from", compsable.zhuanti?.from)
            compsable.startActivity(intent)
        }
    }

    /**
     * As a () -> Unit, the action can be handed straight to a click modifier.
     */
    override fun invoke() {
        openTagPage()
    }
}
