/*
 * Stand-in for lzy imagepicker's com.lzy.imagepicker.loader.ImageLoader under a renamed name (the
 * library is not served by Maven Central): a thin second name for that interface.
 */
package unnamed;

import com.lzy.imagepicker.loader.ImageLoader;

public interface PickerImageLoader extends ImageLoader {
}
