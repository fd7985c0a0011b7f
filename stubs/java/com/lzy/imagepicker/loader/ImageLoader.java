/*
 * Stand-in for lzy imagepicker's com.lzy.imagepicker.loader.ImageLoader (not served by Maven
 * Central): how the picker screens load a picture into an ImageView.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);
}
