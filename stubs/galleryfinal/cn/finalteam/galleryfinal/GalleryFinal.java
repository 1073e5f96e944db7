// Stand-in for GalleryFinal (not served here): only the members this app calls.
package cn.finalteam.galleryfinal;

import android.content.Intent;

import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * Opens the system picker (ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE) through PhotoSelectActivity
 * and hands the picked photos, copied to files, to the callback.
 */
public class GalleryFinal {
    private static CoreConfig coreConfig;
    static FunctionConfig functionConfig;
    static OnHanlderResultCallback callback;
    static int requestCode;

    public static void init(CoreConfig config) {
        coreConfig = config;
        functionConfig = config.functionConfig;
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, PhotoSelectActivity.MODE_GALLERY);
    }

    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, PhotoSelectActivity.MODE_CAMERA);
    }

    private static void open(int code, FunctionConfig config, OnHanlderResultCallback resultCallback, int mode) {
        if (coreConfig == null || coreConfig.context == null) {
            if (resultCallback != null) {
                resultCallback.onHanlderFailure(code, "请先初始化GalleryFinal");
            }
            return;
        }
        requestCode = code;
        functionConfig = config;
        callback = resultCallback;
        Intent intent = new Intent(coreConfig.context, PhotoSelectActivity.class);
        intent.putExtra(PhotoSelectActivity.EXTRA_MODE, mode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        coreConfig.context.startActivity(intent);
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
