/*
 * Connects the search activity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields and routes clicks on the clear button, back area, search
 * button and delete icon to onViewClicked. The four clickable views are also kept here so unbind
 * can remove their listeners. unbind then nulls every bound field and can succeed only once; a
 * second call throws IllegalStateException.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the activity as target until unbind; the four View fields exist only so unbind can detach
 * their click listeners.
 */
public class ActivityBookSearchNew_ViewBinding implements Unbinder {
    private ActivityBookSearchNew target;

    private View clearSearchView;
    private View functionLeftView;
    private View searchView;
    private View deleteView;

    /**
     * Runs on the UI thread with the inflated root view; the activity's view fields are usable
     * only after this constructor returns.
     */
    @UiThread
    public ActivityBookSearchNew_ViewBinding(ActivityBookSearchNew target, View view) {
        this.target = target;
        target.mEtSearch = Utils.findRequiredViewAsType(view, R.id.etSearch, "field 'mEtSearch'", AppCompatEditText.class);
        // The clear button is both a field and a click target, so it is found once as a plain
        // View, cast for the field and kept for unbind.
        View clearSearch = Utils.findRequiredView(view, R.id.btn_clear_search, "field 'mBtnClearSearch' and method 'onViewClicked'");
        target.mBtnClearSearch = Utils.castView(clearSearch, R.id.btn_clear_search, "field 'mBtnClearSearch'", Button.class);
        clearSearchView = clearSearch;
        // Each click listener passes on the clicked view, so onViewClicked can choose the action
        // by its id.
        clearSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mSvSearchContainer = Utils.findRequiredViewAsType(view, R.id.sv_search_container, "field 'mSvSearchContainer'", ScrollView.class);
        target.mFlowlayoutTags = Utils.findRequiredViewAsType(view, R.id.flowlayout_sort, "field 'mFlowlayoutTags'", TagFlowLayout.class);
        target.mLlSortContainer = Utils.findRequiredViewAsType(view, R.id.ll_sort_container, "field 'mLlSortContainer'", LinearLayout.class);
        target.mFlowlayoutHot = Utils.findRequiredViewAsType(view, R.id.flowlayout_hot, "field 'mFlowlayoutHot'", TagFlowLayout.class);
        target.mLlHotContainer = Utils.findRequiredViewAsType(view, R.id.ll_hot_container, "field 'mLlHotContainer'", LinearLayout.class);
        target.mFlowlayoutHistory = Utils.findRequiredViewAsType(view, R.id.flowlayout_history, "field 'mFlowlayoutHistory'", TagFlowLayout.class);
        target.mLlHistoryContainer = Utils.findRequiredViewAsType(view, R.id.ll_history_container, "field 'mLlHistoryContainer'", LinearLayout.class);
        target.mRecyclerSearchResult = Utils.findRequiredViewAsType(view, R.id.recycler_search_result, "field 'mRecyclerSearchResult'", RecyclerView.class);
        target.mLlNoData = Utils.findRequiredViewAsType(view, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
        // The back area, search button and delete icon have no fields; they are looked up only to
        // attach clicks and are kept for unbind.
        View functionLeft = Utils.findRequiredView(view, R.id.rl_function_left, "method 'onViewClicked'");
        functionLeftView = functionLeft;
        functionLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View search = Utils.findRequiredView(view, R.id.tv_search, "method 'onViewClicked'");
        searchView = search;
        search.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View delete = Utils.findRequiredView(view, R.id.iv_delete, "method 'onViewClicked'");
        deleteView = delete;
        delete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before anything else, so a second unbind throws instead of nulling the
        // fields twice.
        ActivityBookSearchNew target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to its views; any later use of them
        // in the activity would hit null.
        target.mEtSearch = null;
        target.mBtnClearSearch = null;
        target.mSvSearchContainer = null;
        target.mFlowlayoutTags = null;
        target.mLlSortContainer = null;
        target.mFlowlayoutHot = null;
        target.mLlHotContainer = null;
        target.mFlowlayoutHistory = null;
        target.mLlHistoryContainer = null;
        target.mRecyclerSearchResult = null;
        target.mLlNoData = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // back into the activity.
        clearSearchView.setOnClickListener(null);
        clearSearchView = null;
        functionLeftView.setOnClickListener(null);
        functionLeftView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
