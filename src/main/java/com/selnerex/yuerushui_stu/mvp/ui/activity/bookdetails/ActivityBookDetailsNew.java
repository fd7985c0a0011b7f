/*
 * Book detail screen: it reads a book id from the launching intent, checks for a network, builds
 * two tabs and asks the presenter for the book. It uses the logged-in user's child id when there
 * is a user. Presenter replies land in onBookLoaded, onBookRefreshed and onCollectionChanged,
 * which fill the header, post the bean on the event bus, and set how the favourite icon and note
 * button look. The collected and published flags are set from the loaded book and flipped by taps.
 * They are shared by the click handler, the reply callbacks and the collapsing-bar listener that
 * recolours the header icons.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.bookdetails;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.CommonBaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;
import com.selnerex.yuerushui_stu.mvp.ui.activity.experence.ActivityBookPublishExperenceNew;
import com.selnerex.yuerushui_stu.mvp.ui.activity.experence.ActivityMyExperenceNew;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.login.ActivityLoginNew;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterViewPager;
import com.selnerex.yuerushui_stu.mvp.ui.fragment.bookdetails.FragmentBookDetais;
import com.selnerex.yuerushui_stu.mvp.ui.fragment.bookdetails.FragmentBookRecomendDetais;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.UserHolder;
import unnamed.BookContract;
import unnamed.BookPresenter;
import unnamed.CommonUtils;
import unnamed.ShareUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.NetworkUtils;
import com.bumptech.glide.Glide;

public class ActivityBookDetailsNew extends CommonBaseActivity implements BookContract.BookViewContract {

    /**
     * Assigned only through setPresenter; the loads below rely on the BookPresenter constructor
     * having called it.
     */
    BookContract.BookPresenterContract presenter;

    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_collection)
    ImageView mIvCollection;
    @BindView(R.id.iv_shared)
    ImageView mIvShared;
    @BindView(R.id.rl_bar)
    RelativeLayout mRlBar;
    @BindView(R.id.iv_book_cover)
    ImageView mIvBookCover;
    @BindView(R.id.tv_book_name)
    TextView mTvBookName;
    @BindView(R.id.tv_recomendPerson)
    TextView mTvRecomendPerson;
    @BindView(R.id.tv_book_author)
    TextView mTvBookAuthor;
    @BindView(R.id.btn_writeExperence)
    TextView mBtnWriteExperence;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private AdapterViewPager pagerAdapter;

    private List<Fragment> fragments;
    private List<String> titles;

    private BeanBook book;
    /**
     * Tab shown first when the pager is built; 0 is the details tab.
     */
    private int currentTab = 0;
    /**
     * Stays -1 until onCreate reads the intent extra, which also defaults to -1 when absent.
     */
    private long bookId = -1;

    /**
     * Mirrors the book's favourite state; a tap flips it before the request so that
     * onCollectionChanged can draw the new icon.
     */
    private boolean collected = false;
    /**
     * True once the loaded book reports a published note; it switches the note button between
     * writing a note and viewing notes.
     */
    private boolean published = false;

    /**
     * 进入该页面
     */
    public static void startBookDetails(Context context, long bookId) {
        Intent intent = new Intent(context, ActivityBookDetailsNew.class);
        // With CLEAR_TOP, if this screen is already in the task, the activities above it are
        // closed; the id travels in the bookId extra that onCreate reads.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_details_new);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent receives posts only while the
        // screen exists.
        EventBus.getDefault().register(this);

        bookId = getIntent().getLongExtra("bookId", -1);

        // Attached before the network check, so the header reacts to scrolling even in the error
        // state.
        setupAppBarListener();

        if (NetworkUtils.isWifiConnected() || NetworkUtils.isMobileConnected()) {
            // Tabs are rebuilt with new fragments on every online attempt, including retries.
            bindViews();
            new BookPresenter(this);

            // Logged-in users load through loadBook with their child id; guests use loadBookById
            // with the book id alone.
            if (UserHolder.currentUser != null) {
                presenter.loadBook(bookId, UserHolder.currentUser.getChildrenId());
            } else {
                presenter.loadBookById(bookId);
            }
        } else {
            showState(ViewState.ERROR, "无网络", "");
        }

        // Retry repeats the online branch above; without a network it only shows a message and
        // leaves the state view as it is.
        setListener(new StateListener() {
            @Override
            public void onRetry() {
                if (NetworkUtils.isWifiConnected() || NetworkUtils.isMobileConnected()) {
                    bindViews();
                    new BookPresenter(ActivityBookDetailsNew.this);

                    if (UserHolder.currentUser != null) {
                        presenter.loadBook(bookId, UserHolder.currentUser.getChildrenId());
                    } else {
                        presenter.loadBookById(bookId);
                    }
                } else {
                    showMessage(getResources().getString(R.string.str_no_net_show));
                }
            }

            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onClose() {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Integer result) {
        // Only the integer 2 triggers a reload with the current child id; other values are
        // ignored.
        if (2 == result) {
            //刷新数据
            presenter.loadBook(bookId, UserHolder.currentUser.getChildrenId());
        }
    }

    @OnClick({R.id.iv_shared, R.id.tv_function_left, R.id.iv_collection, R.id.btn_writeExperence})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shared:
                // Sharing needs a logged-in user and a loaded book. A guest is sent to login, and
                // a logged-in tap before the book loads does nothing.
                if (UserHolder.currentUser != null) {
                    if (null != book) {
                        ShareUtils.shareBook(book, context, activity);
                    }
                } else {
                    ActivityLoginNew.start(context, 0);
                }
                break;
            case R.id.tv_function_left:
                finish();
                break;
            case R.id.iv_collection:
                if (UserHolder.currentUser != null) {
                    // The flag flips before the request: if collected is false, a tap sets it
                    // true, and on success onCollectionChanged draws the red icon.
                    if (collected) {
                        collected = false;
                    } else {
                        collected = true;
                    }
                    // The same call is sent whether the book is being added to favourites or
                    // removed.
                    presenter.toggleFavorite(bookId, UserHolder.currentUser.getChildrenId());
                } else {
                    ActivityLoginNew.start(context, 0);
                }

                break;
            case R.id.btn_writeExperence:
                if (UserHolder.currentUser != null) {
                    // Without a published note the tap opens the publish page for the loaded book;
                    // once a note is published it opens the user's own notes.
                    if (!published) {
                        if (book != null) {
                            ActivityBookPublishExperenceNew.start2(context, book.getBookId());
                        }
                    } else {
                        ActivityMyExperenceNew.start(context, UserHolder.currentUser.getChildrenId());
                    }
                } else {
                    ActivityLoginNew.start(context, 0);
                }
                break;
        }
    }

    private void bindViews() {
        // Titles and fragments pair by index, with details at 0 and recommendations at 1.
        titles = new ArrayList<>();
        titles.add("详情");
        titles.add("推荐");
        fragments = new ArrayList<>();
        fragments.add(new FragmentBookDetais());
        fragments.add(new FragmentBookRecomendDetais());

        pagerAdapter = new AdapterViewPager(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        //设置初始的fragment
        mViewPager.setCurrentItem(currentTab);

        // Posted to the tab layout's queue so the spacing is applied after the current setup pass
        // rather than during it.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                setTabPadding(mTabLayout, 60, 60);
            }
        });
    }

    private void setupAppBarListener() {
        // 随折叠进度调整标题栏透明度和图标颜色
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is the bar's vertical offset: 0 when fully expanded, falling to minus the
                // total scroll range when fully collapsed.
                Float ratioF = (Float.valueOf(Math.abs(i) / Float.valueOf(appBarLayout.getTotalScrollRange())));

                int i2 = appBarLayout.getTotalScrollRange();
                int i1 = Math.abs(i);

                // With a range of 400 and an offset of -300, the ratio is 0.75 and the alpha is
                // 191 of 255. The bar is then mostly white, and because the ratio is past 0.5, the
                // dark icons and the title appear.
                if (i1 <= i2) {
                    float ratioF2 = (float) i1 / (float) i2;

                    int ratioI = (int) (ratioF2 * 255);

                    mRlBar.setBackgroundColor(Color.argb(ratioI, 255, 255, 255));

                    if (ratioF >= 0.5) {
                        mIvBack.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_black));
                        mTvTitle.setVisibility(View.VISIBLE);
                        mTvTitle.setTextColor(getResources().getColor(R.color.colorTvDefaultColor333));
                        // A collected book keeps its red icon; only the uncollected icon follows
                        // the bar colour.
                        if (!collected) {
                            mIvCollection.setBackground(getResources().getDrawable(R.drawable.icon_uncollection_black));
                        }

                        mIvShared.setBackground(getResources().getDrawable(R.drawable.icon_shared_black));
                    } else {
                        mIvBack.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_white));
                        mTvTitle.setVisibility(View.GONE);
                        mTvTitle.setTextColor(getResources().getColor(R.color.colorWhite));
                        if (!collected) {
                            mIvCollection.setBackground(getResources().getDrawable(R.drawable.icon_uncollection_white));
                        }

                        mIvShared.setBackground(getResources().getDrawable(R.drawable.icon_shared_white));
                    }

                }
            }
        });
    }

    /**
     * 设置tabLayout里的item的间距
     */
    public void setTabPadding(TabLayout tabLayout, int left, int right) {
        // Reads TabLayout's private slidingTabIndicator field by reflection to reach the linear layout that
        // holds the tab views; lookup exceptions are caught and their stack traces printed.
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout layout = null;
        try {
            layout = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();

        }

        // Margins are given in dp and converted with the system display metrics, so 60 dp at
        // density 2.0 becomes 120 px.
        int dPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, left, Resources.getSystem().getDisplayMetrics());
        int dPadding1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, right, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives every tab an equal share of the strip's width, with its
            // padding removed and the converted margins on each side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = dPadding;
            params.rightMargin = dPadding1;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public void showLoading(boolean bl) {
        showLoading3(bl);
    }

    @Override
    public void onBookLoaded(boolean success, BeanBook bookBean, String errorMsg) {
        // Posts the bean on the event bus so subscribers receive the loaded book, then fills the
        // header, cover and both flags; a success with a null bean only restores the normal state
        // view.
        if (success) {
            showState(ViewState.NORMAL, "", "");
            if (bookBean != null) {
                EventBus.getDefault().post(bookBean);
                book = bookBean;
                mTvTitle.setText(bookBean.getBookName());
                mTvBookName.setText(bookBean.getBookName());
                mTvBookAuthor.setText("作者:" + bookBean.getBookAuthor());

                Glide
                        .with(context)
                        .load(bookBean.getBookCoverUrl())
                        .apply(CommonUtils.getRequestOptions())
                        .into(mIvBookCover);

                // The favourite state comes from the loaded bean here, replacing any earlier local
                // flip.
                collected = bookBean.isFavorite();

                if (!collected) {
                    mIvCollection.setBackground(getResources().getDrawable(R.drawable.icon_uncollection_white));
                } else if (collected) {
                    mIvCollection.setBackground(getResources().getDrawable(R.drawable.icon_collection_red));
                }

                published = bookBean.isPublished();
                // The published branch also restyles the button; the unpublished branch only sets
                // the text and leaves colour and background as they were.
                if (!published) {
                    mBtnWriteExperence.setText(getResources().getString(R.string.str_write_note));
                } else {
                    mBtnWriteExperence.setText(getResources().getString(R.string.str_my_note));
                    mBtnWriteExperence.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mBtnWriteExperence.setBackground(getResources().getDrawable(R.drawable.shape_oval_blue_large_white_20));
                }

                // The note button is made visible here and in onBookRefreshed, each time a book
                // bean arrives.
                mBtnWriteExperence.setVisibility(View.VISIBLE);
            }
        } else {
            showMessage(errorMsg);
        }
    }

    @Override
    public void onCollectionChanged(boolean success, String errorMsg) {
        if (success) {
            // Draws from the flag already flipped at tap time, not from a value in the reply.
            if (!collected) {
                mIvCollection.setBackground(getResources().getDrawable(R.drawable.icon_uncollection_white));
            } else {
                mIvCollection.setBackground(getResources().getDrawable(R.drawable.icon_collection_red));
            }
        } else {
            collected = !collected;
            showMessage(errorMsg);
        }
    }

    @Override
    public void onBookRefreshed(boolean success, BeanBook book, String errorMsg) {
        // Makes the same view updates as onBookLoaded but leaves the collected and published flags
        // and their icons untouched.
        if (success) {
            showState(ViewState.NORMAL, "", "");
            if (book != null) {
                EventBus.getDefault().post(book);
                this.book = book;
                mTvTitle.setText(book.getBookName());
                mTvBookName.setText(book.getBookName());
                mTvBookAuthor.setText("作者:" + book.getBookAuthor());

                Glide
                        .with(context)
                        .load(book.getBookCoverUrl())
                        .apply(CommonUtils.getRequestOptions())
                        .into(mIvBookCover);

                mBtnWriteExperence.setVisibility(View.VISIBLE);
            }
        } else {
            showMessage(errorMsg);
        }
    }

    @Override
    public void setPresenter(BookContract.BookPresenterContract bookPresenterContract) {
        presenter = bookPresenterContract;
    }
}
