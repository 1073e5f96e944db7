/*
 * Lets a logged-in user write a comment on a topic, attach up to nine photos and an optional
 * place, then upload the photos and post the comment. The photo list imagePaths is shared by the
 * grid, the picker callback, the camera result and the delete dialog. Each of these keeps an empty
 * string as a trailing add slot while fewer than nine photos are held. Views must be set up before
 * the gallery is configured, because the gallery's selection limit is read from that list.
 * Publishing uploads the photos first, then sends the comment inside the upload callback, posts a
 * PublishEvent on RxBus and closes the screen.
 */
package cn.com.elrotor.mobile.common.commonview.comment.publish;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.composebase.qiniuupload.MultiFileUploadWithPopupView;
import cn.com.elrotor.composebase.qiniuupload.UploadCallback;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.CommonDialog;
import cn.com.elrotor.mobile.base.widget.MyGridView;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.views.photo.GridAdapter;
import cn.com.elrotor.mobile.common.commonview.comment.api.CommentApi;
import cn.com.elrotor.mobile.common.permission.DeclarationPermissionManager;
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.rxbusevent.PublishEvent;
import cn.com.elrotor.mobile.common.services.ILocationService;
import cn.com.elrotor.mobile.common.services.SPIInstance;
import cn.com.elrotor.mobile.common.services.umeng.IUmengAutoService;
import cn.com.elrotor.mobile.common.utils.Tools;
import cn.com.elrotor.mobile.common.views.photo.GlideImageLoader;
import cn.com.elrotor.mobile.common.views.photo.GlidePauseOnScrollListener;
import cn.com.elrotor.mobile.network.xhn.XhnapiApi;
import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.lxj.xpopup.interfaces.OnSelectListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CommentPublishActivity extends BaseSlideBackActivity implements
        View.OnClickListener {

    /**
     * Request code passed to the location chooser; its result is handled in onActivityResult,
     * which fills the location views.
     */
    public static final int LOCATION_REQUEST_CODE = 10099;
    public GridAdapter gridAdapter;
    public static final int MAX_PHOTOS = 9;// 最大照片数
    /**
     * Holds the attached photo paths plus a trailing empty string that the grid shows as the add
     * slot whenever fewer than MAX_PHOTOS photos are held; initViews creates it holding only that
     * slot.
     */
    public ArrayList<String> imagePaths;// 照片地址
    public String content = "";// 发表的内容
    public static final int CAMERA_REQUEST_CODE = 10086;// 相机拍照
    public static final int OTHER_REQUEST_CODE = 10089;
    /**
     * Set by takePhoto to a new timestamped file path and read back when a CAMERA_REQUEST_CODE
     * result arrives in onActivityResult.
     */
    public String cameraPic;// 相机拍照暂时图片存放地址
    public TextView publishButton;
    public ImageView cancelButton;
    public MyGridView photoGridView;
    public LinearLayout positionLayout;// 地址栏

    public TextView locationName, locationAddress; // 地址名称，详细地址信息
    public ViewFlipper locationFlipper;
    public EditText contentEdit; // 评论信息
    public String pageUrl;
    public String topicId;
    public String hintText;
    public String classId;
    /**
     * Text of the chosen place, sent as the address parameter; it stays empty until a location
     * result arrives.
     */
    public String locationText = "";
    public static final String EMPTY_STRING = "";
    public static final String TAKE_PHOTO_DIR = "/xhn/takephoto";
    public String placeholderText = "";// 占位文字

    // 多图选择
    public List<PhotoInfo> mPhotoList;
    public ThemeConfig themeConfig = null;
    public FunctionConfig fc = null;
    /**
     * Request codes handed to the gallery library; its results come back through mCallback rather
     * than onActivityResult.
     */
    public final int TAKE_PHOTO_REQUEST_CODE = 1000;
    public final int PICK_REQUEST_CODE = 1001;

    /**
     * Forwards the bottom menu choice by its index.
     */
    public OnSelectListener bottomMenuListener=(position, text) -> onMenuSelected(position, text);

    private void onMenuSelected(int position, String text) {
        // Index 0 opens the multi-select picker and index 1 the camera, matching the order of the
        // menu labels built in itemClickListener; any other index does nothing.
        switch (position) {
            case 0://选择照片
                pickPhotos();
                break;
            case 1://拍照
                takePhoto();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // adjustPan：软键盘弹出时平移窗口内容
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.publish_layout_activity);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true,
                false, findViewById(R.id.activity_publish_ll));
        Intent intent = getIntent();
        topicId = intent.getStringExtra("topic_id");
        pageUrl = intent.getStringExtra("url");
        hintText = intent.getStringExtra("hint");
        classId = intent.getStringExtra("classId");
        // initViews must run first because it creates imagePaths, which configureGallery reads to
        // size the selection limit.
        initViews();
        configureGallery();
    }

    @Override
    public void finish() {
        IUmengAutoService umengAutoService = VocServiceLoader.load(IUmengAutoService.class);
        if (null != umengAutoService) {
            umengAutoService.onEvent("personal_center_disclose_back");
        }
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through confirmCancel and consumed, so unsaved text or photos prompt
        // before leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmCancel();
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public final void publish() {
        // The trimmed text is used both for the emptiness check and as the value sent. The text
        // watcher enables the button on untrimmed length, so whitespace-only text gets past the
        // button but is rejected here.
        content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {// 内容是否为空
            MyToast.INSTANCE.show(mContext, "请填写投诉内容！");
            return;
        }
        // Photos are uploaded first, with the list passed as it stands, trailing add slot
        // included. The comment is posted only from onSuccess, using the returned picture list.
        MultiFileUploadWithPopupView.Companion.upload(this, imagePaths, null, null, "huati", new UploadCallback() {
            @Override
            public void onFailure(@Nullable String message) {
                // Posting to the UI thread keeps the toast on the main thread whatever thread the
                // callback runs on.
                CommentPublishActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyToast.INSTANCE.show(CommentPublishActivity.this, message);
                    }
                });
            }

            @Override
            public void onSuccess(@NonNull List<String> picList, @NonNull List<String> uploadfiles, @NonNull List<String> fileTypeList) {
                StringBuffer buffer0 = new StringBuffer();
                // Common request parameters are extended with the topic id, text, coordinates,
                // address and picture list.
                Map<String, String> params = XhnapiApi.getCommonParams("newscomment");
                params.put("id", topicId);
                params.put("content", content);
                String[] yxindex = SharedPreferencesTools.getCurrentCityLatLng(mContext);
                // Element 0 of the saved coordinate pair goes to yindex and element 1 to xindex.
                params.put("yindex", yxindex[0]);// 纵向值
                params.put("xindex", yxindex[1]);// 横向值

                String[] addressValue = SharedPreferencesTools.getCurrentCityInfo();
                // Choosing the no-address option sends an empty address rather than that option's
                // label.
                params.put("address", locationText.equals("不选择地址") ? "" : locationText);// 所在位置
                params.put("location", addressValue[3]);// 经纬度地址
                if (picList != null) {
                    // Joins the uploaded picture references with commas and no trailing comma, so
                    // [a, b, c] gives a,b,c; an empty list gives an empty string.
                    for (int j = 0; j < picList.size(); j++) {
                        buffer0.append(picList.get(j));
                        if (j < picList.size() - 1) {
                            buffer0.append(",");
                        }
                    }
                }
                params.put("imgs", buffer0.toString());
                // Sent directly inside the upload callback. A null response ends here silently and
                // leaves the screen open.
                VocBaseResponse baseResponse = CommentApi.INSTANCE.publishComment(params);
                if(baseResponse != null){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 发布成功之后,刷新列表
                            PublishEvent event = new PublishEvent();
                            // A state code of 1 in either field counts as success, which marks the
                            // event and sets RESULT_OK. Either way the event is posted and the
                            // server message shown before the screen closes.
                            if (baseResponse!=null &&  (baseResponse.stateCode == 1 || baseResponse.oldStateCode==1)) {
                                event.isSuccess = true;
                                CommentPublishActivity.this.setResult(Activity.RESULT_OK);
                            }
                            //通过RxBus通知相关页面刷新
                            RxBus.getInstance().post(event);
                            MyToast.INSTANCE.show(CommentPublishActivity.this, baseResponse.message);
                            CommentPublishActivity.this.finish();
                        }
                    });
                }
            }
        });

    }

    /**
     * 图片压缩
     */
    public final Bitmap decodeScaledBitmap(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        //不去真的解析图片，只是获取图片的头部信息，包含宽高等；
        options.inJustDecodeBounds = true;
        // The first pass reads only the dimensions; the second decode, using the sample size
        // computed below, loads the pixels.
        BitmapFactory.decodeFile(imagePath, options);
        //得到宽、高
        options.inJustDecodeBounds = false;
        int desWidth = options.outWidth;
        int desHeight = options.outHeight;
        int de = 1;
        //宽超过720,按照最大宽度计算压缩比
        if (desWidth > desHeight && desWidth > 720) {
            float num = desWidth / 720f;
            de = (int) num;
        } else if (desWidth < desHeight && desHeight > 1280) {//高超过1280,按照最大高度计算压缩比
            float num = desHeight / 1280f;
            de = (int) num;
        }
        de = Math.max(de, 1);//不能小于1
        options.inSampleSize = de;
        //读到内存中
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        // A file that cannot be decoded yields null and skips quality compression.
        if (bitmap == null) {
            return null;
        }
        //进一步质量压缩
        bitmap = this.compressBitmap(bitmap);
        return bitmap;
    }


    public final void confirmCancel() {
        // Asks before leaving when text was typed or the list holds more than one entry, which
        // means at least one photo is attached; confirming calls finish.
        if (!TextUtils.isEmpty(contentEdit.getText().toString().trim())
                || (imagePaths != null && imagePaths.size() > 1)) {
            CommonDialog.Companion.showConfirmDialog(mContext, null, "所编辑的内容将丢失，\n确定取消吗？", "取消", "确定", () -> finish());
        } else {
            finish();
        }
    }

    /**
     * 质量压缩
     */
    public final Bitmap compressBitmap(Bitmap bm) {
        // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] byteArray = null;
        Bitmap result = null;
        // Starts with a full-quality JPEG and measures it in whole kilobytes, so 250,000 bytes
        // gives 244.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byteArray = baos.toByteArray();
        int options = 100;
        int quality = byteArray.length / 1024;
        int maxCompressNum = 100;
        // While the encoding exceeds 100 KB, it is re-encoded from the original bitmap at a
        // quality lowered by 10 each pass. The first pass still uses 100, so the steps go 100, 90,
        // 80 and so on.
        while (quality > maxCompressNum) {
            baos.reset();// 重置baos即清空baos
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            byteArray = baos.toByteArray();
            options -= 10;
            quality = byteArray.length / 1024;
        }
        // The last encoding is decoded into a new bitmap, so the returned image carries the JPEG
        // loss.
        InputStream compressedInput = new ByteArrayInputStream(baos.toByteArray());
        result = BitmapFactory.decodeStream(compressedInput, null, null);
        return result;
    }

    public final void pickPhotos() {
        // Reconfigured on each open so the selection limit reflects the photos already attached.
        configureGallery();
        GalleryFinal.openGalleryMuti(PICK_REQUEST_CODE, fc, mCallback);//多选
    }

    public final String getPhotoDirectory() {
        String path = getExternalStoragePath();
        // The directory constant already starts with a slash, so the path holds a double slash.
        // When storage is unmounted the base is empty, and the path starts with that double slash.
        path += "/" + TAKE_PHOTO_DIR;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        // A leading /mnt is dropped, but replace removes every /mnt occurrence, not only the
        // prefix. The path is always longer than four characters, so substring stays in range.
        return path.substring(0, 4).equals("/mnt") ? path.replace("/mnt", "") : path;
    }


    @Override
    public void onActivityResult(int requestCode, int resultsCode, Intent data) {
        super.onActivityResult(requestCode, resultsCode, data);
        // Only RESULT_OK results are handled; canceled results leave the state unchanged.
        switch (resultsCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case CAMERA_REQUEST_CODE:
                        // Replaces the trailing add slot with the camera file, then restores the
                        // slot only while under MAX_PHOTOS. For example, 8 photos plus the slot
                        // becomes 9 photos and no slot.
                        imagePaths.remove(imagePaths.size() - 1);//去除“加号”图标
                        imagePaths.add(cameraPic);// 相机返回的照片地址传递给imagePaths
                        if (imagePaths.size() < MAX_PHOTOS) {// 是否需要“加号”按钮
                            imagePaths.add(EMPTY_STRING);
                        }
                        gridAdapter.setData(imagePaths);// GridView更新照片
                        break;
                    case LOCATION_REQUEST_CODE:
                        // With a detailed address, both lines are shown and joined by a full-width
                        // comma into locationText; otherwise only the name is used. Either way the
                        // flipper switches to child 1 to show the chosen place.
                        if (!TextUtils.isEmpty(data.getStringExtra("address"))) {
                            // 如果有详细地址,显示两个地址信息
                            locationAddress.setVisibility(View.VISIBLE);
                            locationName.setText(data.getStringExtra("name"));
                            locationAddress.setText(data.getStringExtra("address"));
                            locationText = data.getStringExtra("name") + "，" + data.getStringExtra("address");
                            locationFlipper.setDisplayedChild(1);

                        } else {
                            // 只显示地址名称
                            locationName.setText(data.getStringExtra("name"));
                            locationAddress.setVisibility(View.GONE);
                            locationText = data.getStringExtra("name");
                            locationFlipper.setDisplayedChild(1);
                        }
                        break;

                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each action first asks for its permission through the declaration manager. The location
        // chooser or publish runs only in onGranted.
        if (id == R.id.location_vf) {
            DeclarationPermissionManager.requestPermission(this,"choice_location",
                    DeclarationPermissionManager.getPermissionList(Manifest.permission.ACCESS_COARSE_LOCATION),
                    new DeclarationPermissionManager.PermissionClickCallBack() {
                        @Override
                        public void onGranted() {
                            ILocationService iLocation = VocServiceLoader.load(ILocationService.class);
                            iLocation.startChooseLocation(CommentPublishActivity.this, LOCATION_REQUEST_CODE);
                        }
                    });
        } else if (id == R.id.publish_cancel) {
            confirmCancel();
        } else if (id != R.id.publish_type && id == R.id.publish_ok) {
            DeclarationPermissionManager.requestPermission(this,"comment_publish_btn",
                    DeclarationPermissionManager.getPermissionList(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    new DeclarationPermissionManager.PermissionClickCallBack() {
                        @Override
                        public void onGranted() {
                            publish();
                        }
                    });
        }
    }

    public final void takePhoto() {
        // Only the photo directory is created here, not the file. The camera opens through the
        // gallery library, and its result arrives in mCallback.
        File imageFile = createCameraFile();
        cameraPic = imageFile.getPath();
        GalleryFinal.openCamera(TAKE_PHOTO_REQUEST_CODE, fc, mCallback);

    }

    public final File createCameraFile() {
        // The file name combines a fixed prefix with the current time in milliseconds, inside the
        // directory from getPhotoDirectory.
        File file = new File(getPhotoDirectory(), "wxhn_bl_" + System.currentTimeMillis() + ".jpg");
        return file;

    }

    public String getExternalStoragePath() {
        // 获取SdCard状态
        String state = android.os.Environment.getExternalStorageState();

        File sdcardDir;
        // 判断SdCard是否存在并且是可用的
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            sdcardDir = Environment.getExternalStorageDirectory();
        } else {
            sdcardDir = null;
        }
        if (sdcardDir != null) {
            return sdcardDir.toString();
        } else {
            return EMPTY_STRING;
        }
    }

    /**
     * 照片框架的配置
     */
    public final void configureGallery() {
        //配置总体的主题
        themeConfig = ThemeConfig.DEFAULT;
        // A fresh empty list is passed as the selection each time, so the picker opens with
        // nothing preselected.
        mPhotoList = new ArrayList<>();
        //功能配置--比如选择照片、裁剪、压缩、打开相机的动作配置
        FunctionConfig.Builder funcBuilder = new FunctionConfig.Builder();
        //ImageLoader 图片加载器--这里使用自己提供的加载器
        cn.com.elrotor.mobile.common.views.photo.GlideImageLoader imageLoader = new cn.com.elrotor.mobile.common.views.photo.GlideImageLoader();
        CoreConfig coreConfig;
        //滑动时暂停加载图片
        GlidePauseOnScrollListener pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);
        //去掉“加号”后，计算还能选择的照片数量
        if(imagePaths.size() <= 9 && imagePaths.size()>0){
            funcBuilder.setMutiSelectMaxSize(MAX_PHOTOS-(imagePaths.size()-1));
        }else{
            funcBuilder.setMutiSelectMaxSize(MAX_PHOTOS);
        }
        funcBuilder.setEnableEdit(true); //开启编辑
        funcBuilder.setEnableRotate(true);//开启旋转
        funcBuilder.setEnableCrop(false);//不裁剪
        funcBuilder.setEnableCamera(true);
        funcBuilder.setSelected(mPhotoList);
        fc = new FunctionConfig(funcBuilder);
        CoreConfig.Builder coreBuilder = new CoreConfig.Builder(mContext.getApplicationContext(), imageLoader, themeConfig);
        coreBuilder.setFunctionConfig(fc);
        coreBuilder.setPauseOnScrollListener(pauseOnScrollListener);
        coreBuilder.setNoAnimcation(false);
        coreConfig = new CoreConfig(coreBuilder);
        // The init call is global, so each call replaces the configuration used by the next
        // openGalleryMuti or openCamera.
        GalleryFinal.init(coreConfig);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a user who comes back without having logged in is sent to
        // login and this screen closes.
        if (!SharedPreferencesTools.isLoggedIn()) {
            MyToast.INSTANCE.show("您还未登录,请先登录");
            SPIInstance.getLoginService().login(CommentPublishActivity.this);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void initViews() {
        cancelButton = (ImageView) findViewById(R.id.publish_cancel);
        publishButton = (TextView) findViewById(R.id.publish_ok);
        locationFlipper = (ViewFlipper) findViewById(R.id.location_vf);
        locationName = (TextView) findViewById(R.id.location_name);
        locationAddress = (TextView) findViewById(R.id.location_address);
        cancelButton.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        locationFlipper.setOnClickListener(this);

        positionLayout = findViewById(R.id.publish_position_layout);
        photoGridView = (MyGridView) findViewById(R.id.publish_gridview);

        contentEdit = (EditText) findViewById(R.id.publish_content_et);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence c, int start, int before, int count) {
                // 设置发布按钮的可用状态
                publishButton.setEnabled(c.length() > 0);
                updateTextColor(publishButton);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        setupHint();
        // GridView初始化
        imagePaths = new ArrayList<>();// 照片存储地址
        // The adapter gets the same list instance that later edits change, and each edit also
        // calls setData to refresh the grid.
        gridAdapter = new GridAdapter(mContext, imagePaths);
        imagePaths.add(EMPTY_STRING);
        // Fits 70dp cells into the screen width minus 40dp and spreads the leftover as spacing. At
        // density 3 on a 1080px screen this gives 960px, 210px cells, 4 columns and (960 - 840) /
        // 3 = 40px of spacing.
        int width = Tools.getScreenWidth(this) - Tools.dip2px(this, 40);
        int photoWidth = Tools.dip2px(this, 70);
        int columnNum = width / photoWidth;
        int spacing = (width - columnNum * photoWidth) / (columnNum - 1);
        photoGridView.setHorizontalSpacing(spacing);
        photoGridView.setVerticalSpacing(spacing);
        photoGridView.setAdapter(gridAdapter);


        photoGridView.setOnItemClickListener(itemClickListener);

        // Sets the initial button state, because the watcher fires only on later edits.
        publishButton.setEnabled(contentEdit.getText().length() > 0);
        updateTextColor(publishButton);

    }

    public final void updateTextColor(TextView publishButton) {
        // Red for enabled and gray for disabled; call this after every change to the enabled
        // state.
        publishButton.setTextColor(publishButton.isEnabled() ? getResources().getColor(R.color.red) : getResources().getColor(R.color.gray));

    }

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

            // Only an empty last entry is the add slot, and tapping it opens the source menu;
            // tapping any other cell offers deletion.
            if (imagePaths.size() - 1 == position && TextUtils.isEmpty(imagePaths.get(position))) {//点击最后的“加号”时,在底部弹出选择方式
                CommonDialog.Companion.showBottomMenuDialog(mContext, new String[]{"选择照片", "拍照"}, bottomMenuListener);

            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                String[] names = {"删除"};
                builder.setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            //照片已满时删除一张，需要补回“加号”
                            if (imagePaths.size() == MAX_PHOTOS && !TextUtils.isEmpty(imagePaths.get(MAX_PHOTOS - 1))) {
                                imagePaths.add(EMPTY_STRING);
                            }
                            imagePaths.remove(position);
                            gridAdapter.setData(imagePaths);
                        }
                    }
                });
                builder.create().show();
            }
        }
    };


    /**
     * 设置提示语
     */
    public final void setupHint() {
        positionLayout.setVisibility(View.VISIBLE);
        // A non-empty hint from the intent takes precedence over the default resource string.
        if (hintText != null && !hintText.isEmpty()) {
            contentEdit.setHint(hintText);
        } else {
            contentEdit.setHint(getResources().getString(R.string.publish_tousu_content));
        }

    }

    //选择图片后的回调
    public GalleryFinal.OnHanlderResultCallback mCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Handles both gallery picks and camera shots, since the request code is not checked.
            if (resultList != null) {
                boolean isPath = false;
                ArrayList<String> photoList = new ArrayList<>();
                // Paths are collected first; empty ones are then removed and flagged through
                // isPath for the partial-failure toast.
                for (PhotoInfo info : resultList) {
                    photoList.add(info.getPhotoPath());
                }

                Iterator<String> iterator = photoList.iterator();
                while (iterator.hasNext()) {
                    if (TextUtils.isEmpty(iterator.next())) {
                        isPath = true;
                        iterator.remove();
                    }
                }

                if (photoList.size() > 0) {
                    //避免选回来的图集大于9
                    int size = imagePaths.size() - 1;
                    //图集超过九张，弹出警告，不再进行后续操作
                    if ((photoList.size() + size) > 9) {
                        MyToast.INSTANCE.show(mContext, "最多选9张照片，请重新选择");
                    }else{
                        // Otherwise the slot is replaced by the new paths and restored while under
                        // MAX_PHOTOS. For example, 5 photos plus 4 picked fills all 9 and leaves
                        // no slot.
                        imagePaths.remove(imagePaths.size() - 1);//移除“加号”，为后来添加的照片腾出位置
                        imagePaths.addAll(photoList);
                        if (imagePaths.size() < MAX_PHOTOS) {// 是否需要“加号”按钮
                            imagePaths.add(EMPTY_STRING);
                        }
                        gridAdapter.setData(imagePaths);

                        if (isPath) {
                            MyToast.INSTANCE.show(mContext, "您选择的部分照片无法获取");
                        }
                    }
                } else {
                    //所选照片都取不到
                    if (isPath) {
                        MyToast.INSTANCE.show(mContext, "您选择的照片无法获取");
                    }
                }
            }
        }

        @Override
        public void onHanlderFailure(int errorno_code, String errormsg) {
            // A failure from the gallery library shows its message as a short toast.
            Toast.makeText(mContext, errormsg, Toast.LENGTH_SHORT).show();
        }
    };
}
