/*
 * Builds the home "discover" tab: a daily recommendation, a fixed three-book grid, a parents'
 * class list and a paged "growing" feed of user posts, plus a button to publish a post from the
 * camera, video recorder or gallery. initView binds the views, registers for EventBus events, sets
 * up the header, refresh layout and lists, then loads data through the presenter. The presenter
 * answers through showFindPage, showDynamics, showPraiseResult and showPageLoading. The pageNo,
 * loadMode, loadingMore and refreshQueued fields are shared between the refresh and load-more
 * callbacks and showDynamics, so a reply knows whether to replace or append the feed.
 */
package com.selnerex.yuerushui_stu.mvp.ui.fragment.home;

import unnamed.AppEnvironment;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teldero.framework.frame.BaseFragment;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanDailyRecommend;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanDynamic;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanEvent;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanFindPage;
import com.selnerex.yuerushui_stu.mvp.ui.activity.publish.ActivityPublishDynamic;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.login.ActivityLoginNew;
import com.selnerex.yuerushui_stu.mvp.ui.activity.webview.ActivityCommonWebView;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterFamousLectureHall;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterGrowing;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterPatriarchClassroom;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommonUtils;
import unnamed.DiscoveryPresenter;
import org.greenrobot.eventbus.EventBus;
import unnamed.FindContract;
import com.bumptech.glide.Glide;
import unnamed.LoadMoreFooter;
import unnamed.NetworkUtils;
import unnamed.PhotoPickerDialog;
import unnamed.SimpleRefreshListener;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserHolder;

/**
 * 发现
 */
public class FragmentHomeFind extends BaseFragment implements FindContract.FindView {

    /**
     * Fields below are filled by the binding class when initView binds this fragment, and set back
     * to null by unbind in onDestroyView.
     */
    @BindView(R.id.rl_function_left)
    RelativeLayout mRlFunctionLeft;
    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;
    @BindView(R.id.recycler_famous)
    RecyclerView mRecyclerviewFamous;
    @BindView(R.id.riv_recommend)
    RoundedImageView mRivRecommend;
    @BindView(R.id.tv_bookName_recommend)
    TextView mTvBookNameRecommend;
    @BindView(R.id.tv_bookContent_recommend)
    TextView mTvBookContentRecommend;
    @BindView(R.id.recycler_patriarch)
    RecyclerView mRecyclerviewPatriarch;
    @BindView(R.id.recycler_growing)
    RecyclerView mRecyclerviewGrowing;
    @BindView(R.id.ib_publish)
    ImageButton mIbPublish;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.ll_growing_container)
    LinearLayout mLlGrowingContainer;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_not_login)
    LinearLayout mLlNotLogin;
    @BindView(R.id.ll_daily_recommend)
    LinearLayout mLlDailyRecommend;

    /**
     * Held from initView until onDestroyView, where it clears the bound view fields.
     */
    Unbinder unbinder;
    /**
     * Set only in setPresenter; loadData, the refresh callbacks and the praise listener all assume
     * it is non-null when they run.
     */
    FindContract.FindPresenter presenter;

    /**
     * Style resource for the picture selector, assigned in initHeader before any picker can open.
     */
    private int pickerTheme;
    /**
     * Last recommendation from showFindPage; the daily-recommend click opens its link only when
     * this is non-null.
     */
    private BeanDailyRecommend dailyRecommend;
    private List<BeanBook> books;
    private AdapterFamousLectureHall famousAdapter;
    private List<BeanDailyRecommend> patriarchClasses;
    private AdapterPatriarchClassroom patriarchAdapter;
    private AdapterGrowing growingAdapter;
    /**
     * Backing list of the growing feed; replaced on initial load or refresh and appended to on
     * load-more.
     */
    private List<BeanDynamic> dynamics;
    /**
     * Positions of praise clicks in click order; showPraiseResult takes the oldest one, so replies
     * are matched to clicks first-in first-out.
     */
    private final LinkedList<Integer> clickedPositions = new LinkedList<>();
    /**
     * Passed to the picker as its preselection, then replaced by the picker's result in
     * onActivityResult.
     */
    private ArrayList<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Overwritten by each picker choice: 9 for camera and gallery, 1 for video.
     */
    private int maxSelectNum = 9;
    /**
     * Overwritten by each picker choice, and again in onActivityResult from the type of the first
     * picked item.
     */
    private int mediaType = PictureMimeType.ofAll();

    private int pageNo = 1; // 已加载的页码，初始化和刷新时置1
    private int loadMode = 0; // 0：初始化，1：刷新，2：加载更多
    /** True from a load-more request until its reply arrives. */
    private boolean loadingMore = false;
    /** True when a refresh came while loading more; it runs once that reply has arrived. */
    private boolean refreshQueued = false;
    /**
     * Used both as the request's "limit" and as the threshold below which a reply turns off
     * load-more.
     */
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_find;
    }

    @Override
    protected void initView(View view) {
        // Binding must come first, because every later step touches the bound views.
        unbinder = ButterKnife.bind(this, view);

        // eventBus
        EventBus.getDefault().register(this);

        // Lists and adapters are built before loading, since the presenter's replies write
        // straight into the adapters.
        initHeader();
        initRefreshLayout();
        initRecyclerViews();

        // The presenter field is assigned only through setPresenter, and loadData in checkNetwork
        // calls it right after this line.
        new DiscoveryPresenter(this);

        // Loads at once when a connection is reported; otherwise it shows the error state, and the
        // retry listener below loads later.
        checkNetwork();

        setupNetworkRetry();
    }

    private void checkNetwork() {
        // Offline only when both checks fail; either one passing counts as connected.
        if (!NetworkUtils.isNetworkAvailable() && !NetworkUtils.isWifiConnected()) {
            showState(ViewState.ERROR, "无网络", "");
        } else {
            loadData();
        }
    }

    private void setupNetworkRetry() {
        // 重试：网络
        this.setListener(new StateListener() {
            @Override
            public void onRetry() {
                // Same connectivity test as checkNetwork; a retry with no connection only shows a
                // toast and leaves the error state up.
                if (!NetworkUtils.isNetworkAvailable() && !NetworkUtils.isWifiConnected()) {
                    showToast(getResources().getString(R.string.str_no_net_show));
                } else {
                    loadData();
                }
            }

            @Override
            public void onBackNoNet() {
            }

            @Override
            public void onBackNoData() {
            }
        });
    }

    /**
     * Requests the discover page and page pageNo of the feed with loadMode unchanged, which is 0
     * on first load, so showDynamics replaces the list. It also shows the refresh layout and hides
     * the not-logged-in panel.
     */
    private void loadData() {

        // 1. 发现--推荐
        presenter.loadFindPage();

        mRefreshLayout.setVisibility(View.VISIBLE);
        mLlNotLogin.setVisibility(View.GONE);

        // 3. 成长
        presenter.loadFindDynamics(buildPageParams(pageNo));
    }

    /**
     * Re-applies the growing list's scroll and focus flags on every resume; the null check covers
     * a resume with no bound views.
     */
    @Override
    public void onResume() {
        super.onResume();
        // scrollView中不获取焦点
        if (mRecyclerviewGrowing != null) {
            mRecyclerviewGrowing.setNestedScrollingEnabled(false);
            mRecyclerviewGrowing.setFocusableInTouchMode(false);
            mRecyclerviewGrowing.setFocusable(false);
            mRecyclerviewGrowing.setHasFixedSize(true);//设置固定大小
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, so later code that reaches them checks for null
        // first, as onResume and enable/disableLoadMore do.
        unbinder.unbind();
        // 注销eventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so it can touch views and adapters directly; it only arrives
     * between register in initView and unregister in onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BeanEvent event) {
        // Type 9 reloads page 1 of the growing list while a user is held; loadMode is set to
        // refresh so the reply replaces the list.
        if (9 == event.type) {
            if (unnamed.UserHolder.user != null) {
                pageNo = 1;
                loadMode = 1;
                // 3. 已登录，成长
                presenter.loadFindDynamics(buildPageParams(pageNo));
            }
        } else if (10 == event.type) {
            // 改变点赞数
            growingAdapter.toggleVote((int) event.object);
        }
    }

    /**
     * Every id here is wired to this method by the binding class; a new id needs both a case below
     * and an entry in this list.
     */
    @OnClick({R.id.tv_more_recommend, R.id.tv_more_famous, R.id.tv_more_patriarch,
            R.id.tv_more_growing, R.id.tv_login, R.id.ib_publish, R.id.ll_daily_recommend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more_recommend:
                // 推荐更多
                showToast("推荐更多");
                break;
            case R.id.tv_more_famous:
                // 名家--更多
                showToast("名家更多");
                break;
            case R.id.tv_more_patriarch:
                // 家长--更多
                showToast("家长更多");
                break;
            case R.id.tv_more_growing:
                // 成长--更多
                showToast("成长更多");
                break;
            case R.id.tv_login:
                // 登录
                ActivityLoginNew.start(context, 1);
                break;
            case R.id.ib_publish:
                // 发布动态
                if (unnamed.UserHolder.user == null) {
                    // 未登录
                    ActivityLoginNew.start(context, 1);
                } else {
                    showPublishPicker();
                }
                break;
            case R.id.ll_daily_recommend:
                if (dailyRecommend != null){
                    // The link is built as the server base URL, a slash, then the recommendation's
                    // relative linkUrl.
                    ActivityCommonWebView.start(context, AppEnvironment.serverUrl + "/" + dailyRecommend.linkUrl, dailyRecommend.title);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Empties the previous selection so each picker opens with nothing preselected, then shows a
     * chooser. Every branch starts the picker with request code 188, which onActivityResult
     * matches, and closes the chooser itself.
     */
    private void showPublishPicker() {

        if (selectedMedia != null) {
            selectedMedia.clear();
        } else {
            selectedMedia = new ArrayList<>();
        }

        PhotoPickerDialog dialog = new PhotoPickerDialog(context);
        dialog.show();
        dialog.setOutsideCancelable(true);
        dialog.setCallback(new unnamed.PhotoPickerDialog.PhotoPickerCallback() {
            @Override
            public void onCamera() {
                // 打开相机
                mediaType = PictureMimeType.ofImage();
                // Camera photos are treated as images with up to 9 items.
                maxSelectNum = 9;
                PictureSelector.create(FragmentHomeFind.this)
                        .openCamera(mediaType)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(pickerTheme)// 主题样式设置 具体参考 values/styles
                        .maxSelectNum(maxSelectNum)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .selectionMedia(selectedMedia)// 是否传入已选图片
                        .previewEggs(false)//预览图片 是否增强式（先加载缩略图再加载原图）
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .videoQuality(1)// 视频录制质量 0 or 1
                        .forResult(188);//结果回调onActivityResult code
                // 关闭dialog
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onVideo() {
                // 打开摄像机
                mediaType = PictureMimeType.ofVideo();
                // Video recording allows a single item, recorded for up to 10 seconds.
                maxSelectNum = 1;
                PictureSelector.create(FragmentHomeFind.this)
                        .openCamera(mediaType)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(pickerTheme)// 主题样式设置 具体参考 values/styles
                        .maxSelectNum(maxSelectNum)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量 int
                        .selectionMedia(selectedMedia)// 是否传入已选图片
                        .previewEggs(false)//预览图片 是否增强式（先加载缩略图再加载原图）
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .videoMaxSecond(10)// 显示多少秒以内的视频or音频也可适用 int
                        .videoQuality(0)// 视频录制质量 0 or 1 int
                        .recordVideoSecond(10)//视频秒数录制 int
                        .forResult(188);//结果回调onActivityResult code

                // 关闭dialog
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onGallery() {
                // 打开相册
                mediaType = PictureMimeType.ofAll();
                // The gallery accepts any media type, with up to 9 items in multi-select mode.
                maxSelectNum = 9;
                PictureSelector.create(FragmentHomeFind.this)
                        .openGallery(mediaType)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(pickerTheme)// 主题样式设置 具体参考 values/styles
                        .maxSelectNum(maxSelectNum)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量 int
                        .imageSpanCount(4)// 每行显示个数 int
                        .selectionMode(2)// 多选
                        .previewImage(true)// 是否可预览图片 true or false
                        .previewVideo(true)// 是否可预览视频 true or false
                        .enablePreviewAudio(false) // 是否可播放音频 true or false
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .enableCrop(false)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .synOrAsy(true)//同步true或异步false 压缩
                        .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .selectionMedia(selectedMedia)// 是否传入已选图片
                        .videoMaxSecond(10)// 显示多少秒以内的视频or音频也可适用 int
                        .cropCompressQuality(90)// 裁剪压缩质量 int
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .videoQuality(0)// 视频录制质量 0 or 1
                        .recordVideoSecond(10)//视频秒数录制 int
                        .forResult(188);//结果回调onActivityResult code

                // 关闭dialog
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancel() {
                // 关闭dialog
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request 188, the code every picker branch uses, is handled here.
            case 188:
                if (resultCode == Activity.RESULT_OK) {
                    // 图片选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    // A cancelled or empty result starts nothing, and the selection is left as
                    // returned.
                    if (selectedMedia != null && selectedMedia.size() > 0) {

                        // Only the first item decides the type: 1 sets image and 2 sets video. Any
                        // other value keeps the mediaType the picker branch set.
                        int pictureType = PictureMimeType.pictureToVideo(selectedMedia.get(0).getPictureType());
                        if (pictureType == 1) {
                            // 图片
                            mediaType = PictureMimeType.ofImage();
                        } else if (pictureType == 2) {
                            // 视频
                            mediaType = PictureMimeType.ofVideo();
                        }

                        ActivityPublishDynamic.start3(context, selectedMedia, mediaType);
                    }
                }
                break;
        }
    }

    @Override
    public void showPageLoading(boolean isShowLoading) {
        // The loading indicator is shown only for a pull-to-refresh or event reload (loadMode 1),
        // not for the first load or load-more.
        if (loadMode == 1) {
            // 刷新成长数据
            showLoading(isShowLoading);
        }
    }

    @Override
    public void showDynamics(boolean success, List<BeanDynamic> dynamics, String message) {
        // Cleared before anything else, so a refresh queued during load-more can start below
        // whether the reply succeeded or failed.
        loadingMore = false;
        if (success) {
            showState(ViewState.NORMAL, "", "");

            // Modes 0 and 1 replace the list. Example with pageSize 10: a first page of 10 items
            // keeps load-more on, and a page of 7 turns it off.
            if (loadMode == 0 || loadMode == 1) {
                // 初始化，刷新
                this.dynamics = dynamics;
                growingAdapter.setItems(this.dynamics);

                // 不足一页，禁止上拉加载
                if (this.dynamics == null || this.dynamics.size() < pageSize) {
                    disableLoadMore();
                }
            } else if (loadMode == 2) {
                // 加载更多
                if (dynamics != null && dynamics.size() > 0) {
                    pageNo++;
                    this.dynamics.addAll(dynamics);
                    growingAdapter.setItems(this.dynamics);
                }

                // 没有更多数据
                if (dynamics == null || dynamics.size() < pageSize) {
                    disableLoadMore();
                }
            }
        } else {
            showToast(message);
        }
        // Runs a refresh deferred by onRefresh while this load-more was pending, now that the feed
        // will not be appended to afterward.
        if (refreshQueued) {
            refreshQueued = false;
            mRefreshLayout.startRefresh();
        }
    }

    @Override
    public void showPraiseResult(boolean success, String message) {
        // Removes the oldest queued position whether or not the praise succeeded, keeping the
        // queue in step with the replies.
        Integer clickedPosition = clickedPositions.poll();
        if (success) {
            // 改变点赞数
            growingAdapter.toggleVote(clickedPosition);
        } else {
            showToast(message);
        }
    }

    @Override
    public void showFindPage(boolean success, BeanFindPage data, String message) {
        if (success) {
            showState(ViewState.NORMAL, "", "");

            //1. 每日推荐
            dailyRecommend = data.dailyRecommend;
            if (dailyRecommend != null){
                mLlDailyRecommend.setVisibility(View.VISIBLE);
                mTvBookNameRecommend.setText(dailyRecommend.title);
                mTvBookContentRecommend.setText(dailyRecommend.description);

                Glide.with(context)
                        .load(dailyRecommend.displayUrl)
                        .apply(CommonUtils.getRequestOptions())
                        .into(mRivRecommend);
            }else {
                // The section is hidden here and shown again when a later reply has a
                // recommendation.
                mLlDailyRecommend.setVisibility(View.GONE);
            }

            // 2. 家长课堂
            patriarchAdapter.setItems(data.parentsClass);
        } else {
            showToast(message);
        }
    }

    @Override
    public void setPresenter(FindContract.FindPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Sets up the pull-down header colours, turns load-more on, and installs the refresh and
     * load-more handlers that drive the feed's paging.
     */
    private void initRefreshLayout() {
        ProgressLayout headerView = new ProgressLayout(context);
        // The color resource ids are resolved to colors before being passed.
        headerView.setColorSchemeColors(
                ContextCompat.getColor(context, R.color.colorLightBlue),
                ContextCompat.getColor(context, R.color.Orange),
                ContextCompat.getColor(context, R.color.colorYellow));
        mRefreshLayout.setHeaderView(headerView);

        enableLoadMore();

        mRefreshLayout.setOnRefreshListener(new unnamed.SimpleRefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh during a pending load-more is not run now; it is queued for
                // showDynamics and the spinner is closed so the gesture ends.
                if (loadingMore) {
                    refreshQueued = true;
                    mRefreshLayout.finishRefreshing();
                    return;
                }

                //重新拉取数据
                // 1.发现
                presenter.loadFindPage();

                // 3. 已登录，成长
                if (unnamed.UserHolder.user != null) {
                    enableLoadMore();

                    pageNo = 1;
                    loadMode = 1;
                    presenter.loadFindDynamics(buildPageParams(pageNo));

                }
                // Closed right away; the replies arrive later through showDynamics and
                // showFindPage.
                mRefreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

                // Asks for the page after the last one loaded, but leaves pageNo for showDynamics
                // to advance on a non-empty reply; loadingMore makes a refresh wait until then.
                loadMode = 2;
                loadingMore = true;
                presenter.loadFindDynamics(buildPageParams(pageNo + 1));

                mRefreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * Builds the feed request. childrenId is added only while a user is held, limit is pageSize
     * (10), and page is the given number, for example {childrenId, limit=10, page=2} for the
     * second page.
     */
    private Map<String, Object> buildPageParams(int pageNo) {
        Map<String, Object> params = new HashMap<>();
        // 已登录时带上孩子id
        if (unnamed.UserHolder.user != null) {
            params.put("childrenId", unnamed.UserHolder.user.getChildrenId());
        }
        params.put("limit", pageSize);
        params.put("page", pageNo);
        return params;
    }

    /**
     * Turns load-more on with the loading footer; it does nothing once the views have been
     * unbound.
     */
    private void enableLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(true);
            mRefreshLayout.setBottomView(new LoadingView(context));
        }
    }

    /**
     * Turns load-more off and swaps in the other footer view; the null check covers calls after
     * unbind.
     */
    private void disableLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(false);
            mRefreshLayout.setBottomView(new LoadMoreFooter(context));
        }
    }

    private void initRecyclerViews() {
        // famous
        books = new ArrayList<>();
        BeanBook book1 = new BeanBook();
        book1.setBookCoverUrl("http://thyrsi.com/t6/634/1545014578x2890191781.jpg");
        book1.setBookName("进阶之眸");
        BeanBook book2 = new BeanBook();
        book2.setBookCoverUrl("http://thyrsi.com/t6/634/1545014594x2890191781.jpg");
        book2.setBookName("进阶之瞳");
        BeanBook book3 = new BeanBook();
        book3.setBookCoverUrl("http://thyrsi.com/t6/634/1545014613x2890191781.jpg");
        book3.setBookName("进阶之羽");
        books.add(book1);
        books.add(book2);
        books.add(book3);

        famousAdapter = new AdapterFamousLectureHall(context, books, R.layout.item_book_read_classics);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerviewFamous.setLayoutManager(layoutManager);
        mRecyclerviewFamous.setAdapter(famousAdapter);
        mRecyclerviewFamous.setNestedScrollingEnabled(false);//scrollView中不获取焦点
        mRecyclerviewFamous.setHasFixedSize(true);//设置固定大小

        // patriarch
        patriarchClasses = new ArrayList<>();
        patriarchAdapter = new AdapterPatriarchClassroom(context, patriarchClasses, R.layout.item_book_patriarch_classroom);
        LinearLayoutManager patriarchManager = new LinearLayoutManager(context);
        patriarchManager.setOrientation(LinearLayoutManager.VERTICAL);
        patriarchManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerviewPatriarch.setLayoutManager(patriarchManager);
        mRecyclerviewPatriarch.setAdapter(patriarchAdapter);
        mRecyclerviewPatriarch.setNestedScrollingEnabled(false);//scrollView中不获取焦点
        mRecyclerviewPatriarch.setHasFixedSize(true);//设置固定大小
        mRecyclerviewPatriarch.setFocusableInTouchMode(false);
        mRecyclerviewPatriarch.setFocusable(false);

        // growing
        dynamics = new ArrayList<>();
        LinearLayoutManager growingManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerviewGrowing.setLayoutManager(growingManager);
        // The adapter starts on the same empty list as the dynamics field; showDynamics later
        // hands it new lists through setItems.
        growingAdapter = new AdapterGrowing(context, dynamics, true, true);
        mRecyclerviewGrowing.setAdapter(growingAdapter);
        mRecyclerviewGrowing.setNestedScrollingEnabled(false);//scrollView中不获取焦点
        mRecyclerviewGrowing.setHasFixedSize(true);//设置固定大小
        mRecyclerviewGrowing.setFocusableInTouchMode(false);
        mRecyclerviewGrowing.setFocusable(false);
        growingAdapter.setPraiseListener(new AdapterGrowing.GrowingPraiseListener() {
            @Override
            public void onPraiseClick(long dynamicId, int position) {
                // The position is queued before the login check, so showPraiseResult can take it
                // when the reply comes back.
                clickedPositions.add(position);
                // 登录了才能点赞
                if (unnamed.UserHolder.user != null) {
                    // Only here does a praise click reach the presenter, and its reply comes back
                    // through showPraiseResult.
                    presenter.loadDynamicDetail(buildDynamicParams(dynamicId));
                } else {
                    ActivityLoginNew.start(context, 1);
                }
            }
        });
    }

    /**
     * Reads the held user without a null check, so callers must call it only when UserHolder.user
     * is non-null, as onPraiseClick does.
     */
    private Map<String, Object> buildDynamicParams(long dynamicId) {
        Map<String, Object> params = new HashMap<>();
        params.put("dynamicId", dynamicId);
        params.put("childrenId", unnamed.UserHolder.user.getChildrenId());
        return params;
    }

    private void initHeader() {
        mTvCommonHeaderTitle.setText("发现");
        mRlFunctionLeft.setVisibility(View.GONE);

        // 设置样式
        pickerTheme = R.style.picture_default_style;
    }
}
