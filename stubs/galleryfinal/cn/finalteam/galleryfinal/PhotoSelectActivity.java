// Stand-in for GalleryFinal (not served here): only the members this app calls.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * Invisible page between the caller and the system picker or camera: it copies what comes back into
 * files under the cache folder and reports them to GalleryFinal's callback. A cancelled pick reports nothing.
 */
public class PhotoSelectActivity extends Activity {
    static final String EXTRA_MODE = "galleryfinal_mode";
    static final int MODE_GALLERY = 0;
    static final int MODE_CAMERA = 1;
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        FunctionConfig config = GalleryFinal.functionConfig;
        Intent intent;
        if (getIntent().getIntExtra(EXTRA_MODE, MODE_GALLERY) == MODE_CAMERA) {
            // No EXTRA_OUTPUT is given here, so the camera sends back only a small thumbnail
            // Bitmap in the "data" extra, and that thumbnail is what gets saved; the public
            // GalleryFinal has the camera write a full-size picture to a file.
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            if (GalleryFinal.callback != null) {
                GalleryFinal.callback.onHanlderFailure(GalleryFinal.requestCode, "没有可用的相册或相机");
            }
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && GalleryFinal.callback != null) {
            FunctionConfig config = GalleryFinal.functionConfig;
            List<PhotoInfo> result = new ArrayList<>();
            if (config != null) {
                result.addAll(config.selected);
            }
            int maxSize = config == null ? 9 : config.maxSize;
            Object thumbnail = data.getExtras() == null ? null : data.getExtras().get("data");
            if (thumbnail instanceof Bitmap) {
                result.add(photo(saveBitmap((Bitmap) thumbnail)));
            } else {
                List<Uri> uris = new ArrayList<>();
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                for (int i = 0; i < uris.size() && i < maxSize; i++) {
                    result.add(photo(copyToFile(uris.get(i))));
                }
            }
            GalleryFinal.callback.onHanlderSuccess(GalleryFinal.requestCode, result);
        }
        finish();
    }

    private static PhotoInfo photo(String path) {
        PhotoInfo info = new PhotoInfo();
        info.setPhotoPath(path);
        return info;
    }

    private File newFile() {
        File dir = new File(getCacheDir(), "galleryfinal");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.nanoTime() + ".jpg");
    }

    /** The camera's picture as a file path, "" when it can't be written. */
    private String saveBitmap(Bitmap bitmap) {
        File file = newFile();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (Exception e) {
            return "";
        }
    }

    /** The picked content as a file path, "" when it can't be read. */
    private String copyToFile(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = newFile();
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (Exception e) {
            return "";
        }
    }
}
