/*
 * Connects ActivitySpecialTopicDetails to its layout. The constructor finds each required view in
 * the source tree, casts it to its field's type and stores it in the activity. For the five
 * clickable views it also keeps its own reference and sets a listener that forwards the clicked
 * view to the activity's single onViewClicked, which tells them apart by id. unbind reverses this:
 * it clears every view field on the activity, removes each listener and drops its own references.
 * It may be called at most once, because a second call finds target null and throws.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.specialtopic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivitySpecialTopicDetails_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind nulls it, which also marks the bindings as
     * cleared.
     */
    private ActivitySpecialTopicDetails target;

    /**
     * The clickable views are kept here, apart from the activity fields, so unbind can still
     * remove their listeners after those fields are nulled.
     */
    private View rightFunctionView;
    private View writeLeaveMessageView;
    private View writeLeaveMessage2View;
    private View seekToMoreView;
    private View functionLeftView;

    @UiThread
    public ActivitySpecialTopicDetails_ViewBinding(final ActivitySpecialTopicDetails target, View source) {
        this.target = target;

        View view;
        target.mTvCommonHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvCommonHeaderTitle'", TextView.class);
        // This view is both a field and a click target, so it is found once as a plain View, then
        // cast for the field and also given a listener.
        view = Utils.findRequiredView(source, R.id.tv_right_function, "field 'mTvLeaveMesage' and method 'onViewClicked'");
        target.mTvLeaveMesage = Utils.castView(view, R.id.tv_right_function, "field 'mTvLeaveMesage'", TextView.class);
        rightFunctionView = view;
        // Each listener passes the clicked view on, so one onViewClicked can switch on its id; the
        // same pattern repeats for the other clickable views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Display-only views need no listener, so they are stored only in the activity's fields.
        target.mRivImage = Utils.findRequiredViewAsType(source, R.id.riv_icon, "field 'mRivImage'", RoundedImageView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvSpecialTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_special_topic_title, "field 'mTvSpecialTopicTitle'", TextView.class);
        target.mRecyclerSpecialTopic = Utils.findRequiredViewAsType(source, R.id.recycler_special_topic, "field 'mRecyclerSpecialTopic'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_write_leave_message, "field 'mTvWriteLeaveMessage' and method 'onViewClicked'");
        target.mTvWriteLeaveMessage = Utils.castView(view, R.id.tv_write_leave_message, "field 'mTvWriteLeaveMessage'", TextView.class);
        writeLeaveMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mRecyclerLeaveMessage = Utils.findRequiredViewAsType(source, R.id.recycler_leave_message, "field 'mRecyclerLeaveMessage'", RecyclerView.class);
        target.mRlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'mRlMessage'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_write_leave_message2, "field 'mTvWriteLeaveMessage2' and method 'onViewClicked'");
        target.mTvWriteLeaveMessage2 = Utils.castView(view, R.id.tv_write_leave_message2, "field 'mTvWriteLeaveMessage2'", TextView.class);
        writeLeaveMessage2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.tv_seek_to_more, "field 'mTvSeekToMore' and method 'onViewClicked'");
        target.mTvSeekToMore = Utils.castView(view, R.id.tv_seek_to_more, "field 'mTvSeekToMore'", TextView.class);
        seekToMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The left header area has no field of its own; it is looked up only to receive the back
        // click.
        view = Utils.findRequiredView(source, R.id.rl_function_left, "method 'onViewClicked'");
        functionLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivitySpecialTopicDetails target = this.target;
        // target is read into a local and nulled before anything else, so a second unbind throws
        // instead of clearing the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields drops its hold on the views; any later use of them in the
        // activity sees null.
        target.mTvCommonHeaderTitle = null;
        target.mTvLeaveMesage = null;
        target.mRivImage = null;
        target.mTvContent = null;
        target.mTvSpecialTopicTitle = null;
        target.mRecyclerSpecialTopic = null;
        target.mTvWriteLeaveMessage = null;
        target.mRecyclerLeaveMessage = null;
        target.mRlMessage = null;
        target.mTvWriteLeaveMessage2 = null;
        target.mNestedScrollView = null;
        target.mTvSeekToMore = null;

        // Each stored click view has its listener removed, so the anonymous classes that capture
        // target are no longer reachable from the views.
        rightFunctionView.setOnClickListener(null);
        rightFunctionView = null;
        writeLeaveMessageView.setOnClickListener(null);
        writeLeaveMessageView = null;
        writeLeaveMessage2View.setOnClickListener(null);
        writeLeaveMessage2View = null;
        seekToMoreView.setOnClickListener(null);
        seekToMoreView = null;
        functionLeftView.setOnClickListener(null);
        functionLeftView = null;
    }
}
