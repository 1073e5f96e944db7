/*
 * Runs a complaint form that collects a title, content, complaint type, department, submitter
 * details, an anonymity choice, an optional location and up to nine photos, then uploads the
 * photos and submits everything in one request. onCreate wires things in order: user info first,
 * because appId is needed by the type lookup that readIntentExtras may start, then intent extras,
 * then the views and photo grid. The photoPaths list is shared by the gallery callback, the grid
 * adapter, the delete dialog and the upload. Its last entry is an empty placeholder that acts as
 * the add-photo cell whenever fewer than nine real photos are held. Screen results come back
 * through onActivityResult or the GalleryFinal callback and are written into the string fields
 * that submit sends.
 */
package cn.com.elrotor.mobile.zhengwu.minshengpingtai

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Toast

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.composebase.qiniuupload.MultiFileUploadWithPopupView
import cn.com.elrotor.composebase.qiniuupload.UploadCallback
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.widget.CommonDialog
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.permission.DeclarationPermissionManager
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.ILocationService
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.common.views.photo.GlideImageLoader
import cn.com.elrotor.mobile.common.views.photo.GlidePauseOnScrollListener
import cn.com.elrotor.mobile.common.views.photo.GridAdapter
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import cn.com.elrotor.mobile.zhengwu.R
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApi
import cn.com.elrotor.mobile.zhengwu.databinding.ActivityBaoLiaoBinding
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.GovDeptActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.SelectGovDeptActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.SelectTypeActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WenZhengTypePackage
import cn.finalteam.galleryfinal.CoreConfig
import cn.finalteam.galleryfinal.FunctionConfig
import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.ThemeConfig
import cn.finalteam.galleryfinal.model.PhotoInfo

import com.lxj.xpopup.interfaces.OnSelectListener

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivityForResult

class BaoLiaoActivity : BaseSlideBackActivity(), View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * The select-dept, select-type and location codes tell the results apart in onActivityResult.
     * The take-photo and pick-photo codes are passed to GalleryFinal along with
     * handlerResultCallback instead.
     */
    companion object {
        const val REQUEST_CODE_TAKE_PHOTO = 1000
        const val REQUEST_CODE_PICK_PHOTO = 1001
        const val REQUEST_CODE_SELECT_DEPT = 1002
        const val REQUEST_CODE_SELECT_TYPE = 1003
        const val REQUEST_CODE_LOCATION = 11111
        const val EMPTY_TEXT = ""
        const val MAX_PHOTO_COUNT = 9
    }

    /**
     * 1 means anonymous and 0 means named, set by the first and second radio buttons. It is sent
     * as the anonymous parameter, and while it is 0 the name and phone are required.
     */
    var anonymousFlag: Int = 0;
    lateinit var functionConfig: FunctionConfig

    private lateinit var viewBinding: ActivityBaoLiaoBinding

    var appId = EMPTY_TEXT
    var govId = EMPTY_TEXT
    var typeId = EMPTY_TEXT
    var govIds = EMPTY_TEXT
    var typeIds = EMPTY_TEXT
    var orgName = EMPTY_TEXT
    var typeName = EMPTY_TEXT
    var submitterPhone = EMPTY_TEXT
    var submitterName = EMPTY_TEXT
    var address = EMPTY_TEXT
    var longitude = EMPTY_TEXT
    var latitude = EMPTY_TEXT
    private var title = EMPTY_TEXT
    var content = EMPTY_TEXT
    var remark = EMPTY_TEXT
    /**
     * Cleared on every config build and passed as the preselection, so the gallery always opens
     * with nothing ticked.
     */
    var selectedPhotos = ArrayList<PhotoInfo>()
    /**
     * Real photo paths followed by one empty placeholder while there are fewer than
     * MAX_PHOTO_COUNT photos. With nine photos no placeholder is kept. The adding, deleting and
     * hint logic all depend on this shape.
     */
    var photoPaths = arrayListOf<String>()

    private val themeConfig by lazy {
        ThemeConfig.CYAN
    }

    private val photoAdapter by lazy {
        GridAdapter(mContext as Activity, photoPaths, true)
    }

    /**
     * Positions match the bottom menu order in showPhotoPicker, where 0 is the photo album and 1
     * is the camera.
     */
    private val itemSelectListener = OnSelectListener { position, _ ->
        when (position) {
            0 -> openGallery()
            1 -> openCamera()
        }
    }

    private val handlerResultCallback = object : GalleryFinal.OnHanlderResultCallback {
        // Empty paths are dropped first. The remaining paths only replace the placeholder if the
        // total stays within the limit. With 5 photos plus the placeholder (size 6), picking 5
        // more gives 6 - 1 + 5 = 10 > 9, so the whole pick is rejected. Picking 4 gives 9: the
        // placeholder is removed, 4 paths are added, and no placeholder is re-added because the
        // size is 9.
        override fun onHanlderSuccess(types: Int, resultList: List<PhotoInfo>?) {
            resultList?.let {
                val tempList = mutableListOf<String>()
                for (info in it) {
                    tempList.add(info.photoPath)
                }
                var hasEmptyPath = false
                val iterator = tempList.iterator()
                while (iterator.hasNext()) {
                    if (TextUtils.isEmpty(iterator.next())) {
                        iterator.remove()
                        hasEmptyPath = true
                    }
                }
                // When every returned path was empty, the list is left unchanged and only the
                // warning toast appears.
                if (tempList.size > 0) {
                    if (photoPaths.size - 1 + tempList.size > MAX_PHOTO_COUNT) {
                        MyToast.show(mContext, "最多选${MAX_PHOTO_COUNT}张照片，请重新选择")
                        return
                    }
                    photoPaths.removeAt(photoPaths.size - 1)
                    photoPaths.addAll(tempList)
                    if (photoPaths.size < MAX_PHOTO_COUNT)
                        photoPaths.add(EMPTY_TEXT)
                    photoAdapter.setData(photoPaths)
                    // The hint is shown only when the placeholder is the sole entry, meaning no
                    // real photos are held.
                    if (photoPaths.size == 1 && EMPTY_TEXT == photoPaths[0]) {
                        viewBinding.tvPhotoTip.visibility = View.VISIBLE
                    } else {
                        viewBinding.tvPhotoTip.visibility = View.GONE
                    }
                    if (hasEmptyPath)
                        MyToast.show(mContext, "您选择的部分照片无法获取")
                } else {
                    if (hasEmptyPath)
                        MyToast.show(mContext, "您选择的照片无法获取")
                }
            }
        }

        override fun onHanlderFailure(types: Int, errorMsg: String) {
            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 类型选择回调
     */
    private val typeCallback = object : MvvmNetworkObserver<WenZhengTypePackage>() {
        override fun onSuccess(value: WenZhengTypePackage, cacheSynced: Boolean) {
            // The non-null assertion throws if the response carries no inner data list.
            val dataList = value.data.data!!
            if (dataList.isNotEmpty()) {
                for (wenZhengTypeBean in dataList) {
                    if (wenZhengTypeBean.id == typeId) {
                        typeName = wenZhengTypeBean.title
                        viewBinding.tvType.text = typeName
                        return
                    }
                }
                viewBinding.llTypeSelect.isEnabled = true
            } else {
                showEmpty()
                return
            }
        }


        override fun onFailure(error: ResponseThrowable) {
            MyToast.show(mContext, error.message)
            showError(true, error.message)
        }
    }

    private fun initUserInfo() {
        appId = resources.getString(R.string.appid)
        submitterName = SharedPreferencesTools.getUserInfo("nickname")
        submitterPhone = SharedPreferencesTools.getUserInfo("mobile")
        initCommonTitleBar(resources.getString(R.string.zhengwu_tousu), 0, 0, 0, 4, this)
    }

    /**
     * Missing extras become empty strings. A department is fixed, with its selector disabled, only
     * when both its name and id are present. A preset typeId also disables the type selector until
     * typeCallback can check it. gov_ids and type_ids are forwarded later to restrict the choice
     * screens.
     */
    private fun readIntentExtras() {
        orgName = intent.getStringExtra("org_name") ?: EMPTY_TEXT
        govId = intent.getStringExtra("org_id") ?: EMPTY_TEXT
        typeId = intent.getStringExtra("type_id") ?: EMPTY_TEXT
        typeName = intent.getStringExtra("type_name") ?: EMPTY_TEXT
        govIds = intent.getStringExtra("gov_ids") ?: EMPTY_TEXT
        typeIds = intent.getStringExtra("type_ids") ?: EMPTY_TEXT
        if (!TextUtils.isEmpty(orgName) && !TextUtils.isEmpty(govId)) {
            viewBinding.tvDept.text = orgName
            viewBinding.llDeptSelect.isEnabled = false
        }
        if (!TextUtils.isEmpty(typeId)) {
            val handler = BaseObserver(null, typeCallback)
            ZhengWuApi.getWenZhengTypes(appId, handler)
            viewBinding.llTypeSelect.isEnabled = false
        }
    }

    /**
     * The selection limit is the number of free slots. Size 1, only the placeholder, allows 9 - 1
     * + 1 = 9. Size 4, three photos plus the placeholder, allows 6. On the first call from
     * initViews the list is still empty (size 0), so the fallback of 9 applies. GalleryFinal.init
     * replaces the library-wide config each time this runs.
     */
    private fun initGalleryConfig() {
        selectedPhotos.clear()
        val imageLoader = GlideImageLoader()
        val functionConfigBuilder = FunctionConfig.Builder()
        val onScrollListener = GlidePauseOnScrollListener(false, true)
        if (1 <= photoPaths.size && photoPaths.size < 10) {
            functionConfigBuilder.setMutiSelectMaxSize(MAX_PHOTO_COUNT - photoPaths.size + 1)
        } else {
            functionConfigBuilder.setMutiSelectMaxSize(MAX_PHOTO_COUNT)
        }
        functionConfigBuilder.setEnableEdit(true)
        functionConfigBuilder.setEnableRotate(true)
        functionConfigBuilder.setEnableCrop(true)
        functionConfigBuilder.setEnableCamera(true)
        functionConfigBuilder.setSelected(selectedPhotos)
        functionConfig = functionConfigBuilder.build()
        val coreConfigBuilder = CoreConfig.Builder(mContext, imageLoader, themeConfig)
        coreConfigBuilder.setFunctionConfig(functionConfig)
        coreConfigBuilder.setPauseOnScrollListener(onScrollListener)
        coreConfigBuilder.setNoAnimcation(false)
        GalleryFinal.init(coreConfigBuilder.build())
    }

    private fun setupPhotoGrid() {
        // The grid gets the screen width minus 40dp. The column count is how many item widths fit,
        // and the leftover width is split into the gaps between columns. For example, a width of
        // 1000 px with 180 px items gives 5 columns and 100 px left over, so each gap is 100 / 4 =
        // 25 px.
        val gridWidth = Tools.getScreenWidth(mContext as Activity) - Tools.dip2px(mContext, 40f)
        val colum = resources.getDimension(R.dimen.x60).toInt()
        val tempColums = gridWidth / colum
        val spacing = (gridWidth - tempColums * colum) / (tempColums - 1)
        viewBinding.gvPhoto.horizontalSpacing = spacing
        viewBinding.gvPhoto.verticalSpacing = spacing

        // 末尾的空路径作为添加图片的占位项
        photoPaths.add(EMPTY_TEXT)
        // The placeholder is added before the adapter is attached, so the first grid shows a
        // single add cell.
        viewBinding.gvPhoto.adapter = photoAdapter
        viewBinding.gvPhoto.onItemClickListener = this
    }

    private fun initViews() {
        viewBinding.llDeptSelect.setOnClickListener(this)
        viewBinding.llTypeSelect.setOnClickListener(this)
        viewBinding.tvAgreement.setOnClickListener(this)
        viewBinding.btnSubmit.setOnClickListener(this)
        viewBinding.locationVf.setOnClickListener(this)

        viewBinding.etName.setText(SharedPreferencesTools.getUserInfo("nickname"))
        viewBinding.etPhone.setText(SharedPreferencesTools.getUserInfo("mobile"))

        // Submit is only usable while the agreement box is checked. It starts disabled below
        // because no check event fires for the initial state.
        viewBinding.cbAgreement.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                viewBinding.btnSubmit.isEnabled = true
                viewBinding.btnSubmit.setBackgroundResource(R.drawable.wenzheng_button_selector_bg)
            } else {
                viewBinding.btnSubmit.isEnabled = false
                viewBinding.btnSubmit.setBackgroundResource(R.drawable.wenzheng_button_bg_false)
            }
        }
        viewBinding.rgAnonymous.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == group.getChildAt(0).id) {
                anonymousFlag = 1
            } else if (checkedId == group.getChildAt(1).id) {
                anonymousFlag = 0
            }
        }
        viewBinding.btnSubmit.isEnabled = false
        viewBinding.btnSubmit.setBackgroundResource(R.drawable.wenzheng_button_bg_false)
        viewBinding.etPhone.setText(submitterPhone)
        viewBinding.etName.setText(submitterName)
        viewBinding.tvArea.text = resources.getString(R.string.areaName)
        // This must run before setupPhotoGrid. At this point photoPaths is still empty and takes
        // the nine-photo fallback.
        initGalleryConfig()
        setupPhotoGrid()
    }

    /**
     * The text fields are read into the fields first, because the upload callback builds its
     * request from those fields later. The checks run in order (title of at least 5 characters,
     * content of at least 20, a type other than empty or "0", then name and a phone of at least 11
     * characters when not anonymous), and the first failure shows a toast and stops.
     */
    private fun submit() {
        title = viewBinding.etTitle.text.toString()
        content = viewBinding.etContent.text.toString()
        submitterName = viewBinding.etName.text.toString()
        submitterPhone = viewBinding.etPhone.text.toString()

        if (TextUtils.isEmpty(title) || title.length < 5) {
            Toast.makeText(mContext, "请填写5个字以上的标题", Toast.LENGTH_SHORT).show()
            return
        }

        if (TextUtils.isEmpty(content) || content.length < 20) {
            Toast.makeText(mContext, "请填写20个字以上的投诉内容", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(typeId) || typeId == "0") {
            Toast.makeText(mContext, "请选择投诉类型", Toast.LENGTH_SHORT).show()
            return
        }
        if (anonymousFlag == 0) {
            if (TextUtils.isEmpty(submitterName)) {
                Toast.makeText(mContext, "请填写姓名", Toast.LENGTH_SHORT).show()
                return
            }
            if (TextUtils.isEmpty(submitterPhone) || submitterPhone.length < 11) {
                Toast.makeText(mContext, "请填写正确的手机号码", Toast.LENGTH_SHORT).show()
                return
            }
        }
        // photoPaths is passed as held, so it still contains the trailing placeholder when fewer
        // than nine photos are present. The form is only sent from onSuccess, after the upload
        // returns its URLs.
        MultiFileUploadWithPopupView.upload(this, photoPaths, null, null, "wenzheng", object : UploadCallback {
            override fun onFailure(errorMsg: String?) {
                MyToast.show(errorMsg)
            }

            override fun onSuccess(uploadImageUrlList: List<String>, uploadVideoUrlList: List<String>, uploadAudioUrlList: List<String>) {
                val params = ApixhncloudApi.getBaseParams()
                params["uid"] = SharedPreferencesTools.getUserInfo("uid")
                params["gov_id"] = govId
                params["type_id"] = typeId
                params["submitter_name"] = submitterName
                params["submitter_phone"] = submitterPhone
                params["title"] = title
                params["device"] = "1"
                params["content"] = content
                params["anonymous"] = anonymousFlag.toString()
                params["address"] = address
                params["location_lon"] = longitude
                params["location_lat"] = latitude
                // 1.先获取json，然后上传
                val photoJson = GsonUtils.toJson(uploadImageUrlList)
                params["pics_json"] = photoJson

                // The request runs on a background dispatcher. The activity itself is passed to
                // submitBaoLiao.
                GlobalScope.launch(Dispatchers.Default) {
                    ZhengWuApi.submitBaoLiao(params, this@BaoLiaoActivity)
                }
            }

        })
        // This event is recorded as soon as the upload starts, before either upload callback has
        // run.
        Monitor.getInstance().onEvent("gov_complaints_success", Monitor.buildParams(Pair("complaints_title ", title), Pair("complaints_type ", typeId)))
    }

    private fun openCamera() {
        GalleryFinal.openCamera(REQUEST_CODE_TAKE_PHOTO, functionConfig, handlerResultCallback)
    }

    /**
     * The config is rebuilt here so it reflects the current photo count. openCamera reuses
     * whatever functionConfig was last built.
     */
    private fun openGallery() {
        initGalleryConfig()
        GalleryFinal.openGalleryMuti(REQUEST_CODE_PICK_PHOTO, functionConfig, handlerResultCallback)
    }

    /**
     * Department and type results are applied only on RESULT_OK and replace the ids that submit
     * sends. For a location with no address line, only the place name is shown and stored.
     * Otherwise address becomes the name and the address joined by a full-width comma. Coordinates
     * are kept as strings. The flipper then switches to child 1, which shows the chosen place, and
     * the tip is hidden.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SELECT_DEPT && resultCode == Activity.RESULT_OK) {
            val dataListBean = data?.getSerializableExtra("dept") as DeptListPackage.DataListBean
            viewBinding.tvDept.text = dataListBean.gov_name
            govId = dataListBean.gov_id
        } else if (requestCode == REQUEST_CODE_SELECT_TYPE && resultCode == Activity.RESULT_OK) {
            val dataListBean = data?.getSerializableExtra("type") as WenZhengTypePackage.DataListBean
            viewBinding.tvType.text = dataListBean.title
            typeId = dataListBean.id
        } else if (requestCode == REQUEST_CODE_LOCATION) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // The non-null assertion assumes the location screen always returns data
                    // together with RESULT_OK.
                    if (TextUtils.isEmpty(data!!.getStringExtra("address"))) {
                        viewBinding.tvLocationName.text = data.getStringExtra("name")
                        viewBinding.tvAddress.visibility = View.GONE
                        address = data.getStringExtra("name") ?: ""
                    } else {
                        viewBinding.tvAddress.visibility = View.VISIBLE
                        viewBinding.tvLocationName.text = data.getStringExtra("name")
                        viewBinding.tvAddress.text = data.getStringExtra("address")
                        address = data.getStringExtra("name") + "，" + data.getStringExtra("address")
                    }
                    longitude = data.getStringExtra("location_lon") ?: ""
                    latitude = data.getStringExtra("location_lat") ?: ""
                    viewBinding.locationVf.displayedChild = 1
                    viewBinding.tvLocationTip.visibility = View.GONE
                }
            }
        }
    }

    /**
     * A null view or an unknown id matches no branch, but preventRepeatedClick still runs after
     * every click.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.common_left -> finish()
            R.id.ll_dept_select -> {
                // With no gov_ids restriction, the full department screen opens. Otherwise the
                // selection screen is limited to those ids.
                if (govIds.isEmpty())
                    startActivityForResult<GovDeptActivity>(REQUEST_CODE_SELECT_DEPT, "isBaoLiao" to true)
                else
                    startActivityForResult<SelectGovDeptActivity>(REQUEST_CODE_SELECT_DEPT, "isBaoLiao" to true, "gov_ids" to govIds)
            }
            R.id.ll_type_select -> startActivityForResult<SelectTypeActivity>(REQUEST_CODE_SELECT_TYPE, "type_ids" to typeIds)
            R.id.btn_submit -> {
                hideKeyboard()
                submit()
            }
            R.id.tv_agreement -> {
                // The agreement page URL is built from the shared network base URL and this app's
                // appid, and is opened in the app's web view service.
                val wenzheng_agreement_url: String = "${KotlinCoroutineBaseNetworkApi.baseUrl}portal/WzPage/userNotice?appid=$appId"
                SPIInstance.webViewService.openUrl(
                        ComposeBaseApplication.context,
                        wenzheng_agreement_url)

            }
            R.id.location_vf -> {
                requestLocation()
            }
        }
        CommonTools.preventRepeatedClick(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityBaoLiaoBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.top_bar))
        DeclarationPermissionManager.initScene(mContext, "baoliao")
        initUserInfo()
        readIntentExtras()
        initViews()
        Monitor.getInstance().onPageStart("gov_complaints_page")
    }

    private fun hideKeyboard() {
        val imm = mContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // If no view has focus, a null token is passed.
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Only the last cell counts as the add cell, and only while its path is empty. Every other
     * cell, including the ninth photo when the list is full, offers a delete dialog.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val camera = photoPaths.size - 1 == position
        if (camera && TextUtils.isEmpty(photoPaths[position])) {
            showPhotoPicker()
        } else {
            val builder = AlertDialog.Builder(mContext)
            builder.setItems(arrayOf<CharSequence>("删除")) { dialogInterface, which ->
                if (which == 0) {
                    // When the list is full, with nine photos and no placeholder, a placeholder is
                    // appended before removal. For example, size 9 becomes 10 with the
                    // placeholder, the tapped photo is removed, and the list is back to 9: eight
                    // photos plus the add cell.
                    if (photoPaths.size == MAX_PHOTO_COUNT && !TextUtils.isEmpty(photoPaths[MAX_PHOTO_COUNT - 1])) {
                        photoPaths.add(EMPTY_TEXT)
                    }
                    photoPaths.removeAt(position)
                    photoAdapter.setData(photoPaths)
                    if (photoPaths.size == 1 && EMPTY_TEXT == photoPaths[0]) {
                        viewBinding.tvPhotoTip.visibility = View.VISIBLE
                    } else {
                        viewBinding.tvPhotoTip.visibility = View.GONE
                    }
                }
            }
            val alertDialog = builder.create()
            alertDialog.show()
        }
    }

    /**
     * Requests coarse location through the declaration-permission flow. Only after it is granted
     * does the loaded location service open its chooser, which reports back under
     * REQUEST_CODE_LOCATION.
     */
    private fun requestLocation() {
        DeclarationPermissionManager.requestPermission(this, "choice_location", DeclarationPermissionManager.getPermissionList(Manifest.permission.ACCESS_COARSE_LOCATION), object : DeclarationPermissionManager.PermissionClickCallBack() {
            override fun onGranted() {
                VocServiceLoader.load(ILocationService::class.java)
                        .startChooseLocation(mContext as Activity, REQUEST_CODE_LOCATION)
            }
        })
    }

    /**
     * Storage and camera permissions are both requested before the album/camera menu is shown.
     * itemSelectListener maps the chosen entry to openGallery or openCamera.
     */
    private fun showPhotoPicker() {
        DeclarationPermissionManager.requestPermission(
            mContext,
            "baoliao_photo",
            listOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
            object : DeclarationPermissionManager.PermissionClickCallBack() {
                override fun onGranted() {
                    CommonDialog.showBottomMenuDialog(mContext, arrayOf("照片", "拍照"), itemSelectListener)
                }
            })
    }

}
