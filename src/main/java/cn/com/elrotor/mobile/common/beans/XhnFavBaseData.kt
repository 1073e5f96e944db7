package cn.com.elrotor.mobile.common.beans

/**
 * isFav 1: the item is a favourite.
 */
class XhnFavBaseData {
    var isFav: Int? = null
}
