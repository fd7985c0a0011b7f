package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Thin name for glide 4.9.0's {@link com.bumptech.glide.request.RequestOptions}: built, like
 * RequestOptions, on BaseRequestOptions, so its setters return ImageRequestOptions and it is
 * passed to RequestBuilder.apply; cacheStrategy hands on to diskCacheStrategy.
 */
public class ImageRequestOptions extends BaseRequestOptions<ImageRequestOptions> {

    public ImageRequestOptions cacheStrategy(DiskCacheStrategy strategy) {
        return diskCacheStrategy(strategy);
    }
}
