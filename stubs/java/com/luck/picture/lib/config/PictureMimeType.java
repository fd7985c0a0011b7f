/*
 * Stand-in for PictureSelector 2.x's com.luck.picture.lib.config.PictureMimeType (the served 2.7.3
 * is AndroidX-only): the choose modes and the media type of a MIME type string.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofVideo() {
        return PictureConfig.TYPE_VIDEO;
    }

    public static int ofAudio() {
        return PictureConfig.TYPE_AUDIO;
    }

    /** The media type of a MIME type: TYPE_VIDEO for video/*, TYPE_AUDIO for audio/*, else TYPE_IMAGE. */
    public static int isPictureType(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return PictureConfig.TYPE_VIDEO;
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return PictureConfig.TYPE_AUDIO;
        }
        return PictureConfig.TYPE_IMAGE;
    }

    /** 1 for a picture, 2 for a video, 3 for audio. */
    public static int pictureToVideo(String pictureType) {
        return isPictureType(pictureType);
    }
}
