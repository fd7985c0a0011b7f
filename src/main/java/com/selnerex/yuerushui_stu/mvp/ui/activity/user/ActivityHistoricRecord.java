/*
 * Shows the signed-in user's paged history of BeanBook records in a swipe-menu list with
 * pull-to-refresh and load-more. onCreate builds the views and asks the presenter for page 1.
 * Refresh and load-more ask again, setting loadMode so onRecordsLoaded knows whether to replace
 * the list or append to it and advance page. A right swipe menu asks the presenter to delete one
 * record. The header button asks it to clear all records after a confirmation dialog. The delete
 * and clear callbacks update records and the adapter in place, and the empty view takes over
 * whenever records end up empty.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.dialog.DialogCustomTips;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanEntry;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterHistoricRecord;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.HistoricRecordPresenter;
import org.greenrobot.eventbus.EventBus;
import unnamed.HistoricRecordContract;
import unnamed.LoadMoreFooter;
import unnamed.SimpleRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import unnamed.UserHolder;

public class ActivityHistoricRecord extends BaseActivity implements HistoricRecordContract.View {
    @BindView(R.id.swipeMenuRecyclerView)
    SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;
    @BindView(R.id.tv_right_function)
    TextView mTvRightFunction;
    @BindView(R.id.tv_toLook)
    TextView mTvEmptyContent;
    @BindView(R.id.tv_function_left)
    TextView tvFunctionLeft;

    /**
     * Filled only through setPresenter. onCreate calls loadRecords right after constructing
     * HistoricRecordPresenter, so the field must be set by then.
     */
    HistoricRecordContract.Presenter presenter;

    /**
     * Starts as the list handed to the adapter in initView. A first load or refresh replaces the
     * reference with the entry's list. Deletions and clears change it in place and then notify the
     * adapter.
     */
    private List<BeanBook> records; //记录
    private AdapterHistoricRecord adapter;

    /**
     * Last page that returned rows. Load-more asks for page + 1 and advances this only when that
     * page is non-empty, so an empty page is asked for again on the next load-more.
     */
    private int page = 1;
    /**
     * 1 means pull-to-refresh and 2 means load-more. onRecordsLoaded replaces the list for 0 and 1
     * and appends for 2. The mode is set before each request, so a late reply is read with
     * whatever mode is current.
     */
    private int loadMode = 0;   //0 第一次加载
    /** True from a load-more request until its reply reaches onRecordsLoaded. */
    private boolean loadingMore = false;
    /** True when a refresh came while loading more; it runs once that reply has arrived. */
    private boolean refreshQueued = false;
    /**
     * Set from the swipe menu just before deleteRecord and used by onRecordDeleted, so the list
     * must not change between the two.
     */
    private int removePosition; //要移除的位置
    protected RecyclerView.ItemDecoration itemDecoration; //Item分割线

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historic_record);
        ButterKnife.bind(this);
        initView();
        loadMode = 0;
        page = 1;
        new HistoricRecordPresenter(this);
        presenter.loadRecords(buildParams(page));
    }

    private void initView() {
        mTvCommonHeaderTitle.setText(getString(R.string.str_scan));
        mTvRightFunction.setText("清空");
        mTvRightFunction.setVisibility(View.VISIBLE);
        mTvEmptyContent.setText(getString(R.string.str_emptyview_content_scan));

        //Progress下拉刷新
        ProgressLayout header = new ProgressLayout(this.context);
        header.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorLightBlue),
                ContextCompat.getColor(this, R.color.Orange), ContextCompat.getColor(this, R.color.colorYellow));

        //设置刷新
        mRefreshLayout.setHeaderView(header);
        showLoadMore();
        mRefreshLayout.setOnRefreshListener(new SimpleRefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                if (loadingMore) {
                    refreshQueued = true;
                    mRefreshLayout.finishRefreshing();
                    return;
                }
                showLoadMore();
                // Refresh resets to page 1 and re-enables load-more, which showNoMore may have
                // turned off.
                loadMode = 1;
                page = 1;
                presenter.loadRecords(buildParams(page));
                // The spinner is stopped right after the request is sent, not when its result
                // arrives.
                mRefreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadMode = 2;
                loadingMore = true;
                // Asks for the next page without changing page yet. onRecordsLoaded increments it
                // only when rows come back.
                presenter.loadRecords(buildParams(page + 1));
                mRefreshLayout.finishLoadmore();
            }
        });

        //设置列表布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mSwipeMenuRecyclerView.setLayoutManager(linearLayoutManager);

        //设置Item分割线
        itemDecoration = bindViews();
        mSwipeMenuRecyclerView.addItemDecoration(itemDecoration);
        mSwipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mSwipeMenuRecyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);

        // The adapter starts with this empty list. Loaded results reach it through
        // adapter.setData.
        records = new ArrayList<BeanBook>();
        adapter = new AdapterHistoricRecord(context, records, 0);
        mSwipeMenuRecyclerView.setAdapter(adapter); //设置适配器


    }

    /***设置参数**/
    private Map<String, Object> buildParams(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserHolder.currentUser.getUserId());
        map.put("userType", UserHolder.currentUser.getUserType());
        map.put("page", page);
        map.put("limit", 10);
        return map;
    }


    @OnClick({R.id.tv_function_left, R.id.tv_right_function, R.id.tv_toLook})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_function_left: //左边返回键
                finish();
                break;

            case R.id.tv_right_function: //清空
                // The dialog is offered only when there is something to clear. The presenter call
                // happens on confirm, and the list is emptied later in onRecordsCleared.
                if (records != null && records.size() > 0) {
                    final DialogCustomTips dialog = new DialogCustomTips(context);
                    dialog.show();
                    dialog.setTipsListener(new DialogCustomTips.TipsListener() {
                        @Override
                        public void onConfirm() {
                            presenter.clearRecords(UserHolder.currentUser.getUserId(),UserHolder.currentUser.getUserType());
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                } else {
                    showToast("暂无可以清空的数据");
                }
                break;

            case R.id.tv_toLook:  //去浏览
                finish();
                EventBus.getDefault().post(4);
                break;
        }
    }


    @Override
    public void setLoading(boolean loading) {
        showLoading2(loading);
    }

    /**
     * Failures only show the message and leave the list as it is. A null entry on success changes
     * nothing.
     */
    @Override
    public void onRecordsLoaded(boolean success, BeanEntry<List<BeanBook>> entry, String msg) {
        loadingMore = false;
        if (success) {
            switch (loadMode) {
                case 0:
                case 1:
                    if (entry != null) {
                        // The reference is replaced with entry.getList(), which may be null. The
                        // null case also takes the empty-view branch.
                        records = entry.getList();
                        if (records != null && records.size() > 0) {
                            mLlEmptyView.setVisibility(View.GONE);
                        } else {
                            showEmptyView();
                        }
                        adapter.setData(records);
                    }
                    break;

                case 2:
                    if (entry != null) {
                        // Example: a page of 10 rows is appended and page advances. A page of 7
                        // rows is appended, page advances, and the check below turns load-more
                        // off. A page with 0 rows or a null list appends nothing and also turns
                        // load-more off.
                        if(entry.getList()!=null&&entry.getList().size()>0){
                            page++;
                            records.addAll(entry.getList()); //获取最新的数据,添加到列表中
                            adapter.setData(records);
                        }
                        if (entry.getList()==null||entry.getList().size() < 10) {  //如果小于10条数据就表示没有数据了
                            showNoMore();
                        }
                    }
                    break;
            }
        } else {
            showToast(msg);
        }
        if (refreshQueued) {
            refreshQueued = false;
            mRefreshLayout.startRefresh();
        }
    }

    @Override
    public void onRecordDeleted(boolean success,  String msg) {
        if(success){
            records.remove(removePosition);
            // notifyItemRemoved updates just that row instead of rebinding the whole list.
            adapter.notifyItemRemoved(removePosition);
            // The server's later pages moved up by one, so page 1 is loaded again.
            loadMode = 1;
            page = 1;
            presenter.loadRecords(buildParams(page));
            if (records == null || records.size() == 0) { //为空显示空视图
                showEmptyView();
            }
        }else{
            showToast(msg);
        }
    }

    @Override
    public void onRecordsCleared(boolean success,  String msg) {
        if(success){
            // Empties the list in place, redraws the adapter and swaps in the empty view.
            records.clear();
            adapter.notifyDataSetChanged();
            showEmptyView();
        }else{
            showToast(msg);
        }
    }

    @Override
    public void setPresenter(HistoricRecordContract.Presenter presenter) {
        this.presenter =presenter;
    }

    /*
        rl Item侧滑菜单删除按钮
         */
    private SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu(); //关闭被点击的菜单
            int menuPosition = menuBridge.getDirection(); //作为方向的Position
            removePosition = menuBridge.getAdapterPosition(); //被删除的位置,默认作为Item的点击Position

            menuBridge.getPosition(); //菜单位置
            if (menuPosition == RecyclerView.NO_POSITION) { //等于-1时删除
                long historyId = records.get(removePosition).getHistoryId();
                presenter.deleteRecord(historyId);
            }
        }
    };

    /*
    rl列表侧滑菜单 定义菜单的样式(删除按钮)
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int i) {
            // 2.创建和定义 右侧菜单Item
            int width = getResources().getDimensionPixelSize(R.dimen.dimen_86dp);
            SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                    .setBackgroundColor(getResources().getColor(R.color.colorPrimary)) // 点击的背景
                    .setText("删除") // 标题
                    .setTextSize(16) // 标题的文字大小
                    .setTextColor(getResources().getColor(R.color.colorWhite)) // 标题的文字颜色
                    .setWidth(width) // 宽度
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT); // 默认高度是MatchParent

            // 添加右侧的，如果不添加，则右侧不会出来菜单；对应ItemTouchHelper的Right
            rightMenu.addMenuItem(deleteItem);
        }
    };

    /**显示空视图**/
    private void showEmptyView(){
        mLlEmptyView.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.GONE);
    }

    /*
     * 加载更多
     */
    private void showLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(true); //开启加载更多功能
            mRefreshLayout.setBottomView(new BallPulseView(context));
        }
    }

    /*
     * 无更多数据
     */
    private void showNoMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(false);
            mRefreshLayout.setBottomView(new LoadMoreFooter(context));
        }
    }

    /**
     * Called once from initView. Returns a divider drawn in the divider_color resource for the
     * list.
     */
    protected RecyclerView.ItemDecoration bindViews() {
        // 添加分割线。
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(ContextCompat.getColor(this, R.color.divider_color));
        return itemDecoration;
    }




}
