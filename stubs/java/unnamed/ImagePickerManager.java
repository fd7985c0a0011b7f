/*
 * Stand-in for lzy imagepicker's ImagePicker under a second renamed name (the library is not
 * served by Maven Central): a thin subclass of com.lzy.imagepicker.ImagePicker.
 */
package unnamed;

public class ImagePickerManager extends com.lzy.imagepicker.ImagePicker {

    private static ImagePickerManager instance;

    public static ImagePickerManager getInstance() {
        if (instance == null) {
            instance = new ImagePickerManager();
        }
        return instance;
    }
}
