package cn.com.elrotor.mobile.common.services

import android.content.Context
import androidx.lifecycle.MutableLiveData

/**
 * The share popup: share targets, and a favourite button that follows shoucangStatus when
 * showShoucang; showPoster adds the poster and font-size buttons (the article page).
 */
interface IShareService {
    fun share(
        context: Context, url: String?, title: String?, description: String?, img: String? = null,
        showShoucang: Boolean = false, isFromWeb: Boolean = false, isShareBP: Boolean = false,
        showPrivateChat: Boolean = false, newsId: String? = null, classId: String? = null, showPoster: Boolean = false,
        shoucangClick: (() -> Unit)? = null, shoucangStatus: () -> MutableLiveData<Boolean>? = { null }
    )
}
