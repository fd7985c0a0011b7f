/*
 * Binds the preview screen's views into the activity's fields and routes clicks on the back button
 * to onViewClicked. unbind clears the fields and that listener, and refuses a second call.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.preview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.luck.picture.lib.widget.PreviewViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityPicturePreview_ViewBinding implements Unbinder {
    private ActivityPicturePreview target;

    /**
     * Kept so that unbind can remove its click listener.
     */
    private View backView;

    @UiThread
    public ActivityPicturePreview_ViewBinding(ActivityPicturePreview target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
        // Cast to ImageButton to match the field's type.
        target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mPictureTitle = Utils.findRequiredViewAsType(source, R.id.picture_title, "field 'mPictureTitle'", TextView.class);
        target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
        target.mPreviewPager = Utils.findRequiredViewAsType(source, R.id.preview_pager, "field 'mPreviewPager'", PreviewViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityPicturePreview target = this.target;
        // Thrown when unbind runs after the bindings were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftBack = null;
        target.mPictureTitle = null;
        target.mRlTitle = null;
        target.mPreviewPager = null;

        // Detaching the listener stops the button from calling into the cleared activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
