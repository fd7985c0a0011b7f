/*
 * Stand-in for lzy imagepicker's ImagePicker under a third renamed name (the library is not served
 * by Maven Central): a thin subclass of com.lzy.imagepicker.ImagePicker, where setCropStyle is
 * called setCropShape.
 */
package unnamed;

import com.lzy.imagepicker.view.CropImageView;

public class ImagePickerHelper extends com.lzy.imagepicker.ImagePicker {

    private static ImagePickerHelper instance;

    public static ImagePickerHelper getInstance() {
        if (instance == null) {
            instance = new ImagePickerHelper();
        }
        return instance;
    }

    /** setCropStyle under this name's spelling. */
    public void setCropShape(CropImageView.Style style) {
        setCropStyle(style);
    }
}
