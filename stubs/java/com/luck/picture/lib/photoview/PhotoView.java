/*
 * Stand-in for PictureSelector 2.x's com.luck.picture.lib.photoview.PhotoView (the served 2.7.3 is
 * AndroidX-only): the image view of a preview page (without the pinch zoom).
 */
package com.luck.picture.lib.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
