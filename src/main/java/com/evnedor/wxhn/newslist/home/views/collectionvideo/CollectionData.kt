package com.evnedor.wxhn.newslist.home.views.collectionvideo

/**
 * 视频合辑的 id、标题和地址，交给合辑里的每一条。
 */
data class CollectionData(val collectionId: String?, val collectionTitle: String?, val collectionUrl: String?)
