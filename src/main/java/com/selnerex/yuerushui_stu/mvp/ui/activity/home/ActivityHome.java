/*
 * Hosts the four main pages of the app in a paging container that cannot be swiped, so the bottom
 * tab views are the only way to switch pages. onCreate binds views, registers for events and reads
 * the "type" extra. It then builds the tab and page lists, both in the same index order, and
 * attaches the page listener that keeps one tab highlighted. Clicks on tabs, and an integer event,
 * move the pager to a page. The listener then syncs the tab highlight. A pending "bookId" extra
 * opens that book's details on top once setup is done.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.ui.activity.bookdetails.ActivityBookDetailsNew;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.ViewPagerAdapter;
import com.selnerex.yuerushui_stu.mvp.ui.fragment.home.FragmentHomeCurriculm;
import com.selnerex.yuerushui_stu.mvp.ui.fragment.home.FragmentHomeFind;
import com.selnerex.yuerushui_stu.mvp.ui.fragment.home.FragmentHomeHomePage;
import com.selnerex.yuerushui_stu.mvp.ui.fragment.home.FragmentHomeMy;
import com.selnerex.yuerushui_stu.mvp.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.VersionInfo;

public class ActivityHome extends BaseActivity {

    @BindView(R.id.customViewPager_home)
    CustomViewPager mCustomViewPager;
    @BindView(R.id.ll_student)
    LinearLayout mLlStudent;
    @BindView(R.id.ll_space)
    LinearLayout mLlSpace;
    @BindView(R.id.ll_curriculum)
    LinearLayout mLlCurriculm;
    @BindView(R.id.ll_user_manage)
    LinearLayout mLlUserManage;

    /**
     * Tab views in page order: index i here must be the tab for page i in mFragments and for
     * setCurrentItem(i) in onViewClicked.
     */
    private List<LinearLayout> tabs;
    private List<Fragment> mFragments;

    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press is always more than 1500 ms after it.
     */
    private long firstTime = 0;
    /**
     * Page index requested by the "type" extra, or -1 when none was passed; it must be 0 to 3 for
     * the lookup in initPagerAndTabs.
     */
    private int fromIntent = -1;

    /**
     * Opens the home screen on page `type` (0 to 3, or -1 for the default first page).
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, ActivityHome.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Like launch, but also carries a book id that onCreate uses to open that book's details after
     * the home pages are set up.
     */
    public static void launchWithBook(Context context, int type, long bookId) {
        Intent intent = new Intent(context, ActivityHome.class);
        intent.putExtra("type", type);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        //Butterknife绑定
        ButterKnife.bind(this);
        //EventBus注册
        EventBus.getDefault().register(this);
        //获取Intent中传递过来的type
        fromIntent = getIntent().getIntExtra("type", -1);
        //基础初始化
        initPagerAndTabs();
        //设置View监听
        bindViews();
        // 获取Intent中传递过来的bookId
         long bookId = getIntent().getLongExtra("bookId", -1);
        // -1 is the default when the extra is absent, so only launchWithBook triggers the details
        // screen.
        if (bookId != -1 && savedInstanceState == null) {
            ActivityBookDetailsNew.startBookDetails(context, bookId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //EventBus解除注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes the pager. Only the value 4 is acted on, moving
     * back to the first page; other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Integer index) {
        if (index == 4) {
            mCustomViewPager.setCurrentItem(0, false);
        }
    }

    @OnClick({R.id.ll_student, R.id.ll_space, R.id.ll_curriculum, R.id.ll_user_manage})
    public void onViewClicked(View view) {
        // Page indices 0 to 3 match the order of tabs and mFragments; false switches without a
        // scroll animation.
        switch (view.getId()) {
            case R.id.ll_student:
                //首页
                mCustomViewPager.setCurrentItem(0, false);
                break;
            case R.id.ll_space:
                //发现
                mCustomViewPager.setCurrentItem(1, false);
                break;
            case R.id.ll_curriculum:
                // 课程
                mCustomViewPager.setCurrentItem(2, false);
                break;
            case R.id.ll_user_manage:
                // 我的
                mCustomViewPager.setCurrentItem(3, false);
                break;
        }
    }

    /**
     * 主页面两次返回退出应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: the first press at t=10000 shows the hint, stores 10000 and returns without
            // calling super. A second press at t=11000 gives 1000, not over 1500, so the else
            // branch runs. A press at t=12000 instead gives 2000 and shows the hint again.
            if (System.currentTimeMillis() - firstTime > 1500L) {
                showToast("再按一次退出程序");
                firstTime = System.currentTimeMillis();
                return false;
            } else {
                // After this, the event still falls through to super.onKeyDown below.
                VersionInfo.exit();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    private void bindViews() {
        mCustomViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selects exactly one tab, the one at the new page's index, and clears the rest so
                // only one tab stays highlighted.
                if (tabs != null && tabs.size() > 0) {
                    for (int i = 0; i < tabs.size(); i++) {
                        if (i == position) {
                            tabs.get(i).setSelected(true);
                        } else {
                            tabs.get(i).setSelected(false);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 基础配置初始化
     */
    private void initPagerAndTabs() {
        // 初始化Tab集合
        tabs = new ArrayList<>();
        // The order added here fixes the index mapping used by onPageSelected and onViewClicked.
        tabs.add(mLlStudent);
        tabs.add(mLlSpace);
        tabs.add(mLlCurriculm);
        tabs.add(mLlUserManage);

        // 初始化Fragment集合
        mFragments = new ArrayList<>();
        mFragments.add(new FragmentHomeHomePage());
        mFragments.add(new FragmentHomeFind());
        mFragments.add(new FragmentHomeCurriculm());
        mFragments.add(new FragmentHomeMy());

        //设置不可滑动
        mCustomViewPager.setScroll(false);
        //初始化适配器
        ViewPagerAdapter customGeneralViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragments);
        mCustomViewPager.setAdapter(customGeneralViewPagerAdapter);
        // A limit equal to the page count (4) keeps all pages alive when switching, so each tab
        // keeps its state.
        mCustomViewPager.setOffscreenPageLimit(mFragments.size());
        //初始化选中样式
        if (fromIntent == -1) {
            mLlStudent.setSelected(true);
            mCustomViewPager.setCurrentItem(0, false);
        } else {
            // With fromIntent = 2 the pager opens on the third page and the third tab is
            // highlighted; a value outside 0 to 3 makes tabs.get throw.
            mCustomViewPager.setCurrentItem(fromIntent, false);
            tabs.get(fromIntent).setSelected(true);
        }
    }
}
