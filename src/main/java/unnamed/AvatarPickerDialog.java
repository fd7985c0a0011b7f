package unnamed;

import android.content.Context;

/**
 * The picker of PhotoPickerDialog for a profile photo: take a photo, pick one from the gallery, or
 * cancel; there is no video row.
 */
public class AvatarPickerDialog extends PhotoPickerDialog {

    public AvatarPickerDialog(Context context) {
        super(context, false);
    }

    public void setCancelableOutside(boolean cancelable) {
        setOutsideCancelable(cancelable);
    }

    public void setListener(final AvatarPickerListener listener) {
        setCallback(listener == null ? null : new PhotoPickerCallback() {
            @Override
            public void onCamera() {
                listener.onTakePhoto();
            }

            @Override
            public void onVideo() {
            }

            @Override
            public void onGallery() {
                listener.onPickFromGallery();
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    public interface AvatarPickerListener {
        void onTakePhoto();

        void onPickFromGallery();

        void onCancel();
    }
}
