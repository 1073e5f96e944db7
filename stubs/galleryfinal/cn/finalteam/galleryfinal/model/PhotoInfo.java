// Stand-in for GalleryFinal (not served here): only the members this app calls.
package cn.finalteam.galleryfinal.model;

import java.io.Serializable;

/** One picked photo: a file path on this device. */
public class PhotoInfo implements Serializable {
    private String photoPath;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
