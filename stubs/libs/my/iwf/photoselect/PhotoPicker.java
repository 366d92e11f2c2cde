/*
 * Stand-in for the photo picker module (my.iwf.photoselect.PhotoPicker); no registry serves it.
 * start(activity) opens PhotoPickerActivity (declare it in the manifest) for request code 233; it
 * lists the device's images (MediaStore) and returns RESULT_OK with the chosen file paths as a
 * String ArrayList extra "SELECTED_PHOTOS". The camera cell (setShowCamera) and the in-picker
 * preview (setPreviewEnabled) are not offered: no camera on this stand-in.
 */
package my.iwf.photoselect;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class PhotoPicker {

    static final int REQUEST_CODE = 233;
    static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {

        private int photoCount = Integer.MAX_VALUE;
        private ArrayList<String> selected = new ArrayList<>();

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
            return this;
        }

        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            return this;
        }

        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        public PhotoPickerBuilder setSelected(ArrayList<String> selected) {
            this.selected = selected == null ? new ArrayList<String>() : selected;
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtra(EXTRA_MAX_COUNT, photoCount);
            intent.putStringArrayListExtra(KEY_SELECTED_PHOTOS, new ArrayList<>(selected));
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
