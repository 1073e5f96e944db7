// Stand-in for GalleryFinal (not served here): only the members this app calls.
package cn.finalteam.galleryfinal;

import java.util.ArrayList;
import java.util.Collection;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * What one picking allows: how many photos at most, and the editing, cropping, rotating and camera entries of
 * the picker's own pages (the system picker used here has none of them).
 */
public class FunctionConfig {
    final int maxSize;
    final boolean editPhoto;
    final boolean camera;
    final boolean crop;
    final boolean rotate;
    final ArrayList<PhotoInfo> selected;

    public FunctionConfig(Builder builder) {
        maxSize = builder.maxSize;
        editPhoto = builder.editPhoto;
        camera = builder.camera;
        crop = builder.crop;
        rotate = builder.rotate;
        selected = builder.selected;
    }

    public static class Builder {
        private int maxSize = 9;
        private boolean editPhoto;
        private boolean camera;
        private boolean crop;
        private boolean rotate;
        private final ArrayList<PhotoInfo> selected = new ArrayList<>();

        public Builder setMutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            this.editPhoto = enable;
            return this;
        }

        public Builder setEnableCamera(boolean enable) {
            this.camera = enable;
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            this.crop = enable;
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            this.rotate = enable;
            return this;
        }

        /** Photos already picked; a new picking adds to them. */
        public Builder setSelected(Collection<PhotoInfo> selected) {
            this.selected.clear();
            if (selected != null) {
                this.selected.addAll(selected);
            }
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
