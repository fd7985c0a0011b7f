/*
 * Stand-in for PictureSelector 2.x's com.luck.picture.lib.widget.PreviewViewPager (the served 2.7.3
 * is built on AndroidX's ViewPager): the support ViewPager of the preview screens.
 */
package com.luck.picture.lib.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class PreviewViewPager extends ViewPager {

    public PreviewViewPager(Context context) {
        super(context);
    }

    public PreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
