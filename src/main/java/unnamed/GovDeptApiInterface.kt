/*
 * Declares one suspending Retrofit call for the government department list, with every query
 * parameter supplied by the caller as a map.
 */
package unnamed

import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface GovDeptApiInterface {

    // 政府部门列表
    @GET("api/zhengwu/gov/dept/list")
    suspend fun getDeptList(@QueryMap map: Map<String, String>): NetworkResponse<DeptListPackage>
}
