package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Thin name for glide 4.9.0's {@link com.bumptech.glide.load.engine.DiskCacheStrategy} constants:
 * LOCAL_RESOURCE keeps the decoded resource (DiskCacheStrategy.RESOURCE), STANDARD is Glide's
 * default choice (DiskCacheStrategy.AUTOMATIC).
 */
public final class CacheStrategy {

    public static final DiskCacheStrategy LOCAL_RESOURCE = DiskCacheStrategy.RESOURCE;
    public static final DiskCacheStrategy STANDARD = DiskCacheStrategy.AUTOMATIC;

    private CacheStrategy() {
    }
}
