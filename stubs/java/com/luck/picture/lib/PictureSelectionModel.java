/*
 * Stand-in for PictureSelector 2.x's com.luck.picture.lib.PictureSelectionModel (the served 2.7.3
 * is AndroidX-only): the picker options; forResult starts PictureSelectorActivity with them and
 * openExternalPreview shows a list of pictures.
 */
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Gathers picker options through chained setters and turns them into intent extras for
 * PictureSelectorActivity, in the mode its PictureSelector chose or, for openExternalPreview, in
 * preview mode.
 */
public class PictureSelectionModel {

    private final PictureSelector selector;
    private final int mode;
    private final int chooseMode;
    private int theme;
    private int maxSelectNum = 9;
    private int minSelectNum;
    private int imageSpanCount = 4;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean previewImage;
    private boolean previewVideo;
    private boolean enablePreviewAudio;
    private boolean isCamera = true;
    private boolean zoomAnim;
    private boolean enableCrop;
    private boolean compress;
    private boolean synOrAsy;
    private boolean previewEggs;
    private int overrideWidth;
    private int overrideHeight;
    private List<LocalMedia> selectionMedia;
    private int videoMaxSecond;
    private int cropCompressQuality;
    private int minimumCompressSize;
    private int videoQuality;
    private int recordVideoSecond;

    PictureSelectionModel(PictureSelector selector, int mode, int chooseMode) {
        this.selector = selector;
        this.mode = mode;
        this.chooseMode = chooseMode;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        this.theme = themeStyleId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
        return this;
    }

    /** PictureConfig.SINGLE or MULTIPLE. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        this.previewImage = enable;
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        this.previewVideo = enable;
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        this.enablePreviewAudio = enable;
        return this;
    }

    /** Whether the gallery offers a camera button. */
    public PictureSelectionModel isCamera(boolean isCamera) {
        this.isCamera = isCamera;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        this.zoomAnim = zoomAnim;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        this.synOrAsy = synOrAsy;
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        this.previewEggs = previewEggs;
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        this.overrideWidth = width;
        this.overrideHeight = height;
        return this;
    }

    /** The media already picked; the gallery starts with them selected. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        this.selectionMedia = selectionMedia;
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int videoMaxSecond) {
        this.videoMaxSecond = videoMaxSecond;
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int quality) {
        this.cropCompressQuality = quality;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        this.minimumCompressSize = kb;
        return this;
    }

    public PictureSelectionModel videoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int recordVideoSecond) {
        this.recordVideoSecond = recordVideoSecond;
        return this;
    }

    /**
     * Only the mode, kind, theme, min and max, selection mode, camera flag, record and
     * video-length limits and the preselected media reach the activity; options such as
     * enableCrop, compress, glideOverride or imageSpanCount are only stored, so, unlike the
     * library, this stub never crops, compresses or resizes what it returns.
     */
    public void forResult(int requestCode) {
        Intent intent = new Intent(selector.getActivity(), PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_MODE, mode)
                .putExtra(PictureSelectorActivity.EXTRA_CHOOSE_MODE, chooseMode)
                .putExtra(PictureSelectorActivity.EXTRA_THEME, theme)
                .putExtra(PictureSelectorActivity.EXTRA_MAX, maxSelectNum)
                .putExtra(PictureSelectorActivity.EXTRA_MIN, minSelectNum)
                .putExtra(PictureSelectorActivity.EXTRA_SELECTION_MODE, selectionMode)
                .putExtra(PictureSelectorActivity.EXTRA_CAMERA, isCamera)
                .putExtra(PictureSelectorActivity.EXTRA_RECORD_SECONDS, recordVideoSecond)
                .putExtra(PictureSelectorActivity.EXTRA_VIDEO_MAX_SECOND, videoMaxSecond)
                .putParcelableArrayListExtra(PictureSelectorActivity.EXTRA_SELECTED, PictureSelector.copy(selectionMedia));
        selector.startForResult(intent, requestCode);
    }

    public void openExternalPreview(int position, List<LocalMedia> medias) {
        Intent intent = new Intent(selector.getActivity(), PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_MODE, PictureSelectorActivity.MODE_PREVIEW)
                .putExtra(PictureSelectorActivity.EXTRA_THEME, theme)
                .putExtra(PictureSelectorActivity.EXTRA_POSITION, position)
                .putParcelableArrayListExtra(PictureSelectorActivity.EXTRA_SELECTED, PictureSelector.copy(medias));
        selector.start(intent);
    }
}
