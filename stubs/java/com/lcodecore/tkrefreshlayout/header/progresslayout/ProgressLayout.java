/*
 * Stand-in for TwinklingRefreshLayout's
 * com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout (not served by Maven Central):
 * a header with a progress indicator, shown while the layout refreshes.
 */
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lcodecore.tkrefreshlayout.IHeaderView;

public class ProgressLayout extends FrameLayout implements IHeaderView {

    private int[] colors;

    public ProgressLayout(Context context) {
        super(context);
        ProgressBar progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** The colours the spinner cycles through. */
    public void setColorSchemeColors(int... colors) {
        this.colors = colors;
    }

    @Override
    public View getView() {
        return this;
    }
}
