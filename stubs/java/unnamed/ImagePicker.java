/*
 * Stand-in for lzy imagepicker's ImagePicker under a renamed name (the library is not served by
 * Maven Central): a thin subclass of com.lzy.imagepicker.ImagePicker, reached by getInstance() or
 * its obfuscated name a().
 */
package unnamed;

public class ImagePicker extends com.lzy.imagepicker.ImagePicker {

    private static ImagePicker instance;

    public static ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    /** getInstance under its obfuscated name. */
    public static ImagePicker a() {
        return getInstance();
    }
}
