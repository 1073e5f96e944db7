/*
 * Screen for writing a comment on the item named by the wz_id extra: the user types text, may
 * attach up to nine photos from the gallery or camera, and may pick a location. Photo paths live
 * in photoPaths and are shown by a GridAdapter; while fewer than MAX_PHOTO_COUNT photos are held,
 * the list ends with an empty placeholder entry that acts as the add cell. The gallery callback,
 * the grid click handler and onActivityResult all edit that list and hand it back to the adapter.
 * Publishing first uploads the photo list, then posts the text, stored city coordinates and image
 * URLs on an IO coroutine, and closes the screen on success.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper

import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.qiniuupload.MultiFileUploadWithPopupView
import cn.com.elrotor.composebase.qiniuupload.UploadCallback
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.widget.CommonDialog
import cn.com.elrotor.mobile.base.widget.MyGridView
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.permission.DeclarationPermissionManager
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.ILocationService
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.common.views.photo.GlideImageLoader
import cn.com.elrotor.mobile.common.views.photo.GlidePauseOnScrollListener
import cn.com.elrotor.mobile.common.views.photo.GridAdapter
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import cn.com.elrotor.mobile.zhengwu.R
import cn.finalteam.galleryfinal.CoreConfig
import cn.finalteam.galleryfinal.FunctionConfig
import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.ThemeConfig
import cn.finalteam.galleryfinal.model.PhotoInfo

import com.lxj.xpopup.interfaces.OnSelectListener

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WZCommentPublishActivity : BaseSlideBackActivity(), View.OnClickListener {
    var publishButton: TextView? = null
    var cancelButton: ImageView? = null
    var positionLayout: LinearLayout? = null
    var contentEditText: EditText? = null

    var locationNameView: TextView? = null
    var locationAddressView: TextView? = null
    var locationFlipper: ViewFlipper? = null
    var photoGridView: MyGridView? = null
    /**
     * Selected local photo paths in grid order. While fewer than MAX_PHOTO_COUNT real paths are
     * held, the last entry is the empty placeholder. The list is created in initViews, so it is
     * null before then.
     */
    var photoPaths: ArrayList<String>? = null
    var gridAdapter: GridAdapter? = null
    /**
     * Set by openCamera to a fresh file path and read back when a REQUEST_CODE_PHOTO_RESULT result
     * arrives.
     */
    var currentPhotoPath: String? = null
    var selectedPhotos: List<PhotoInfo>? = null
    /**
     * Rebuilt by every initGalleryConfig call and passed to each GalleryFinal open call.
     */
    private var functionConfig: FunctionConfig? = null
    private var themeConfig: ThemeConfig? = null
    var hint: String? = null
    var popupWindow: PopupWindow? = null
    var wzId: String? = null
    /**
     * Trimmed text captured by beginUpload and read later by its upload callback.
     */
    var content: String = ""
    protected fun getFunctionConfig(): FunctionConfig? {
        return functionConfig
    }

    protected fun setFunctionConfig(functionConfig: FunctionConfig?) {
        this.functionConfig = functionConfig
    }

    fun getThemeConfig(): ThemeConfig? {
        return themeConfig
    }

    fun setThemeConfig(themeConfig: ThemeConfig?) {
        this.themeConfig = themeConfig
    }

    /**
     * Request codes handed to GalleryFinal. galleryResultCallback ignores the code, so both codes
     * get the same handling.
     */
    private val cameraRequestCode = 1000
    private val galleryRequestCode = 1001

    private fun createPhotoFile(): File {
        // The millisecond timestamp keeps names distinct between shots. Only the File object is
        // built here; nothing is written to disk.
        val fileName = "wxhn_bl_" + System.currentTimeMillis() + ".jpg"
        return File(photoDir, fileName)
    }

    /**
     * SD卡根目录
     */
    val externalStorageRoot: String
        get() {
            // The storage root is used only when media is mounted. Otherwise the getter yields an
            // empty string, and photoDir then resolves to a path that starts at the filesystem
            // root.
            val file: File? = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                Environment.getExternalStorageDirectory()
            } else {
                null
            }
            return file?.toString() ?: EMPTY_STRING
        }
    private val photoDir: String
        get() {
            // TAKE_PHOTO_DIR already starts with a slash, so the result holds a double slash. For
            // example, a root of /mnt/sdcard gives /mnt/sdcard//xhn/takephoto.
            val path = externalStorageRoot + "/" + TAKE_PHOTO_DIR
            val file = File(path)
            if (!file.exists()) {
                file.mkdirs()
            }
            // Directories are created under the unstripped path, but a leading /mnt is dropped
            // from the returned path, so /mnt/sdcard//xhn/takephoto comes back as
            // /sdcard//xhn/takephoto.
            val mnt = path.substring(0, 4)
            return if (mnt == "/mnt") path.replace("/mnt", "") else path
        }

    /**
     * Must run after initViews because it reads photoPaths. It re-initialises the global
     * GalleryFinal configuration on each call, and openGallery relies on that to refresh the
     * selection limit.
     */
    fun initGalleryConfig() {
        themeConfig = ThemeConfig.DEFAULT
        selectedPhotos = ArrayList()
        val functionConfigBuilder = FunctionConfig.Builder()
        val imageLoader = GlideImageLoader()
        val pauseOnScrollListener = GlidePauseOnScrollListener(false, true)
        // photoPaths counts the placeholder, so 10 minus its size is the number of photos still
        // allowed. Two photos plus the placeholder (size 3) give a limit of 7. An empty grid (size
        // 1) gives 9, as does any size outside 1..9.
        if (photoPaths!!.size <= 9 && photoPaths!!.size > 0) functionConfigBuilder.setMutiSelectMaxSize(10 - photoPaths!!.size) else functionConfigBuilder.setMutiSelectMaxSize(9)
        functionConfigBuilder.setEnableEdit(true)
        functionConfigBuilder.setEnableRotate(true)
        functionConfigBuilder.setEnableCrop(false)
        functionConfigBuilder.setEnableCamera(true)
        functionConfigBuilder.setSelected(selectedPhotos)
        functionConfig = FunctionConfig(functionConfigBuilder)
        val coreConfigBuilder = CoreConfig.Builder(mContext.getApplicationContext(), imageLoader, themeConfig)
        coreConfigBuilder.setFunctionConfig(functionConfig)
        coreConfigBuilder.setPauseOnScrollListener(pauseOnScrollListener)
        coreConfigBuilder.setNoAnimcation(false)
        GalleryFinal.init(CoreConfig(coreConfigBuilder))
    }

    /**
     * Positions match the order of the bottom menu built in gridViewOnItemClickListener: 0 is the
     * gallery entry and 1 is the camera entry.
     */
    val sourceSelectListener = OnSelectListener { position, text ->
        when (position) {
            0 -> openGallery()
            1 -> openCamera()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(R.layout.publish_layout_activity)
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.activity_publish_ll))
        // Sent later as the id parameter of the publish request. A missing extra becomes an empty
        // id.
        wzId = intent.getStringExtra("wz_id")

        hint = intent.getStringExtra("hint")
        // setContentView must come before initViews looks up views, and initViews must create
        // photoPaths before initGalleryConfig reads its size.
        initViews()
        initGalleryConfig()
    }

    override fun finish() {
        // Logged on every finish, including the one that follows a successful publish, not only on
        // cancel.
        Monitor.getInstance().onEvent("personal_center_disclose_back")
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    protected fun initLocationHint() {
        positionLayout!!.visibility = View.VISIBLE
        // The intent hint replaces the layout hint only when it is present and non-empty.
        if (hint != null && hint!!.isNotEmpty()) {
            contentEditText!!.hint = hint
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    protected fun initViews() {
        cancelButton = findViewById<View>(R.id.publish_cancel) as ImageView
        publishButton = findViewById<View>(R.id.publish_ok) as TextView

        locationFlipper = findViewById<View>(R.id.location_vf) as ViewFlipper
        locationNameView = findViewById<View>(R.id.location_name) as TextView
        locationAddressView = findViewById<View>(R.id.location_address) as TextView
        cancelButton!!.setOnClickListener(this)
        publishButton!!.setOnClickListener(this)
        locationFlipper!!.setOnClickListener(this)

        positionLayout = findViewById<View>(R.id.publish_position_layout) as LinearLayout
        photoGridView = findViewById<View>(R.id.publish_gridview) as MyGridView
        contentEditText = findViewById<View>(R.id.publish_content_et) as EditText
        contentEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Enablement follows raw length, so whitespace-only text enables the button.
                // beginUpload trims the text and rejects that case with a toast.
                publishButton!!.isEnabled = s.isNotEmpty()
                setTextColorByEnabled(publishButton)
            }

            override fun afterTextChanged(s: Editable) {}
        })
        initLocationHint()
        photoPaths = ArrayList()
        gridAdapter = GridAdapter(this, photoPaths)
        photoPaths!!.add(EMPTY_STRING) //添加一个空的图片path，在GridView里面显示一个添加按钮
        // Available width is the screen width minus 40dp of padding.
        val screenWidth = Tools.getScreenWidth(this) - Tools.dip2px(this, 40f)
        //每张图的宽度
        val itemWidth = Tools.dip2px(this, 70f)
        // For a 1080px-wide screen at density 3: 1080-120 = 960px available, 210px items give num
        // = 4, and spacing = (960-840)/3 = 40px. That value is used for both horizontal and
        // vertical gaps.
        val num = screenWidth / itemWidth
        //间距=(总宽度-每行图片的总宽度)/(每行图片数-1)
        var horizontalSpacing = (screenWidth - num * itemWidth) / (num - 1)
        photoGridView!!.horizontalSpacing = horizontalSpacing
        photoGridView!!.verticalSpacing = horizontalSpacing
        photoGridView!!.adapter = gridAdapter
        photoGridView!!.onItemClickListener = gridViewOnItemClickListener
        // Sets the initial state before any typing, since the watcher fires only on changes.
        publishButton!!.isEnabled = contentEditText!!.text.length > 0
        setTextColorByEnabled(publishButton)
    }

    /**
     * Red when enabled, gray when disabled. It is called after every enablement change so that
     * colour and state stay in step.
     */
    private fun setTextColorByEnabled(tv: TextView?) {
        if (tv!!.isEnabled)
            tv.setTextColor(getResources().getColor(R.color.red))
        else
            tv.setTextColor(getResources().getColor(R.color.gray))
    }

    /**
     * 提交发布的内容
     */
    private fun beginUpload() {
        // Trimming with it <= ' ' strips spaces and control characters from both ends.
        content = contentEditText!!.text.toString().trim { it <= ' ' }

        //校验内容
        if (TextUtils.isEmpty(content)) {
            MyToast.show(mContext, "请填写投诉内容！")
            return
        }
        // The whole photoPaths list is handed to the uploader under the wenzheng_comment tag,
        // including the placeholder when present. Only the image URL list from the callback is
        // used afterwards.
        MultiFileUploadWithPopupView.upload(this, photoPaths!!.toList(), null, null, "wenzheng_comment", object : UploadCallback {
            override fun onSuccess(uploadedImageUrlList: List<String>, uploadedVideoUrlList: List<String>, uploadedAudioUrlList: List<String>) {
                val map = ApixhncloudApi.getBaseParams()
                map["id"] = wzId ?: ""
                map.put("content", content)
                val latLng = SharedPreferencesTools.getCurrentCityLatLng(mContext)
                // Index 0 of the stored coordinate pair goes out as yindex and index 1 as xindex.
                // location takes element 3 of the stored city info.
                map.put("yindex", latLng[0])
                map.put("xindex", latLng[1])
                map.put("location", SharedPreferencesTools.getCurrentCityInfo()[3])
                map.put("pics_json", GsonUtils.toJson(uploadedImageUrlList))
                // The request runs on the IO dispatcher and switches to Main before calling
                // finish(). A false result leaves the screen open, and this code shows no message.
                GlobalScope.launch(Dispatchers.IO) {
                    val success = ApixhncloudApi.publishComment(map)
                    withContext(Dispatchers.Main) {
                        if (success) {
                            finish()
                        }
                    }
                }
            }

            override fun onFailure(message: String?) {
                // Shows the uploader's message and keeps the screen open, so the user can press
                // publish again.
                MyToast.show(message)
            }
        })
    }

    private fun confirmCancel() {
        val text = contentEditText!!.text.toString().trim { it <= ' ' }

        // A size of at most 1 means only the placeholder is in the grid. With empty text there is
        // nothing to lose, so the screen closes without asking.
        if (TextUtils.isEmpty(text) && (photoPaths?.size?:0) <= 1) {
            finish()
            return
        }
        // The trailing lambda closes the screen once the user confirms in the dialog, which warns
        // that the edited content will be lost.
        CommonDialog.showConfirmDialog(mContext, null,
                "所编辑的内容将丢失，\n确定取消吗？",
                "取消", "确定") {
            finish()
        }
    }

    protected fun openCamera() {
        // Stores the target path before opening the camera so that a REQUEST_CODE_PHOTO_RESULT
        // result can append it. Results delivered by GalleryFinal itself come through
        // galleryResultCallback.
        currentPhotoPath = createPhotoFile().path
        GalleryFinal.openCamera(cameraRequestCode, functionConfig, galleryResultCallback)
    }

    protected fun openGallery() {
        // Rebuilds the config first so the multi-select limit matches the photos already in the
        // grid.
        initGalleryConfig()
        GalleryFinal.openGalleryMuti(galleryRequestCode, functionConfig, galleryResultCallback)
    }

    private val galleryResultCallback: GalleryFinal.OnHanlderResultCallback = object : GalleryFinal.OnHanlderResultCallback {
        // Collects the returned paths, drops empty ones, then either appends the whole batch or
        // rejects all of it.
        override fun onHanlderSuccess(reqeustCode: Int, resultList: List<PhotoInfo>) {
            var hadInvalidPhoto = false
            val pathlist = ArrayList<String>()
            for (info in resultList) {
                pathlist.add(info.photoPath)
            }
            // 去掉无法获取路径的照片
            val iterator = pathlist.iterator()
            while (iterator.hasNext()) {
                if (TextUtils.isEmpty(iterator.next())) {
                    iterator.remove()
                    hadInvalidPhoto = true
                }
            }
            if (pathlist.size > 0) {
                // photoPaths.size - 1 is the count of photos already held while the last entry is
                // the placeholder. With three photos plus the placeholder (size 4), picking six
                // gives 3+6 = 9 and is accepted; picking seven gives 10 and the whole batch is
                // rejected.
                if (photoPaths!!.size - 1 + pathlist.size > 9) {
                    MyToast.show(mContext, "最多选9张照片，请重新选择")
                } else {
                    photoPaths!!.removeAt(photoPaths!!.size - 1) //移除末尾的空图片path
                    photoPaths!!.addAll(pathlist)
                    // The placeholder comes back only while the list is below nine, so a full grid
                    // shows no add cell.
                    if (photoPaths!!.size < MAX_PHOTO_COUNT) {
                        photoPaths!!.add(EMPTY_STRING)
                    }
                    gridAdapter!!.setData(photoPaths)
                    if (hadInvalidPhoto) {
                        MyToast.show(mContext, "您选择的部分照片无法获取")
                    }
                }
            } else {
                // Nothing usable was selected. A toast appears only when empty paths were dropped,
                // so a selection that returns no paths leaves the grid unchanged without a
                // message.
                if (hadInvalidPhoto) {
                    MyToast.show(mContext, "您选择的照片无法获取")
                }
            }
        }

        override fun onHanlderFailure(requestCode: Int, errorMsg: String) {
            // The error text is shown as a short toast, and the grid is left untouched.
            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show()
        }
    }

    private val gridViewOnItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
        //最后一个图片显示一个空的path，每一次点击该空格都添加一张照片
        if (photoPaths!!.size - 1 == position && TextUtils.isEmpty(photoPaths!![position])) {
            // Camera and storage permissions are requested first. The gallery/camera menu appears
            // only after they are granted.
            DeclarationPermissionManager.requestPermission(mContext, "wz_photo", DeclarationPermissionManager.getPermissionList(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE), object : DeclarationPermissionManager.PermissionClickCallBack() {
                                        override fun onGranted() {

            CommonDialog.showBottomMenuDialog(mContext,
                    arrayOf<String?>("选择照片", "拍照"), sourceSelectListener)
                                        }
                                                                                    })
            // Returning here keeps the placeholder cell out of the delete dialog below.
            return@OnItemClickListener
        }
        // Any other cell holds a real photo and is offered a single delete action.
        val builder = AlertDialog.Builder(mContext)
        builder.setItems(arrayOf<CharSequence>("删除"), DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                0 -> {

                    //已选满时补回末尾的空图片
                    if (photoPaths!!.size == MAX_PHOTO_COUNT && !TextUtils.isEmpty(photoPaths!![MAX_PHOTO_COUNT - 1])) {
                        photoPaths!!.add(EMPTY_STRING)
                    }
                    // Adding the placeholder before the removal leaves position valid, since
                    // position is below nine. For example, with nine photos, deleting index 2
                    // grows the list to ten and then shrinks it to eight photos plus the
                    // placeholder.
                    photoPaths!!.removeAt(position)
                    gridAdapter!!.setData(photoPaths)
                }
            }
        })
        builder.create().show()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // publish_type has no action here.
            R.id.publish_type -> {
            }

            R.id.publish_ok -> beginUpload()
            R.id.publish_cancel -> confirmCancel()
            R.id.location_vf -> {
                // Coarse location permission gates the chooser. Its result returns through
                // onActivityResult with REQUEST_CODE_LOCATION.
                DeclarationPermissionManager.requestPermission(this, "choice_location", DeclarationPermissionManager.getPermissionList(
                        Manifest.permission.ACCESS_COARSE_LOCATION), object : DeclarationPermissionManager.PermissionClickCallBack() {
                    override fun onGranted() {
                        VocServiceLoader.load(ILocationService::class.java).startChooseLocation(this@WZCommentPublishActivity, REQUEST_CODE_LOCATION)

                    }
                })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results of any request are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == REQUEST_CODE_PHOTO_RESULT) {
            // Uses the same placeholder handling as the gallery path. It requires currentPhotoPath
            // to have been set by openCamera, or the !! throws.
            photoPaths!!.removeAt(photoPaths!!.size - 1) //移除末尾的空图片path
            photoPaths!!.add(currentPhotoPath!!)
            if (photoPaths!!.size < MAX_PHOTO_COUNT) {
                photoPaths!!.add(EMPTY_STRING)
            }
            gridAdapter!!.setData(photoPaths)
        } else if (requestCode == REQUEST_CODE_LOCATION) {
            // data is assumed non-null for a location result. In both branches the flipper moves
            // to child 1; the address line is shown only when an address came back.
            if (!TextUtils.isEmpty(data!!.getStringExtra("address"))) {
                locationAddressView!!.visibility = View.VISIBLE
                locationNameView!!.text = data.getStringExtra("name")
                locationAddressView!!.text = data.getStringExtra("address")
                locationFlipper!!.displayedChild = 1
            } else {
                locationNameView!!.text = data.getStringExtra("name")
                locationAddressView!!.visibility = View.GONE
                locationFlipper!!.displayedChild = 1
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            // Back goes through the same confirmation as the cancel button, and the event is
            // consumed.
            KeyEvent.KEYCODE_BACK -> {
                confirmCancel()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        const val REQUEST_CODE_RESERVED = 10089
        /**
         * Request code matched in onActivityResult to append the camera shot at currentPhotoPath.
         */
        const val REQUEST_CODE_PHOTO_RESULT = 10086
        const val EMPTY_STRING = ""
        const val TAKE_PHOTO_DIR = "/xhn/takephoto"
        const val REQUEST_CODE_LOCATION = 10099
        /**
         * Upper bound on photos in the grid. The placeholder is kept only while the list is below
         * this size.
         */
        const val MAX_PHOTO_COUNT = 9
    }

}
