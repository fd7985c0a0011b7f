/*
 * Stand-in for PictureSelector 2.x's com.luck.picture.lib.PictureSelector (the served 2.7.3 is
 * AndroidX-only): opens the picker from an activity or a support fragment, whose onActivityResult
 * then gets the picks; obtainMultipleResult reads them from the result Intent.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activity or support fragment that opens the picker, so each picker screen is started
 * from the fragment when one was given and its result comes back to it.
 */
public final class PictureSelector {

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /** chooseMode: PictureMimeType.ofAll()/ofImage()/ofVideo()/ofAudio(). */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, PictureSelectorActivity.MODE_GALLERY, chooseMode);
    }

    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(this, PictureSelectorActivity.MODE_CAMERA, chooseMode);
    }

    /** For openExternalPreview, with the preview's theme. */
    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(this, PictureSelectorActivity.MODE_PREVIEW, 0).theme(themeStyleId);
    }

    /**
     * In this stub the video is not played, only its path is shown (see showFile), whereas the
     * library opens a player; externalPictureAudio likewise shows just the path.
     */
    public void externalPictureVideo(String path) {
        start(new Intent(activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_MODE, PictureSelectorActivity.MODE_VIDEO)
                .putExtra(PictureSelectorActivity.EXTRA_PATH, path));
    }

    public void externalPictureAudio(String path) {
        start(new Intent(activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_MODE, PictureSelectorActivity.MODE_AUDIO)
                .putExtra(PictureSelectorActivity.EXTRA_PATH, path));
    }

    /** The picks of a result Intent; empty when there are none. */
    public static ArrayList<LocalMedia> obtainMultipleResult(Intent data) {
        if (data != null) {
            ArrayList<LocalMedia> result = data.getParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
            if (result != null) {
                return result;
            }
        }
        return new ArrayList<>();
    }

    Activity getActivity() {
        return activity;
    }

    void start(Intent intent) {
        if (fragment != null) {
            fragment.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    static ArrayList<LocalMedia> copy(List<LocalMedia> list) {
        return list == null ? new ArrayList<LocalMedia>() : new ArrayList<>(list);
    }
}
