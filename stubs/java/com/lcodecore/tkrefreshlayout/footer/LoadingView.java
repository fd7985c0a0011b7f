/*
 * Stand-in for TwinklingRefreshLayout's com.lcodecore.tkrefreshlayout.footer.LoadingView (not
 * served by Maven Central): a footer with a spinning progress indicator.
 */
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lcodecore.tkrefreshlayout.IBottomView;

public class LoadingView extends FrameLayout implements IBottomView {

    public LoadingView(Context context) {
        super(context);
        ProgressBar progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }
}
