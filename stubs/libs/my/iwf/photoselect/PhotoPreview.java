/*
 * Stand-in for the photo preview of the picker module (my.iwf.photoselect.PhotoPreview).
 * start(activity) opens PhotoPickerActivity in preview mode for request code 666: the photos one
 * per page from the current item, with a delete button; it returns RESULT_OK with the remaining
 * paths in the String ArrayList extra "SELECTED_PHOTOS".
 */
package my.iwf.photoselect;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class PhotoPreview {

    static final int REQUEST_CODE = 666;
    static final String EXTRA_PREVIEW = "PREVIEW";
    static final String EXTRA_CURRENT_ITEM = "CURRENT_ITEM";

    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }

    public static class PhotoPreviewBuilder {

        private ArrayList<String> photos = new ArrayList<>();
        private int currentItem;

        public PhotoPreviewBuilder setPhotos(ArrayList<String> photos) {
            this.photos = photos == null ? new ArrayList<String>() : photos;
            return this;
        }

        public PhotoPreviewBuilder setCurrentItem(int currentItem) {
            this.currentItem = currentItem;
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtra(EXTRA_PREVIEW, true);
            intent.putExtra(EXTRA_CURRENT_ITEM, currentItem);
            intent.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(photos));
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
