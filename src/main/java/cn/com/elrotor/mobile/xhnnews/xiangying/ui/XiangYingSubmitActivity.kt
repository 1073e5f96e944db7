/*
 * A submission form that lets a logged-in user enter a title, description, channel, up to nine
 * photos, a location, a name and a phone number, then uploads the photos and posts the whole form.
 * onCreate checks login, initViews wires the views, configures the picker and loads the channel
 * list asynchronously. The photo grid is backed by imagePaths, which keeps a trailing empty entry
 * as the add tile, and that list is shared by the grid adapter, the picker callback,
 * onActivityResult, submit and confirmExit. On submit the fields are validated, the files
 * uploaded, and the form posted on an IO coroutine before the activity toasts and finishes on the
 * main thread.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.ui

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.composebase.qiniuupload.MultiFileUploadWithPopupView
import cn.com.elrotor.composebase.qiniuupload.UploadCallback
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.widget.CommonDialog
import cn.com.elrotor.mobile.base.widget.MyGridView
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.views.photo.GridAdapter
import cn.com.elrotor.mobile.common.permission.DeclarationPermissionManager
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.ILocationService
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.common.views.photo.GlideImageLoader
import cn.com.elrotor.mobile.common.views.photo.GlidePauseOnScrollListener
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingType
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingTypeBean
import cn.com.elrotor.mobile.xhnnews.xiangying.model.XiangYingTypeMode
import cn.finalteam.galleryfinal.CoreConfig
import cn.finalteam.galleryfinal.FunctionConfig
import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.ThemeConfig
import cn.finalteam.galleryfinal.model.PhotoInfo

import com.lxj.xpopup.interfaces.OnSelectListener

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own click listener for the buttons and as the item click listener for the photo
 * grid.
 */
class XiangYingSubmitActivity : AppCompatActivity(), View.OnClickListener, AdapterView.OnItemClickListener {
    private var backButton //返回按钮
            : ImageButton? = null
    private var submitButton //提交按钮
            : TextView? = null
    private var titleEditText //标题编辑框
            : EditText? = null
    private var contentEditText //内容编辑框
            : EditText? = null
    private var channelTextView //选择栏目
            : TextView? = null
    private var locationNameTextView: TextView? = null
    private var locationAddressTextView: TextView? = null
    private var locationViewFlipper: ViewFlipper? = null
    private var photoGridView //照片录入
            : MyGridView? = null
    private var gridAdapter: GridAdapter? = null
    /**
     * Photo paths in display order, followed by an empty string as the add tile while fewer than
     * MAX_PHOTOS photos are held; for example 3 photos give ["a","b","c",""] of size 4, and a size
     * of 1 means no photos yet.
     */
    private var imagePaths: ArrayList<String?>? = null
    private var typeViewFlipper: ViewFlipper? = null
    private var reloadTypeButton: Button? = null
    /**
     * Set by openCamera and read back when a REQUEST_CODE_CAPTURE result arrives.
     */
    private var photoPath: String? = null
    var themeConfig: ThemeConfig? = null
    var functionConfig: FunctionConfig? = null
    private var mPhotoList: List<PhotoInfo>? = null
    /**
     * Kept in the same order as channelNames, so a position chosen from the channel dialog indexes
     * straight into this list.
     */
    private var typeList: List<XiangYingType>? = null
    private var titleParam: String? = null
    private var columnId: String? = null
    private var nameEditText: EditText? = null
    private var telEditText: EditText? = null
    /**
     * Starts as the saved city text and is replaced by the place picked in the location chooser;
     * posted as "location".
     */
    private var location: String? = EMPTY_STRING

    /**
     * channelName and classId are always written together, either by selectChannelByTitle or by
     * channelSelectListener; an empty classId blocks submit.
     */
    private var channelName = ""
    private var titleText = ""
    private var describeText = ""
    private var classId = ""
    /**
     * Request codes handed to GalleryFinal; they come back as the first argument of
     * galleryCallback, which does not branch on them.
     */
    private val REQUEST_CODE_CAMERA: Int = 1000
    private val REQUEST_CODE_GALLERY: Int = 1001
    private val channelNames = ArrayList<String?>()
    private var nameText = ""
    private var telText = ""
    private val typeModel: XiangYingTypeMode = XiangYingTypeMode()
    private val loginService: ILoginService = VocServiceLoader.load(ILoginService::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pans the window instead of resizing it when the keyboard opens, so the form layout keeps
        // its size.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Not logged in: start login and close; returning before setContentView means initViews
        // never runs and no view field is set.
        if (!SharedPreferencesTools.isLoggedIn()) {
            MyToast.show("您还未登录,请先登录")
            loginService.login(this)
            finish()
            return
        }
        setContentView(R.layout.activity_xiangying_submit)
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(
            this,
            true,
            false,
            findViewById(R.id.activity_xiangying_submit_ll)
        )
        initViews()
    }

    private fun initViews() {
        // "title" is matched against channel names to preselect a channel; "columnId" selects
        // which channel list loadTypes fetches.
        titleParam = intent.getStringExtra("title")
        columnId = intent.getStringExtra("columnId")
        backButton = findViewById<View>(R.id.xiangying_submit_back) as ImageButton
        titleEditText = findViewById(R.id.xiangying_submit_title_et)
        contentEditText = findViewById(R.id.xiangying_submit_content_et)
        submitButton = findViewById<View>(R.id.xiangying_submit_ok) as TextView
        channelTextView = findViewById<View>(R.id.xiangying_submit_channel_tv) as TextView
        locationViewFlipper = findViewById<View>(R.id.location_vf) as ViewFlipper
        locationNameTextView = findViewById(R.id.location_name)
        locationAddressTextView = findViewById(R.id.location_address)
        typeViewFlipper = findViewById<View>(R.id.vf_type) as ViewFlipper
        reloadTypeButton = findViewById<View>(R.id.btn_reload_type) as Button
        nameEditText = findViewById<View>(R.id.xiangying_submit_name_et) as EditText
        telEditText = findViewById<View>(R.id.xiangying_submit_tel_et) as EditText

        backButton!!.setOnClickListener(this)
        submitButton!!.setOnClickListener(this)
        channelTextView!!.setOnClickListener(this)
        reloadTypeButton!!.setOnClickListener(this)
        locationViewFlipper!!.setOnClickListener(this)

        photoGridView = findViewById<View>(R.id.xiangying_submit_gridview) as MyGridView
        // Fits as many fixed-width cells as possible in one row and spreads the leftover width as
        // spacing; e.g. w = 960 px and a 180 px cell give 5 cells and (960 - 900) / 4 = 15 px
        // between them.
        val w = Tools.getScreenWidth(this) - Tools.dip2px(this, 40f) //40表示父控件左右两边的外边距
        Tools.dip2px(this, 70f)
        val colimW = resources.getDimension(R.dimen.x60).toInt() //图片的宽度
        val Rows = w / colimW
        val colimbetween = (w - Rows * colimW) / (Rows - 1) //GRIDVIEW 之间的宽度
        photoGridView!!.setHorizontalSpacing(colimbetween) //直接在这设置 gridview控件 的水平间距
        photoGridView!!.setVerticalSpacing(colimbetween) //直接在这设置 gridview控件的垂直间距

        // The empty entry is the add tile: onItemClick treats an empty string in the last position
        // as a request to add photos.
        imagePaths = ArrayList<String?>()
        gridAdapter = GridAdapter(this, imagePaths, true)
        imagePaths!!.add("")
        photoGridView!!.setAdapter(gridAdapter)
        photoGridView!!.setOnItemClickListener(this)

        // Must follow the creation of imagePaths, because configureGallery reads its size to set
        // the selection limit.
        configureGallery()
        loadChannelTypes()

        //获取地理位置存入位置信息
        location = SharedPreferencesTools.getCurrentCityInfo()[1]
        // The name is prefilled from input saved after a previous successful submit; the phone
        // comes from the user's profile info.
        nameEditText!!.setText(SharedPreferencesTools.getSpUserInput("name"))
        telEditText!!.setText(SharedPreferencesTools.getUserInfo("mobile"))
    }

    /**
     * Builds the photo folder under external storage, creating it when missing.
     */
    private val takePhotoDir: String
        get() {
            val baseDirName = externalStoragePath + "/" + TAKE_PHOTO_DIR
            val dir = File(baseDirName)
            if (!dir.exists()) {
                dir.mkdirs()
            }

            // Drops a leading "/mnt", so "/mnt/sdcard/xhn/takephoto" becomes
            // "/sdcard/xhn/takephoto"; other paths are returned unchanged.
            return if (baseDirName.substring(0, 4) == "/mnt") {
                baseDirName.replace("/mnt", "")
            } else baseDirName
        }

    /**
     * Names the file from the current time in milliseconds, giving "wxhn_bl_<millis>.jpg" inside
     * takePhotoDir.
     */
    private fun createPhotoFile(): File {
        val fileName = String.format(
            "wxhn_bl_%s.jpg", System.currentTimeMillis()
        )
        return File(takePhotoDir, fileName)
    }

    /**
     * Root of external storage as text when the medium is mounted, otherwise EMPTY_STRING.
     */
    private val externalStoragePath: String
        get() {
            // 判断sd卡是否存在
            val isSDCardExist =
                Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
            val sdDir = if (isSDCardExist) {
                Environment.getExternalStorageDirectory() // 获取跟目录
            } else {
                null
            }
            return if (sdDir == null) {
                EMPTY_STRING
            } else sdDir.toString()

        }

    /**
     * On success fills typeList and channelNames, preselects a channel from the intent title and
     * shows flipper child 1; on failure toasts the error and shows child 2. A reply with null
     * types leaves the flipper as it was. The reload button calls this again.
     */
    private fun loadChannelTypes() {
        typeModel.loadTypes(columnId.toString(), object : MvvmNetworkObserver<XiangYingTypeBean>() {
            public override fun onSuccess(value: XiangYingTypeBean, isFromCache: Boolean) {
                val types = value.types
                if (types != null) {
                    typeList = types
                    // Appends names in typeList order so dialog positions and typeList indexes
                    // line up.
                    for (type in typeList!!) {
                        channelNames.add(type.name)
                    }

                    selectChannelByTitle()
                    typeViewFlipper!!.setDisplayedChild(1)
                }
            }

            public override fun onFailure(e: ResponseThrowable) {
                MyToast.show(this@XiangYingSubmitActivity, e.message)
                typeViewFlipper!!.setDisplayedChild(2)
            }
        })
    }

    /**
     * 统一管理返回按钮逻辑
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Does nothing when no title was passed; otherwise scans every type and the last one whose
     * name equals the title sets the channel.
     */
    private fun selectChannelByTitle() {
        if (!TextUtils.isEmpty(titleParam)) {
            for (i in typeList!!.indices) {
                val typeId = typeList!![i].classId
                val typeName = typeList!![i].name
                if (typeName == titleParam) {
                    channelName = typeName
                    classId = typeId
                    channelTextView!!.text = channelName
                }
            }
        }
    }

    /**
     * A tap on the last cell that holds the empty add tile opens the add flow; any other cell
     * offers deletion. With ["a","b",""], position 2 adds and position 0 deletes.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        val isLastAdd = imagePaths!!.size - 1 == position && TextUtils.isEmpty(imagePaths!![position])
        if (!isLastAdd) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            builder.setItems(
                arrayOf("删除"),
                DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                    if (which == 0) { // delete
                        // A full list of nine photos has no add tile, so one is appended before
                        // removing; 9 photos become 10 entries, and removing one leaves 8 photos
                        // plus the add tile.
                        if (imagePaths!!.size == 9) { //判断当前是不是有9个  如果有9个  没有+按钮  需要加上
                            if (!TextUtils.isEmpty(imagePaths!![MAX_PHOTOS - 1])) { //第9（8）个不是加号  需要补上加号
                                imagePaths!!.add("")
                            }
                        }
                        imagePaths!!.removeAt(position) //刪除當前選中的項
                        gridAdapter!!.setData(imagePaths)
                    }
                })
            builder.create().show()
        } else { //点击的是+号
            // Needs camera and storage permission before offering the menu; its item order,
            // gallery then camera, matches the positions handled in photoSelectListener.
            DeclarationPermissionManager.requestPermission(this, "xiangying_photo",
                DeclarationPermissionManager.getPermissionList(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                object : DeclarationPermissionManager.PermissionClickCallBack() {
                    public override fun onGranted() {
                        CommonDialog.Companion.showBottomMenuDialog(
                            this@XiangYingSubmitActivity,
                            arrayOf(
                                "选择照片",
                                "拍照"
                            ),
                            photoSelectListener
                        )
                    }
                })
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // titleText only holds the value read by the last submit call, so the event carries ""
            // if submit was never tapped.
            R.id.xiangying_submit_back -> {
                confirmExit()
                val paramsMap = HashMap<String, String>()
                paramsMap.put("xiangying_title", titleText)
                Monitor.getInstance().onEvent("xiangying_publish_back", paramsMap)
            }

            R.id.xiangying_submit_ok -> {
                hideKeyboard()
                submit()
                val paramsMap = HashMap<String, String>()
                paramsMap.put("xiangying_title", titleText)
                Monitor.getInstance().onEvent("xiangying_publish_affirm", paramsMap)
            }

            // After coarse location is granted the location service opens a chooser; its result
            // arrives in onActivityResult under REQUEST_CODE_LOCATION.
            R.id.location_vf -> {
                hideKeyboard()

                DeclarationPermissionManager.requestPermission(this, "choice_location",
                    DeclarationPermissionManager.getPermissionList(
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    object : DeclarationPermissionManager.PermissionClickCallBack() {
                        public override fun onGranted() {
                            VocServiceLoader.load(ILocationService::class.java).startChooseLocation(
                                this@XiangYingSubmitActivity,
                                REQUEST_CODE_LOCATION
                            )
                        }
                    })
            }

            // Shows the names loaded by loadChannelTypes; the choice is handled by
            // channelSelectListener.
            R.id.xiangying_submit_channel_tv -> {
                hideKeyboard()
                channelNames.toArray()
                CommonDialog.showBottomMenuDialog(
                    this@XiangYingSubmitActivity,
                    channelNames.toArray(arrayOfNulls<String>(0)),
                    channelSelectListener
                )
            }

            R.id.btn_reload_type -> {
                hideKeyboard()
                loadChannelTypes()
            }
        }
    }

    /**
     * Guards the position against channelNames, then reads typeList at the same index, relying on
     * both lists being filled in the same order.
     */
    private val channelSelectListener: OnSelectListener =
        OnSelectListener { position: Int, text: String? ->
            if (channelNames.size > position) {
                val typeBean = typeList!![position]
                val typeId = typeBean.classId
                val typeName = typeBean.name
                channelName = typeName
                classId = typeId
                channelTextView!!.text = channelName
            }
        }
    /**
     * Position 0 opens the multi-select gallery, position 1 the camera; any other position is
     * ignored.
     */
    private val photoSelectListener: OnSelectListener =
        OnSelectListener { position: Int, text: String? ->
            when (position) {
                0 -> {
                    openGallery()
                }

                1 -> {
                    openCamera()
                }

                else -> {}
            }
        }
    /**
     * Shared by the gallery and camera calls; it replaces the add tile with the returned photos
     * only if the total stays within MAX_PHOTOS.
     */
    private val galleryCallback: GalleryFinal.OnHanlderResultCallback = object : GalleryFinal.OnHanlderResultCallback {
        override fun onHanlderSuccess(reqeustCode: Int, resultList: List<PhotoInfo>) {
            var isExistUnvalidatePhoto = false
            //处理返回的数据结果
            val list = ArrayList<String>()
            for (photo in resultList) {
                list.add(photo.photoPath)
            }
            // Empty paths are dropped and remembered, so the user can be told that some or all
            // photos could not be read.
            val iterator: MutableIterator<String> = list.iterator()
            while (iterator.hasNext()) {
                val path = iterator.next()
                if (TextUtils.isEmpty(path)) {
                    isExistUnvalidatePhoto = true
                    iterator.remove()
                }
            }

            // imagePaths.size - 1 is the current photo count; with 5 photos held (size 6), 5 more
            // give 10 and are all rejected, while 4 more give 9, the add tile is removed and, at
            // size 9, not added back.
            if (list.size > 0) {
                if (imagePaths!!.size - 1 + list.size > MAX_PHOTOS) {
                    MyToast.show(this@XiangYingSubmitActivity, "最多选9张照片，请重新选择")
                } else {
                    imagePaths!!.removeAt(imagePaths!!.size - 1)
                    imagePaths!!.addAll(list)
                    if (imagePaths!!.size < MAX_PHOTOS) {
                        imagePaths!!.add("")
                    }
                    gridAdapter!!.setData(imagePaths)
                    if (isExistUnvalidatePhoto) {
                        MyToast.show(this@XiangYingSubmitActivity, "您选择的部分照片无法获取")
                    }
                }
            } else {
                if (isExistUnvalidatePhoto) {
                    MyToast.show(this@XiangYingSubmitActivity, "您选择的照片无法获取")
                }

            }
        }

        // Shows the picker's own failure message as is.
        override fun onHanlderFailure(reqeustCode: Int, msg: String) {
            Toast.makeText(this@XiangYingSubmitActivity, msg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns without action when no view has focus, since there is no window token to hide the
     * keyboard from.
     */
    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val currentFocus: View = getCurrentFocus() ?: return
        imm.hideSoftInputFromWindow(
            currentFocus.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    /**
     * Records a new file path for the capture result, then lets GalleryFinal run the camera with
     * the shared callback.
     */
    private fun openCamera() {
        val photoFile = createPhotoFile()
        photoPath = photoFile.path
        GalleryFinal.openCamera(REQUEST_CODE_CAMERA, functionConfig, galleryCallback)
    }

    /**
     * Reconfigures first so the selection limit reflects the photos already in the grid.
     */
    private fun openGallery() {
        configureGallery()
        GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, functionConfig, galleryCallback)
    }

    /**
     * Rebuilds the picker settings and re-initialises GalleryFinal with them each time it is
     * called.
     */
    private fun configureGallery() {
        themeConfig = ThemeConfig.DEFAULT
        mPhotoList = ArrayList<PhotoInfo>()
        val builder: FunctionConfig.Builder = FunctionConfig.Builder()
        val imageLoader: GlideImageLoader = GlideImageLoader()
        val onScrollListener = GlidePauseOnScrollListener(false, true)
        // Remaining slots are MAX_PHOTOS - size + 1, the +1 offsetting the add tile; size 4 (3
        // photos) allows 6, size 1 allows 9, and any size outside 1..9 falls back to 9.
        if (imagePaths!!.size <= MAX_PHOTOS && imagePaths!!.size > 0) {
            builder.setMutiSelectMaxSize(MAX_PHOTOS - imagePaths!!.size + 1)
        } else {
            builder.setMutiSelectMaxSize(MAX_PHOTOS)
        }
        builder.setEnableEdit(true)
        builder.setEnableRotate(true)
        builder.setEnableCrop(true)
        builder.setEnableCamera(true)
        // mPhotoList was just reset to an empty list, so no photo starts out preselected.
        builder.setSelected(mPhotoList)
        functionConfig = FunctionConfig(builder)
        val coreConfigBuilder = CoreConfig.Builder(
            ComposeBaseApplication.instance,
            imageLoader,
            themeConfig
        )
        coreConfigBuilder.setFunctionConfig(functionConfig)
        coreConfigBuilder.setPauseOnScrollListener(onScrollListener)
        coreConfigBuilder.setNoAnimcation(false)
        GalleryFinal.init(CoreConfig(coreConfigBuilder))
    }

    /**
     * Results other than RESULT_OK are ignored, so a cancelled chooser leaves the form untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        // Replaces the add tile with the captured photo path and puts the tile back only while
        // there are fewer than MAX_PHOTOS entries.
        if (requestCode == REQUEST_CODE_CAPTURE) {
            imagePaths!!.removeAt(imagePaths!!.size - 1)
            imagePaths!!.add(photoPath)
            if (imagePaths!!.size < MAX_PHOTOS) {
                imagePaths!!.add("")
            }
            gridAdapter!!.setData(imagePaths)
        } else if (requestCode == REQUEST_CODE_LOCATION) {
            // With an address, both lines are shown and location becomes "name，address"; without
            // one, only the name is shown and stored. Both cases switch the flipper to child 1.
            if (!TextUtils.isEmpty(data!!.getStringExtra("address"))) {
                locationAddressTextView!!.visibility = View.VISIBLE
                locationNameTextView!!.text = data.getStringExtra("name")
                locationAddressTextView!!.text = data.getStringExtra("address")
                location =
                    data.getStringExtra("name") + "，" + data.getStringExtra("address")
                locationViewFlipper!!.setDisplayedChild(1)
            } else {
                locationNameTextView!!.text = data.getStringExtra("name")
                locationAddressTextView!!.visibility = View.GONE
                location = data.getStringExtra("name")
                locationViewFlipper!!.setDisplayedChild(1)
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure: title 1 to 20 characters, a description,
     * a chosen channel, at least one photo, a name, then a phone.
     */
    private fun submit() {
        // Trimming with it <= ' ' strips spaces and control characters from both ends.
        titleText = titleEditText!!.text.toString().trim { it <= ' ' }
        describeText = contentEditText!!.text.toString().trim { it <= ' ' }
        nameText = nameEditText!!.text.toString().trim { it <= ' ' }
        telText = telEditText!!.text.toString().trim { it <= ' ' }
        if (titleText.length < 1 || titleText.length > 20) {
            MyToast.show(this, "请填写1~20个字的标题！")
            return
        }

        if (TextUtils.isEmpty(describeText)) {
            MyToast.show(this, "请填写图片说明！")
            return
        }

        if (TextUtils.isEmpty(classId)) {
            MyToast.show(this, "请选择栏目！")
            return
        }

        // A size of 1 or less means only the add tile is present.
        if (imagePaths!!.size <= 1) {
            MyToast.show(this, "请选取照片！")
            return
        }

        if (nameEditText!!.text.toString().isEmpty()) {
            MyToast.show(this, "请填写姓名")
            return
        }

        if (telEditText!!.text.toString().isEmpty()) {
            MyToast.show(this, "请填写联系电话！")
            return
        }

        // Leaves out the empty add tile so only real photo paths are uploaded.
        val paths = ArrayList<String>()
        for (i in imagePaths!!.indices) {
            if (!TextUtils.isEmpty(imagePaths!![i])) {
                paths.add(imagePaths!![i]!!)
            }
        }

        // Uploads the images first; the form is only posted from onSuccess, using the returned
        // image URLs.
        MultiFileUploadWithPopupView.upload(this, paths, null, null, "xiangying", object :
            UploadCallback {
            override fun onSuccess(
                uploadedImageUrlList: List<String>,
                uploadedVideoUrlList: List<String>,
                uploadedAudioUrlList: List<String>
            ) {
                // The map mixes fixed values ("active_id", "type", "is_json") with the validated
                // fields and the chosen classId.
                var postParam = HashMap<String, String>()
                postParam.put("appid", ComposeBaseApplication.instance!!.getAppId()!!)
                postParam.put("active_id", "98")
                postParam.put("title", titleText)
                postParam.put("class_id", classId)
                postParam.put("describe", describeText)
                postParam.put("type", "1")

                // Each uploaded URL becomes one XiangYingSubmitImageItem with an empty first
                // field, serialised to a JSON array.
                val imageUrlList = ArrayList<XiangYingSubmitImageItem>()
                for (url in uploadedImageUrlList) {
                    imageUrlList.add(XiangYingSubmitImageItem("",url))
                }
                postParam.put("images_info", GsonUtils.toJson(imageUrlList))
                postParam.put("location", location ?: EMPTY_STRING)
                // Sent as a bracketed pair, so ["1.5","2.5"] becomes "[1.5,2.5]".
                val latlngs = SharedPreferencesTools.getCurrentCityLatLng(this@XiangYingSubmitActivity)
                postParam.put(
                    "coordinate",
                    "[" + latlngs[0] + "," + latlngs[1] + "]"
                )
                postParam.put("is_json", "1")
                // Name and phone are posted together as a single JSON field.
                val register = GsonUtils.toJson(XiangYingSubmitRegister(nameText, telText))
                postParam.put("register", register)
                // The request runs on the IO dispatcher in the activity's lifecycle scope; UI work
                // switches back to Main through withContext.
                lifecycleScope.launch(Dispatchers.IO) {
                    val response = postXiangYingSubmit(postParam)
                    // On success the server's message is shown, the name and phone are saved to
                    // prefill the next form, and the activity closes; on any other response it
                    // stays open so the user can retry.
                    if (response is NetworkResponse.Success) {
                        // 提交成功后保存姓名和电话并关闭页面
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                this@XiangYingSubmitActivity,
                                response.body.message,
                                Toast.LENGTH_LONG
                            ).show()
                            SharedPreferencesTools.setSpUserInput(
                                (nameEditText?.text ?: "").toString(),
                                (telEditText?.text ?: "").toString()
                            )
                            finish()
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                this@XiangYingSubmitActivity,
                                "提交失败，请稍后重试",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            }

            // Upload failures show the uploader's message and never reach the form post.
            override fun onFailure(message: String?) {
                Toast.makeText(
                    this@XiangYingSubmitActivity,
                    message,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        )
    }

    /**
     * Closes at once only when the trimmed title and content are both empty and no photo is held;
     * otherwise asks for confirmation, and the confirm action closes the page.
     */
    private fun confirmExit() {
        if (TextUtils.isEmpty(titleEditText!!.text.toString().trim { it <= ' ' })) {
            if (TextUtils.isEmpty(contentEditText!!.text.toString().trim { it <= ' ' })) {
                if (imagePaths == null || imagePaths!!.size <= 1) {
                    finish()
                    return
                }
            }
        }

        CommonDialog.showConfirmDialog(
            this, null,
            "所编辑的内容将丢失，\n确定取消吗？",
            "取消", "确定"
        ) {
            finish()
        }
    }

    companion object {
        /**
         * Upper bound on photos per submission, used by the grid, the picker limit and the
         * deletion logic.
         */
        const val MAX_PHOTOS: Int = 9
        const val REQUEST_CODE_PICK_PHOTO: Int = 10066
        const val REQUEST_CODE_CAPTURE: Int = 10067 //拍照
        const val REQUEST_CODE_LOCATION: Int = 10099
        const val EMPTY_STRING: String = ""
        const val TAKE_PHOTO_DIR: String = "/xhn/takephoto"
    }
}
