/*
 * Stand-in for lzy imagepicker's com.lzy.imagepicker.view.CropImageView (not served by Maven
 * Central): only its crop Style, which the code also reaches through the obfuscated field c.
 */
package com.lzy.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    /** The Style enum under its obfuscated name: callers read c.CIRCLE. */
    public static final Style c = Style.RECTANGLE;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
