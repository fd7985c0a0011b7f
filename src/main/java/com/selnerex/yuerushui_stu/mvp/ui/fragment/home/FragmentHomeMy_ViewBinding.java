/*
 * Wires FragmentHomeMy's views in ButterKnife's generated-binding form, which ButterKnife.bind in
 * the fragment's initView instantiates. The constructor finds each required view in the inflated
 * layout, stores typed views into the fragment's fields, and gives the eighteen clickable views a
 * listener that forwards to onViewClicked. Those eighteen views are also kept in this object's own
 * fields so unbind can detach them. The fragment calls unbind once, in onDestroyView; it clears
 * the fragment's fields and every listener and throws if called again.
 */
package com.selnerex.yuerushui_stu.mvp.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FragmentHomeMy_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind call is detected.
     */
    private FragmentHomeMy target;

    /**
     * Each of these fields holds a view that received a click listener, so unbind can remove it.
     * Views bound only to fields need no entry here.
     */
    private View beforeLoginView;
    private View imageUserView;
    private View setIconView;
    private View vipContainerView;
    private View messageNoticeView;
    private View arrowPhotoView;
    private View signView;
    private View footprintView;
    private View collectionView;
    private View growingMyView;
    private View familyRecordView;
    private View readSpaceView;
    private View accountIntegralView;
    private View aboutUsView;
    private View integralsContainerView;
    private View publicBenefitView;
    private View notesContainerView;
    private View bookLibraryView;

    /**
     * Annotated for the UI thread because it touches views and sets listeners. findRequiredView
     * throws if an id is missing from source, and the quoted description names the affected field
     * or method. Removing any of these ids from the layout therefore fails at bind time rather
     * than on first use.
     */
    @UiThread
    public FragmentHomeMy_ViewBinding(final FragmentHomeMy target, View source) {
        this.target = target;

        View view;
        // findRequiredView followed by castView is used when a view is both a field and a click
        // target. The untyped view is kept for the listener and the typed cast goes to the
        // fragment.
        view = Utils.findRequiredView(source, R.id.tv_before_login, "field 'mTvBeforeLogin' and method 'onViewClicked'");
        target.mTvBeforeLogin = Utils.castView(view, R.id.tv_before_login, "field 'mTvBeforeLogin'", TextView.class);
        beforeLoginView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not start
        // the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Field-only views use findRequiredViewAsType, which finds and casts in one call and
        // attaches no listener.
        target.mLlAfterLogin = Utils.findRequiredViewAsType(source, R.id.ll_after_login, "field 'mLlAfterLogin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.image_user, "field 'mImageUser' and method 'onViewClicked'");
        target.mImageUser = Utils.castView(view, R.id.image_user, "field 'mImageUser'", RoundedImageView.class);
        imageUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'mTvUserName'", TextView.class);
        target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
        // The settings icon is both a field and a click target; the fragment also reads its
        // position to place the guide highlight.
        view = Utils.findRequiredView(source, R.id.iv_my_set, "field 'mIvSet' and method 'onViewClicked'");
        target.mIvSet = Utils.castView(view, R.id.iv_my_set, "field 'mIvSet'", ImageView.class);
        setIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_vip_container, "field 'mLlVipContainer' and method 'onViewClicked'");
        target.mLlVipContainer = Utils.castView(view, R.id.ll_vip_container, "field 'mLlVipContainer'", LinearLayout.class);
        vipContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvIntegrals = Utils.findRequiredViewAsType(source, R.id.tv_integrals, "field 'mTvIntegrals'", TextView.class);
        target.mTvPublicBenefit = Utils.findRequiredViewAsType(source, R.id.tv_public_benefit, "field 'mTvPublicBenefit'", TextView.class);
        target.mTvNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'mTvNotes'", TextView.class);
        target.mLlLoginIntegralsContainer = Utils.findRequiredViewAsType(source, R.id.ll_login_integrals_container, "field 'mLlLoginIntegralsContainer'", LinearLayout.class);
        target.mTvGradeBenefit = Utils.findRequiredViewAsType(source, R.id.tv_grade_benefit, "field 'mTvGradeBenefit'", TextView.class);
        // From here on the views are click targets only. The fragment holds no field for them, so
        // no cast is made and only the listener field keeps them.
        view = Utils.findRequiredView(source, R.id.iv_my_message_notice, "method 'onViewClicked'");
        messageNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_arrow_photo, "method 'onViewClicked'");
        arrowPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sign, "method 'onViewClicked'");
        signView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_footprint, "method 'onViewClicked'");
        footprintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onViewClicked'");
        collectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_growing_my, "method 'onViewClicked'");
        growingMyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_familyRecord_my, "method 'onViewClicked'");
        familyRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_readSpace_my, "method 'onViewClicked'");
        readSpaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This listener reaches the onViewClicked case that only shows the look-forward toast.
        view = Utils.findRequiredView(source, R.id.rl_accountIntegral_my, "method 'onViewClicked'");
        accountIntegralView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onViewClicked'");
        aboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_integrals_container, "method 'onViewClicked'");
        integralsContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_public_benefit_container, "method 'onViewClicked'");
        publicBenefitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_notes_container, "method 'onViewClicked'");
        notesContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_book_library, "method 'onViewClicked'");
        bookLibraryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * target is moved to a local and cleared before any other work, so a repeated call reaches the
     * IllegalStateException instead of a null dereference. CallSuper requires subclasses that
     * override this to call it.
     */
    @Override
    @CallSuper
    public void unbind() {
        FragmentHomeMy target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields lets the destroyed view tree be collected while the
        // fragment object itself lives on, for example in a pager.
        target.mTvBeforeLogin = null;
        target.mLlAfterLogin = null;
        target.mImageUser = null;
        target.mTvUserName = null;
        target.mTvAge = null;
        target.mIvSet = null;
        target.mRlRoot = null;
        target.mLlVipContainer = null;
        target.mTvIntegrals = null;
        target.mTvPublicBenefit = null;
        target.mTvNotes = null;
        target.mLlLoginIntegralsContainer = null;
        target.mTvGradeBenefit = null;
        // Each anonymous listener captures target, so leaving it on its view would keep the
        // fragment reachable from the old view tree. Each listener is cleared before its view
        // reference is dropped.
        beforeLoginView.setOnClickListener(null);
        beforeLoginView = null;
        imageUserView.setOnClickListener(null);
        imageUserView = null;
        setIconView.setOnClickListener(null);
        setIconView = null;
        vipContainerView.setOnClickListener(null);
        vipContainerView = null;
        messageNoticeView.setOnClickListener(null);
        messageNoticeView = null;
        arrowPhotoView.setOnClickListener(null);
        arrowPhotoView = null;
        signView.setOnClickListener(null);
        signView = null;
        footprintView.setOnClickListener(null);
        footprintView = null;
        collectionView.setOnClickListener(null);
        collectionView = null;
        growingMyView.setOnClickListener(null);
        growingMyView = null;
        familyRecordView.setOnClickListener(null);
        familyRecordView = null;
        readSpaceView.setOnClickListener(null);
        readSpaceView = null;
        accountIntegralView.setOnClickListener(null);
        accountIntegralView = null;
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;
        integralsContainerView.setOnClickListener(null);
        integralsContainerView = null;
        publicBenefitView.setOnClickListener(null);
        publicBenefitView = null;
        notesContainerView.setOnClickListener(null);
        notesContainerView = null;
        bookLibraryView.setOnClickListener(null);
        bookLibraryView = null;
    }
}
