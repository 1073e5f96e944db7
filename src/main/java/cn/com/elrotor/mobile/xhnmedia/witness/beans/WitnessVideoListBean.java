/*
 * Response of the witness video calls, adding the list of Witness items to the common response
 * fields.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.beans;

import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.mobile.common.beans.Witness;

import java.util.List;

/**
 * 目击者视频列表（一页）
 */
public class WitnessVideoListBean extends VocBaseResponse {
    public List<Witness> data;
}
