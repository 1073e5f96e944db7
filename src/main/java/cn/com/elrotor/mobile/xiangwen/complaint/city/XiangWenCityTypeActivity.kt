/*
 * Shows the cities that have complaints for the type in the complaint_type extra, and opens a
 * city's complaint list when its row is tapped. CityTypeListViewModel builds a CityTypeModel that
 * carries that extra. The model fetches the city types and reports them to the view model.
 * onNetworkResponded then copies the CityTypeViewModel entries into cities, which the inline
 * adapter draws as plain text rows. Pull-to-refresh and the tips retry both call
 * viewModel.refresh, and load-more is switched off.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.city

import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.services.xiangwen.XiangWenService
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenCityTypeBean
import cn.com.elrotor.mobile.xiangwen.complaint.city.view.CityTypeViewModel
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityLatestFeedbackBinding

/**
 * 城市列表：点击城市打开该城市的投诉列表（extra：complaint_type）
 */
class XiangWenCityTypeActivity :
    MvvmActivity<ActivityLatestFeedbackBinding, XiangWenCityTypeActivity.CityTypeListViewModel, BaseViewModel>() {

    class CityTypeModel(listener: IBaseModelListener<List<BaseViewModel>>, private val complaintType: String?) :
        MvvmBaseModel<XiangWenCityTypeBean, List<BaseViewModel>>(false, null, null, listener = listener) {
        /**
         * Passes t.data on unchanged, so no conversion or filtering happens here. Entries are
         * filtered later, in onNetworkResponded.
         */
        override fun onSuccess(t: XiangWenCityTypeBean, isFromCache: Boolean) {
            notifyResultToListener(t, t.data, isFromCache)
        }

        override suspend fun load() {
            // The complaintType captured at construction is the only query argument, and the model
            // itself is handed to BaseObserver in both parameters.
            TsApi.getService(XiangWenApiInterface::class.java).getCityTypes(complaintType).subscribe(BaseObserver(this, this))
        }

        override fun onFailure(e: ResponseThrowable) {
            // Only the error message is forwarded to loadFail.
            loadFail(e.message)
        }
    }

    class CityTypeListViewModel : MvvmBaseViewModel<BaseViewModel>() {
        /**
         * createModel reads this when it builds the model, and the model keeps its own reference,
         * so changing the field later does not reach an existing model.
         */
        var complaintType: String? = null
        override fun createModel(): MvvmBaseModel<*, *> = CityTypeModel(this, complaintType)
    }

    /**
     * Filled only in onNetworkResponded and read by the adapter by position.
     */
    private val cities = ArrayList<CityTypeViewModel>()

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(40, 30, 40, 30) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val city = cities[position]
            (holder.itemView as TextView).text = city.name
            // The listener captures the city at this position, so rebinding the holder to another
            // position replaces it with that city's type and name.
            holder.itemView.setOnClickListener {
                VocServiceLoader.load(XiangWenService::class.java)
                    .openComplaintList(city.type, city.name, intent.getStringExtra("complaint_type"))
            }
        }

        override fun getItemCount() = cities.size
    }

    override fun getLayoutId(): Int = R.layout.activity_latest_feedback

    override fun createViewModel(): CityTypeListViewModel =
        ViewModelProvider(this).get(CityTypeListViewModel::class.java).apply { complaintType = intent.getStringExtra("complaint_type") }

    override fun getFragmentTag(): String = "XiangWenCityTypeActivity"

    override fun onNetworkResponded(dataList: List<BaseViewModel>?, isDataUpdated: Boolean) {
        // Stops the refresh spinner on every response, even one that brings no update.
        viewDataBinding.refreshLayout.finishRefresh()
        if (isDataUpdated) {
            showSuccess()
            cities.clear()
            // Entries of any other BaseViewModel type are dropped, and a null dataList leaves the
            // list empty after the clear.
            dataList?.filterIsInstance<CityTypeViewModel>()?.let { cities.addAll(it) }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onViewCreated() {
        viewDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewDataBinding.recyclerView.adapter = adapter
        viewDataBinding.refreshLayout.setOnRefreshListener { viewModel.refresh() }
        // With load-more off, the list is only ever reloaded as a whole.
        viewDataBinding.refreshLayout.setEnableLoadMore(false)
        initTips(viewDataBinding.refreshLayout, { viewModel.refresh() }, true)
        viewDataBinding.backButton.setOnClickListener { finish() }
        viewDataBinding.complaintButton.setOnClickListener {
            // Opens the complaint type screen with the same complaint_type extra this screen
            // received.
            VocServiceLoader.load(XiangWenService::class.java).openComplaintType(intent.getStringExtra("complaint_type"))
        }
    }
}
