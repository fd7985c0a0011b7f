/*
 * Binds the sign-in screen's views into fields of an ActivitySignIn and sends clicks on three of
 * them to its onViewClicked, then undoes all of it on unbind. The constructor looks up each view
 * in the given source view by resource id and stores it into the activity's fields. It also keeps
 * its own references to the three clickable views so unbind can detach their listeners later.
 * unbind can succeed only once after construction: it clears the stored target first, so a second
 * call hits the null guard and throws IllegalStateException.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements Unbinder so the owner can release the views through that interface alone; the target
 * stays held until unbind clears it.
 */
public class ActivitySignIn_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, and that null is the only thing the guard at the top of unbind
     * checks.
     */
    private ActivitySignIn target;

    /**
     * Kept only so unbind can remove the back view's click listener; the activity's own mIvBack
     * field is nulled separately.
     */
    private View viewFunctionLeft;

    /**
     * Same role as viewFunctionLeft, for the select view.
     */
    private View viewSelect;

    /**
     * The only reference to the sign-in button anywhere in this binding, since the activity has no
     * field for it.
     */
    private View viewSignIn;

    @UiThread
    public ActivitySignIn_ViewBinding(final ActivitySignIn target, View source) {
        this.target = target;

        View view;
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mRlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'mRlBar'", RelativeLayout.class);
        // The back view is both a field and a click target, so it is fetched once as a plain View,
        // then cast to ImageView for the field, and the same reference is saved for listener
        // removal.
        view = Utils.findRequiredView(source, R.id.tv_function_left, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.tv_function_left, "field 'mIvBack'", ImageView.class);
        viewFunctionLeft = view;
        // Forwards the clicked view unchanged to the activity's onViewClicked; all three clickable
        // views share that one handler, which receives the view itself to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_header_title, "field 'mTvTitle'", TextView.class);
        target.mTvSignScore = Utils.findRequiredViewAsType(source, R.id.tv_sign_score, "field 'mTvSignScore'", TextView.class);
        target.mTvSignDays = Utils.findRequiredViewAsType(source, R.id.tv_sign_days, "field 'mTvSignDays'", TextView.class);
        // The day, small-circle and date TextViews are bound one per id in day order 1 to 7;
        // adding a day means a new id, a new line here and a matching null in unbind.
        target.mTvDay1 = Utils.findRequiredViewAsType(source, R.id.tv_day1, "field 'mTvDay1'", TextView.class);
        target.mTvDay2 = Utils.findRequiredViewAsType(source, R.id.tv_day2, "field 'mTvDay2'", TextView.class);
        target.mTvDay3 = Utils.findRequiredViewAsType(source, R.id.tv_day3, "field 'mTvDay3'", TextView.class);
        target.mTvDay4 = Utils.findRequiredViewAsType(source, R.id.tv_day4, "field 'mTvDay4'", TextView.class);
        target.mTvDay5 = Utils.findRequiredViewAsType(source, R.id.tv_day5, "field 'mTvDay5'", TextView.class);
        target.mTvDay6 = Utils.findRequiredViewAsType(source, R.id.tv_day6, "field 'mTvDay6'", TextView.class);
        target.mTvDay7 = Utils.findRequiredViewAsType(source, R.id.tv_day7, "field 'mTvDay7'", TextView.class);
        target.mTvSmallCircleDay1 = Utils.findRequiredViewAsType(source, R.id.tv_small_circle_day1, "field 'mTvSmallCircleDay1'", TextView.class);
        target.mTvSmallCircleDay2 = Utils.findRequiredViewAsType(source, R.id.tv_small_circle_day2, "field 'mTvSmallCircleDay2'", TextView.class);
        target.mTvSmallCircleDay3 = Utils.findRequiredViewAsType(source, R.id.tv_small_circle_day3, "field 'mTvSmallCircleDay3'", TextView.class);
        target.mTvSmallCircleDay4 = Utils.findRequiredViewAsType(source, R.id.tv_small_circle_day4, "field 'mTvSmallCircleDay4'", TextView.class);
        target.mTvSmallCircleDay5 = Utils.findRequiredViewAsType(source, R.id.tv_small_circle_day5, "field 'mTvSmallCircleDay5'", TextView.class);
        target.mTvSmallCircleDay6 = Utils.findRequiredViewAsType(source, R.id.tv_small_circle_day6, "field 'mTvSmallCircleDay6'", TextView.class);
        target.mTvSmallCircleDay7 = Utils.findRequiredViewAsType(source, R.id.tv_small_circle_day7, "field 'mTvSmallCircleDay7'", TextView.class);
        target.mTvDate1 = Utils.findRequiredViewAsType(source, R.id.tv_date1, "field 'mTvDate1'", TextView.class);
        target.mTvDate2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'mTvDate2'", TextView.class);
        target.mTvDate3 = Utils.findRequiredViewAsType(source, R.id.tv_date3, "field 'mTvDate3'", TextView.class);
        target.mTvDate4 = Utils.findRequiredViewAsType(source, R.id.tv_date4, "field 'mTvDate4'", TextView.class);
        target.mTvDate5 = Utils.findRequiredViewAsType(source, R.id.tv_date5, "field 'mTvDate5'", TextView.class);
        target.mTvDate6 = Utils.findRequiredViewAsType(source, R.id.tv_date6, "field 'mTvDate6'", TextView.class);
        target.mTvDate7 = Utils.findRequiredViewAsType(source, R.id.tv_date7, "field 'mTvDate7'", TextView.class);
        target.mTvSignRule = Utils.findRequiredViewAsType(source, R.id.tv_sign_rule, "field 'mTvSignRule'", TextView.class);
        // Bound like the back view: one lookup feeds both the mTvSelect field and the saved
        // reference that gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'mTvSelect' and method 'onViewClicked'");
        target.mTvSelect = Utils.castView(view, R.id.tv_select, "field 'mTvSelect'", TextView.class);
        viewSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The sign-in button is bound for its click only, so nothing on the target is set here or
        // nulled for it in unbind; only viewSignIn holds it.
        view = Utils.findRequiredView(source, R.id.tv_sign_in, "method 'onViewClicked'");
        viewSignIn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads and clears this.target before any other work, so a repeat call finds null and
        // throws instead of touching the views again.
        ActivitySignIn target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here; the two lists must be kept in step
        // when views are added or removed.
        target.mAppBarLayout = null;
        target.mRlBar = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvSignScore = null;
        target.mTvSignDays = null;
        target.mTvDay1 = null;
        target.mTvDay2 = null;
        target.mTvDay3 = null;
        target.mTvDay4 = null;
        target.mTvDay5 = null;
        target.mTvDay6 = null;
        target.mTvDay7 = null;
        target.mTvSmallCircleDay1 = null;
        target.mTvSmallCircleDay2 = null;
        target.mTvSmallCircleDay3 = null;
        target.mTvSmallCircleDay4 = null;
        target.mTvSmallCircleDay5 = null;
        target.mTvSmallCircleDay6 = null;
        target.mTvSmallCircleDay7 = null;
        target.mTvDate1 = null;
        target.mTvDate2 = null;
        target.mTvDate3 = null;
        target.mTvDate4 = null;
        target.mTvDate5 = null;
        target.mTvDate6 = null;
        target.mTvDate7 = null;
        target.mTvSignRule = null;
        target.mTvSelect = null;

        // Listeners are removed through the saved views rather than the target's fields, because
        // the sign-in button has no field and the others were just nulled above.
        viewFunctionLeft.setOnClickListener(null);
        viewFunctionLeft = null;
        viewSelect.setOnClickListener(null);
        viewSelect = null;
        viewSignIn.setOnClickListener(null);
        viewSignIn = null;
    }
}
