/*
 * Fragment showing the read-report layout; initView does nothing, so the screen is just the
 * inflated layout without data.
 */
package com.selnerex.yuerushui_stu.mvp.ui.fragment.bookshelf;

import android.view.View;

import com.teldero.framework.frame.BaseFragment;
import com.selnerex.yuerushui_stu.R;

public class FragmentReadReport extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_read_report;
    }

    @Override
    protected void initView(View view) {

    }
}
