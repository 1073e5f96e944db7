/*
 * Response type whose data field holds the list of vote items.
 */
package com.evnedor.wxhn.newslist.home.views.vote.beans

import cn.com.elrotor.composebase.network.beans.VocBaseResponse

import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.VoteItem

class VoteBean : VocBaseResponse() {
    var data = arrayListOf<VoteItem>()
}
