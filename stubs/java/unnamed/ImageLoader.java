package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Thin name for glide 4.9.0's {@link com.bumptech.glide.Glide#with}: every getter hands on to
 * Glide.with and returns Glide's own RequestManager.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }

    public static RequestManager from(Context context) {
        return Glide.with(context);
    }

    public static RequestManager withContext(Context context) {
        return Glide.with(context);
    }

    public static RequestManager withActivity(Activity activity) {
        return Glide.with(activity);
    }
}
