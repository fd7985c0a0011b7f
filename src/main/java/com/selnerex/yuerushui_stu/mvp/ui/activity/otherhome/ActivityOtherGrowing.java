/*
 * Shows another child's growth records grouped into tabs. onCreate reads the owner id, creates the
 * presenter and requests the groups. showDynamicSorts then turns each returned group into a tab
 * title plus a FragmentGrowing page. The ViewPager and TabLayout are configured only through
 * initViewPager, once those lists are filled. The presenter field is set only through
 * setPresenter, so the presenter constructor must register itself before loadDynamicSorts is
 * called.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.otherhome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanDynamicSort;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterViewPager;
import com.selnerex.yuerushui_stu.mvp.ui.fragment.growing.FragmentGrowing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.UserSession;
import unnamed.DynamicSortContract;
import unnamed.DynamicSortPresenter;

public class ActivityOtherGrowing extends BaseActivity implements DynamicSortContract.DynamicSortContractView {
    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private AdapterViewPager pagerAdapter;
    DynamicSortContract.DynamicSortContractPresenter presenter;
    /**
     * fragments and tabTitles are filled in the same loop, so entry i of each belongs to the same
     * group.
     */
    private List<Fragment> fragments;
    private ArrayList<String> tabTitles;
    private long ownerId;
    private int currentTab = 0;
    private int pageSize = 10;
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_growing);
        ButterKnife.bind(this);
        initView();
        // Must be read before bindViews runs on the next lines, since its request params include
        // ownerId; it is -1 when the key_id extra is absent.
        ownerId = getIntent().getLongExtra("key_id", -1L);
        new DynamicSortPresenter(this);
        presenter.loadDynamicSorts(bindViews());
    }

    public static void start(Context context, long childrenId) {
        Intent intent = new Intent(context, ActivityOtherGrowing.class);
        intent.putExtra("key_id", childrenId);
        context.startActivity(intent);
    }

    /**
     * Builds the group-list request params from ownerId, the visitor's children id, page and
     * pageSize; it touches no views.
     */
    private Map<String, Object> bindViews() {
        Map<String, Object> params = new HashMap<>();
        params.put("ownerId", ownerId);
        params.put("visitorId", UserSession.currentUser.getChildrenId());
        params.put("page", page);
        params.put("limit", pageSize);
        return params;
    }

    private void initView() {
        mTvCommonHeaderTitle.setText("TA的成长");
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    private void initViewPager() {
        pagerAdapter = new AdapterViewPager(getSupportFragmentManager(), fragments, tabTitles);
        mViewPager.setAdapter(pagerAdapter);
        // The off-screen limit equals the number of pages, so every tab's fragment is kept alive
        // once created; for example, 5 groups keep all 5 pages around.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mTabLayout.setupWithViewPager(mViewPager); // 实现tabLayout和ViewPager之间的联动
        mViewPager.setCurrentItem(currentTab);
    }

    @OnClick(R.id.rl_function_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showLoading(boolean visible) {
        showLoading2(visible);
    }

    @Override
    public void showDynamicSorts(boolean success, List<BeanDynamicSort> sorts, String error) {
        if (success) {
            // A successful but empty reply sets up no pager and shows no empty state, leaving the
            // tab area blank.
            if (sorts != null && sorts.size() > 0) {
                for (int i = 0; i < sorts.size(); i++) {
                    tabTitles.add(sorts.get(i).dynamicTag);
                    fragments.add(FragmentGrowing.newInstance(sorts.get(i).dynamics, ownerId, sorts.get(i).dynamicTag));
                }
                // Example: 5 groups make the tabs scrollable, while 4 or fewer share the bar's
                // width in fixed mode.
                if (sorts.size() > 4) {
                    mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                } else {
                    mTabLayout.setTabMode(TabLayout.MODE_FIXED);
                }
                initViewPager();
            }
        } else {
            showToast(error);
        }
    }

    @Override
    public void setPresenter(DynamicSortContract.DynamicSortContractPresenter presenter) {
        this.presenter = presenter;
    }
}
