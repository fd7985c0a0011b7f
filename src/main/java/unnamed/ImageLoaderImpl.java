/*
 * Loads images into ImageViews with Glide: plain paths as local files, and preview sources either
 * as local files or as remote addresses with a placeholder.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.teldero.framework.R;

import java.io.File;

/**
 * 图片加载扩展实现
 */
public class ImageLoaderImpl implements PickerImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int maxWidth, int maxHeight) {
        Glide.with(activity).load(Uri.fromFile(new File(path))).into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String url, ImageView imageView, int maxWidth, int maxHeight) {
        // Only sources starting with /storage/ are read as files; any other string is handed to
        // Glide as is, showing ic_place_pic while loading and on failure.
        if (url.startsWith("/storage/")) {
            Glide.with(activity).load(Uri.fromFile(new File(url))).into(imageView);
        } else {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.ic_place_pic);
            options.error(R.drawable.ic_place_pic);

            Glide.with(activity).load(url).apply(options).into(imageView);
        }
    }
}
