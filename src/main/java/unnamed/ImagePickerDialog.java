/*
 * Passes false to PhotoPickerDialog's constructor and adapts its four-way callback to a
 * three-method Listener.
 */
package unnamed;

import android.content.Context;

/**
 * The picker of PhotoPickerDialog for a still image: camera, gallery or cancel; there is no video
 * row.
 */
public class ImagePickerDialog extends PhotoPickerDialog {

    public ImagePickerDialog(Context context) {
        super(context, false);
    }

    public void setListener(final Listener listener) {
        // A null listener clears the callback. Otherwise the camera, gallery and cancel choices
        // are forwarded to it.
        setCallback(listener == null ? null : new PhotoPickerCallback() {
            @Override
            public void onCamera() {
                listener.onCameraSelected();
            }

            @Override
            public void onVideo() {
            }

            @Override
            public void onGallery() {
                listener.onGallerySelected();
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    public interface Listener {
        void onCameraSelected();

        void onGallerySelected();

        void onCancel();
    }
}
