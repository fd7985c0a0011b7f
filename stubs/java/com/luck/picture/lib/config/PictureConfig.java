/*
 * Stand-in for PictureSelector 2.x's com.luck.picture.lib.config.PictureConfig (the served 2.7.3 is
 * AndroidX-only): selection modes, the request code and the media type codes.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    public static final int CHOOSE_REQUEST = 188;

    /** The result extra holding the picked LocalMedia list. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
