/*
 * Shows the home page: a top banner, a guide-reading grid, a topic list and a paged "like" grid of
 * books, with pull-to-refresh and load-more. initView binds the views, creates the presenter, and
 * sets up scrolling, the banner and the refresh layout before it loads data. Each load sends two
 * presenter requests. loadHomePage comes back in onHomePageLoaded and fills the titles, banner and
 * first two lists. loadBookList, built from buildParams, comes back in onBooksLoaded and fills the
 * book grid. The shared fields loadType and page tell onBooksLoaded whether to replace the grid or
 * append to it, and whether paging can go on.
 */
package com.selnerex.yuerushui_stu.mvp.ui.fragment.home;

import unnamed.AppEnvironment;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teldero.framework.frame.BaseFragment;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBanner;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanDocumentaryFilm;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanHomePage;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSpecialTopic;
import com.selnerex.yuerushui_stu.mvp.ui.activity.growing.ActivityGrowingWebView;
import com.selnerex.yuerushui_stu.mvp.ui.activity.message.ActivityMyMessage;
import com.selnerex.yuerushui_stu.mvp.ui.activity.search.ActivityBookSearchNew;
import com.selnerex.yuerushui_stu.mvp.ui.activity.sort.ActivityBookSortNew;
import com.selnerex.yuerushui_stu.mvp.ui.activity.space.ActivityAddAppointmentInfo;
import com.selnerex.yuerushui_stu.mvp.ui.activity.specialtopic.ActivitySpecialTopicList;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.login.ActivityLoginNew;
import com.selnerex.yuerushui_stu.mvp.ui.activity.webview.ActivityCommonWebView;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterBookLike;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterReadClassics;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterSpecialTopicList;
import com.selnerex.yuerushui_stu.test.ActivityTest1;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.stx.xhb.xbanner.XBanner;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.HomeContract;
import unnamed.HomePresenter;
import unnamed.LoadMoreFooter;
import unnamed.NetworkUtils;
import unnamed.SimpleRefreshListener;
import unnamed.UserHolder;
import com.bumptech.glide.Glide;

/**
 * 图书 首页
 */

public class FragmentHomeHomePage extends BaseFragment implements HomeContract.HomeViewContract, OnBannerListener {

    /**
     * Set only in setPresenter. reloadData and the refresh listener call it without a null check,
     * so it must be set before loadData runs in initView.
     */
    private HomeContract.HomePresenterContract presenter;

    /**
     * Holds the binding from ButterKnife.bind. onDestroyView releases it, and after that every
     * bound view field is null.
     */
    Unbinder unbinder;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.recyclerView_read_classics)
    RecyclerView mRecyclerViewRead;
    @BindView(R.id.recyclerView_book_like)
    RecyclerView mRecyclerViewLike;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_perfect_selection)
    RecyclerView mRecyclerPerfectSelection;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.tvReadTitle)
    TextView mTvRecommendTitle;
    @BindView(R.id.tvPerfectSelectionTitle)
    TextView mTvPerfectSelectionTitle;
    @BindView(R.id.imageButton)
    ImageButton mImageButton;
    @BindView(R.id.ll_top_container)
    LinearLayout mLinearLayoutContainer;
    @BindView(R.id.xbanner)
    XBanner mXBanner;

    /**
     * Empty starting list for the like adapter. Later pages reach the adapter through setData and
     * addData.
     */
    private List<BeanBook> likeBooks;
    private AdapterBookLike likeAdapter;

    private List<BeanDocumentaryFilm> readClassicsList;
    private AdapterReadClassics readClassicsAdapter;

    private List<BeanSpecialTopic> specialTopicList;
    private AdapterSpecialTopicList specialTopicAdapter;

    /**
     * Replaced by homePage.slideShow on each home-page load. The banner's image loader and click
     * listener index into it by position, so it must match what was last passed to
     * mXBanner.setData.
     */
    private List<BeanBanner> bannerList;

    /**
     * loadType is 0 for the first load or a retry, 1 for pull-to-refresh and 2 for load-more. page
     * is the last page whose books were appended, starting at 1.
     */
    private int loadType = 0, page = 1;

    public FragmentHomeHomePage() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_book;
    }

    @Override
    protected void initView(View view) {
        // Must come first, because every later step uses the @BindView fields.
        unbinder = ButterKnife.bind(this, view);
        // The instance is not kept here. The presenter field is filled only through setPresenter,
        // and it must be set before loadData below.
        new HomePresenter(this);

        // Adapters must exist before loadData, because both load callbacks call setData on them.
        initViewsAndAdapters();

        initScrollListener();

        initBanner();

        loadData();

        initNetworkCallback();
    }

    private void initNetworkCallback() {
        setListener(new StateListener() {
            @Override
            public void onRetry() {
                // Checks connectivity again at retry time. With Wi-Fi or mobile data up it runs a
                // full reset load; otherwise it only shows a toast.
                if (NetworkUtils.isWifiConnected() || NetworkUtils.isMobileConnected()) {
                    reloadData();
                } else {
                    showToast(getResources().getString(R.string.str_no_net_show));
                }
            }

            @Override
            public void onBackNoData() {

            }

            @Override
            public void onBackNoNet() {

            }
        });
    }

    // 加载数据
    private void loadData() {
        if (NetworkUtils.isWifiConnected() || NetworkUtils.isMobileConnected()) {
            reloadData();
        } else {
            // With no connection neither request is sent, and the error state's retry goes through
            // the listener from initNetworkCallback.
            showState(ViewState.ERROR, "无网络", "");
        }
    }

    private void reloadData() {
        // Resets to page 1 with type 0, so onBooksLoaded replaces the grid instead of appending.
        // The two requests are sent one after the other and their results arrive separately.
        loadType = 0;
        page = 1;
        presenter.loadHomePage();
        requestPage(page);
    }

    // 初始化banner
    private void initBanner() {
        bannerList = new ArrayList<>();

        mXBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // The image comes from bannerList by position rather than from the model argument,
                // because setData is given null as its second argument.
                Glide.with(context)
                        .load(bannerList.get(position).slidePictureUrl)
                        .into((ImageView) view);
            }
        });
        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Uses the same positional lookup as the loader. It opens the slide's link with
                // its title and picture, passing true.
                ActivityCommonWebView.startWithShare(context, bannerList.get(position).linkUrl, bannerList.get(position).slideTitle, bannerList.get(position).slidePictureUrl, true);

            }
        });
    }

    @Override
    public void OnBannerClick(int position) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound views, so callbacks that touch views after this point find null fields.
        // Of these, only showLoadMore and hideLoadMore check for that.
        unbinder.unbind();
    }

    // 监听滚动 显示gotoTop按钮
    private void initScrollListener() {
        // The button starts hidden and appears only once the scroll listener sees a large enough
        // offset.
        mImageButton.setVisibility(View.GONE);

        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Runs on every scroll change. For example, scrollY 999 hides the button and
                // scrollY 1000 shows it.
                if (scrollY >= 1000) {
                    mImageButton.setVisibility(View.VISIBLE);
                } else {
                    mImageButton.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * One handler serves all ten click targets. The binding class routes each of them here.
     */
    @OnClick({R.id.tv_search, R.id.tv_read_seekTo_more, R.id.tv_perfect_selection_seekTo_more, R.id.imageButton,
            R.id.tv_message, R.id.ll_guide_reading, R.id.ll_community, R.id.ll_space, R.id.ll_book, R.id.ll_growing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                openSearch();
                break;

            case R.id.tv_read_seekTo_more:
                break;

            case R.id.tv_perfect_selection_seekTo_more:
                context.startActivity(new Intent(context, ActivitySpecialTopicList.class));
                break;

            case R.id.imageButton:  //回到顶部按钮
                // Jumping to 0 triggers the scroll listener, which hides the button again because
                // 0 is below 1000.
                mNestedScrollView.scrollTo(0, 0);
                break;

            case R.id.ll_book:  // 选书中心
                context.startActivity(new Intent(context, ActivityBookSortNew.class));
                break;

            case R.id.ll_guide_reading: // 引领阅读
                showToast(getString(R.string.str_look_forward_to));
                startActivity(new Intent(context, ActivityTest1.class));
                break;

            case R.id.ll_community: // 亲子社区    -- 公益
                // Built from AppEnvironment.serverUrl and opened without any login check.
                String publicWelfareWebUrl = AppEnvironment.serverUrl + "/publicWelfare.html";
                ActivityCommonWebView.start(context, publicWelfareWebUrl, "公益");
                break;

            case R.id.ll_growing:   // 成长      -- 动态
                // Growing, space and message all need a logged-in user; without one they open the
                // login screen with 0.
                if (UserHolder.currentUser != null) {
                    String growingWebUrl = AppEnvironment.serverUrl + "/growthDynamics.html?childrenId=";
                    // The user's childrenId is appended directly after the "childrenId=" query
                    // key.
                    ActivityGrowingWebView.start(context, growingWebUrl + UserHolder.currentUser.getChildrenId());
                } else {
                    ActivityLoginNew.start(context, 0);
                }
                break;

            case R.id.ll_space: // 空间 - 预约 直接在aap打开
                if (UserHolder.currentUser != null) {
                    startActivity(new Intent(context, ActivityAddAppointmentInfo.class));
                } else {
                    ActivityLoginNew.start(context, 0);
                }
                break;

            case R.id.tv_message:   // 消息
                if (UserHolder.currentUser != null) {
                    context.startActivity(new Intent(context, ActivityMyMessage.class));
                } else {
                    ActivityLoginNew.start(context, 0);
                }
                break;

        }
    }

    //显示刷新状态
    @Override
    public void onLoadingStateChanged(boolean isLoading) {
        // Only pull-to-refresh shows the loading indicator; the first load and load-more do not.
        if (loadType == 1) { // 显示下拉刷新时的刷新状态
            showLoading(isLoading);
        }
    }

    // 刷新 banner 和 导读
    @Override
    public void onHomePageLoaded(boolean success, BeanHomePage homePage, String errorMessage) {
        // A failed home-page load changes nothing here; only onBooksLoaded reports errors.
        if (success) {
            // Success of either request alone is enough to clear the error state set by loadData.
            showState(ViewState.NORMAL, "", "");
            if (homePage != null) {
                mTvRecommendTitle.setText(homePage.guideTitle);
                mTvPerfectSelectionTitle.setText(homePage.recommendTitle);

                // The field is replaced before setData, so the loader and click listener already
                // index the new list.
                bannerList = homePage.slideShow;
                mXBanner.setData(bannerList, null);

                readClassicsAdapter.setData(homePage.guideReading);
                specialTopicAdapter.setData(homePage.recommendTopic);
            }
        }
    }

    // 刷新 图书列表
    @Override
    public void onBooksLoaded(boolean success, List<BeanBook> books, String errorMessage) {
        if (success) {
            showState(ViewState.NORMAL, "", "");
            // Types 0 and 1 replace the grid with page 1. Fewer than 9 books means it is the last
            // page, so load-more is turned off; for example, 5 books are shown and paging stops.
            if (loadType == 0 || loadType == 1) {
                likeAdapter.setData(books);
                if (books == null || books.size() < 9) {
                    hideLoadMore();
                }
            } else if (loadType == 2) {
                // Only a non-empty result advances page, so an empty page is never counted. For
                // example, with page 1 a load-more asks for page 2; 9 books make page 2 with
                // paging still on, while 3 books make page 2 and turn paging off.
                if (books != null && books.size() > 0) {
                    page++;
                    likeAdapter.addData(books);
                }

                // 9 matches the limit sent in buildParams, so a short page marks the end. A null
                // result also ends paging.
                if (books == null || books.size() < 9) {
                    hideLoadMore();
                }
            }
        } else {
            // On failure the grid and page stay as they were, and only the message is shown.
            showToast(errorMessage);
        }
    }

    private void showLoadMore() {
        // Null check covers calls after onDestroyView. It enables load-more and installs a new
        // LoadingView footer each time.
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(true);
            mRefreshLayout.setBottomView(new LoadingView(context));
        }
    }

    private void hideLoadMore() {
        // Disables load-more and swaps in a LoadMoreFooter; a pull-to-refresh turns load-more back
        // on.
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(false);
            mRefreshLayout.setBottomView(new LoadMoreFooter(context));
        }
    }

    @Override
    public void setPresenter(HomeContract.HomePresenterContract presenter) {
        this.presenter = presenter;
    }

    //搜索
    private void openSearch() {
        context.startActivity(new Intent(context, ActivityBookSearchNew.class));
    }

    //初始化各个组件
    private void initViewsAndAdapters() {
        initDependencies();

        // Pull-to-refresh header that cycles through three colours.
        ProgressLayout headerView = new ProgressLayout(context);
        headerView.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorLightBlue),
                ContextCompat.getColor(context, R.color.Orange), ContextCompat.getColor(context, R.color.colorYellow));

        showLoadMore();

        mRefreshLayout.setHeaderView(headerView);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new SimpleRefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                super.onRefresh(layout);

                // A refresh starts over from page 1, so load-more is turned back on even if an
                // earlier short page turned it off.
                showLoadMore();

                loadType = 1;
                page = 1;

                // Both requests are sent with type 1, so onBooksLoaded replaces the grid and
                // onLoadingStateChanged shows the indicator.
                presenter.loadHomePage();    // 重新请求banner 跟 read头部
                requestPage(page);

                mRefreshLayout.e();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout layout) {
                super.onLoadMore(layout);
                // Asks for page+1 without changing page; onBooksLoaded moves page forward only
                // when books actually come back.
                loadType = 2;
                requestPage(page + 1);

                mRefreshLayout.f();
            }
        });

        // 导读列表
        readClassicsList = new ArrayList<>();
        // Three-column grid inside the outer scroll view. Nested scrolling is off so the
        // NestedScrollView scrolls the whole page as one.
        readClassicsAdapter = new AdapterReadClassics(context, readClassicsList, R.layout.item_book_read_classics);
        GridLayoutManager glm = new GridLayoutManager(context, 3);
        glm.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerViewRead.setLayoutManager(glm);
        mRecyclerViewRead.setAdapter(readClassicsAdapter);
        mRecyclerViewRead.setNestedScrollingEnabled(false);
        mRecyclerViewRead.setHasFixedSize(true);

        //设置 完美精选 相关
        specialTopicList = new ArrayList<>();
        // Single vertical column for topics, with the same nested-scroll setup as the grid above.
        specialTopicAdapter = new AdapterSpecialTopicList(context, specialTopicList, R.layout.item_special_topic);
        LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerPerfectSelection.setLayoutManager(llm);
        mRecyclerPerfectSelection.setAdapter(specialTopicAdapter);
        mRecyclerPerfectSelection.setNestedScrollingEnabled(false);
        mRecyclerPerfectSelection.setHasFixedSize(true);

        // 猜你喜欢
        likeBooks = new ArrayList<>();
        // Three-column book grid; with the page limit of 9 each page fills three rows.
        likeAdapter = new AdapterBookLike(context, likeBooks, R.layout.item_book_guess_like);
        GridLayoutManager glm1 = new GridLayoutManager(context, 3);
        glm1.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerViewLike.setLayoutManager(glm1);
        mRecyclerViewLike.setAdapter(likeAdapter);
        mRecyclerViewLike.setNestedScrollingEnabled(false);
        mRecyclerViewLike.setHasFixedSize(true);
    }

    private void requestPage(int page) {
        // Both reloadData and the refresh listener go through here, so every book request carries
        // the same parameters.
        presenter.loadBookList(buildParams(page));
    }

    //构建参数 这里是默认儿童端图书列表需要传的参数
    private Map<String, Object> buildParams(int page) {
        // childrenId is added only when logged in, while page and limit are always added. For
        // example, a logged-out request for page 2 sends {page=2, limit=9}.
        Map<String, Object> params = new HashMap<>();
        if(UserHolder.currentUser != null){      //已登录
            params.put("childrenId", UserHolder.currentUser.getChildrenId());
        }
        params.put("page", page);
        params.put("limit", 9);
        return params;
    }

    private void initDependencies() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode 100 with resultCode 0 is acted on. It toasts the "qrcode_result" extra
        // when that extra is present and non-empty; every other result is ignored.
        switch (requestCode){
            case 100:
                switch (resultCode) {
                    case 0:
                        if (data != null) {
                            //显示扫描到的内容
                            String s = data.getStringExtra("qrcode_result");
                            if(!TextUtils.isEmpty(s)){
                                showToast(s);
                            }
                        }
                        break;
                    case 1:
                        break;
                }
                break;
        }
    }
}
