package cn.com.elrotor.mobile.common.basicdata.comment

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.common.utils.NotProguard

/**
 * 湘问发表评论/回复的结果，message 为提示语
 */
@NotProguard
class XiangWenAddCommentBean : VocBaseResponse()
