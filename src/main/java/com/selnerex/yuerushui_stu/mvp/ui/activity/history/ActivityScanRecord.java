/*
 * Lists the user's book browsing history in a sectioned three-column grid, with pull-to-refresh,
 * paged load-more, an edit mode for deleting checked books and a clear-all action. Requests go to
 * a RecordEntryPresenter, and the presenter field is filled only through setPresenter. Page
 * replies come back to showEntries and delete replies to showResult. loadMode tells showEntries
 * whether to replace the list or merge the next page into it, and currentPage advances only when a
 * load-more returns data. loadingMore and refreshQueued hold back a refresh that arrives during a
 * load-more until that load-more's reply has been handled.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.history;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.dialog.DialogCustom;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanRecordEntry;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterScanRecord;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.SectionedSpanSizeLookup;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LoadMoreFooter;
import unnamed.NetworkUtils;
import unnamed.RecordEntryContract;
import unnamed.RecordEntryPresenter;
import unnamed.SimpleRefreshListener;
import unnamed.UserHolder;

public class ActivityScanRecord extends BaseActivity implements RecordEntryContract.RecordEntryView {

    @BindView(R.id.tv_function_right_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;
    @BindView(R.id.tv_right_function_edit)
    TextView mTvEdit;
    @BindView(R.id.tv_right_function_clear)
    TextView mTvClear;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerViewRecord;
    /**
     * records backs the adapter and holds every page loaded so far; newRecords holds the latest
     * load-more page while it is merged; allRecords holds the list after a local delete, until the
     * server replies.
     */
    List<BeanRecordEntry> records = new ArrayList<>();
    List<BeanRecordEntry> newRecords = new ArrayList<>();
    List<BeanRecordEntry> allRecords = new ArrayList<>();
    @BindView(R.id.recycler_refresh)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_delete)
    RelativeLayout mRlDelete;
    AdapterScanRecord adapter;
    /**
     * Modes 0 and 1 both make showEntries replace the list; only mode 2 merges a page into it.
     */
    private int loadMode = 1;//0：首次加载，1：刷新，2：加载更多
    /** True from a load-more request until its reply arrives. */
    private boolean loadingMore = false;
    /** True when a refresh came while loading more; it runs once that reply has arrived. */
    private boolean refreshQueued = false;
    /**
     * Last page shown; load-more asks for currentPage + 1, and the counter moves only when that
     * reply holds data.
     */
    private int currentPage = 1;//当前页码
    private int pageSize = 20;//每页条数
    private int checkState = -1;
    /**
     * Decides whether buildDeleteParams adds the child id and whether showResult reloads page 1.
     */
    private boolean clearAll = false;

    RecordEntryContract.RecordEntryPresenter presenter;
    /**
     * Rebuilt on each delete click and sent as historyId by buildDeleteParams.
     */
    List<Long> selectedHistoryIds;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_record);
        ButterKnife.bind(this);
        initHeader();
        initRecycler();
        new RecordEntryPresenter(this);
        // The first load uses mode 0 and page 1, so its reply replaces the list.
        loadMode = 0;
        currentPage = 1;
        if (NetworkUtils.isNetworkAvailable() || NetworkUtils.isNetworkConnected()) {
            presenter.loadEntries(buildPageParams(currentPage));
        } else {
            showState(ViewState.ERROR,getResources().getString(R.string.str_no_net_title),"");
        }
        setListener(new StateListener() {
            @Override
            public void onRetry() {
                if (NetworkUtils.isNetworkAvailable()||NetworkUtils.isNetworkConnected()) {
                    // Retry reuses the current page and whatever loadMode was last set.
                    presenter.loadEntries(buildPageParams(currentPage));
                } else {
                    showToast(getResources().getString(R.string.str_no_net_show));
                }
            }

            @Override
            public void onBack() {
                ActivityScanRecord.this.finish();
            }

            @Override
            public void onClose() {
                ActivityScanRecord.this.finish();
            }
        });
    }

    @OnClick({R.id.tv_function_left, R.id.tv_right_function_edit, R.id.tv_right_function_clear, R.id.tv_function_right_cancel,
            R.id.rl_delete,R.id.tv_right_function_content,R.id.tv_right_function_cancelAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_function_left:
                finish();
                break;
            case R.id.tv_right_function_edit:
                // Refresh and load-more are switched off while editing, so the list is not
                // reloaded while books are being checked.
                mRefreshLayout.setEnableRefresh(false);
                mRefreshLayout.setEnableLoadmore(false);
                mTvCancel.setVisibility(View.VISIBLE);
                mTvClear.setVisibility(View.GONE);
                mTvEdit.setVisibility(View.GONE);
                adapter.enterEditMode();
                mRlDelete.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_right_function_clear://清除所有浏览记录
                DialogCustom dialog = new DialogCustom(context).setMessage("\u786e\u5b9a\u8981\u6e05\u7a7a\u6240\u6709\u6d4f\u89c8\u8bb0\u5f55\u5417?");
                dialog.show();
                dialog.setConfirmListener(new DialogCustom.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        // clearAll makes the request carry the child id and stops showResult from
                        // reloading page 1 afterwards.
                        clearAll = true;
                        // Emptying allRecords here makes showResult show the empty state once the
                        // server confirms the clear.
                        if(allRecords!=null&&allRecords.size()>0) {
                            allRecords.clear();
                        }
                        presenter.saveEntry(buildDeleteParams());
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.setCancelable(true);
                break;
            case R.id.tv_function_right_cancel://取消编辑
                checkState=1;
                mRefreshLayout.setEnableRefresh(true);
                enableLoadMore();
                mTvCancel.setVisibility(View.GONE);
                mTvEdit.setVisibility(View.VISIBLE);
                mTvClear.setVisibility(View.VISIBLE);
                mRlDelete.setVisibility(View.GONE);
                // Cancel redraws the adapter from records, the list as last loaded.
                adapter.updateEntries(records);
                break;
            case R.id.rl_delete://删除选中的数据
                selectedHistoryIds = new ArrayList<>();
                clearAll = false;
                checkState=1;
                // Works on the adapter's list in place: checked books are taken out of each date
                // section, and sections left with no books are dropped, so allRecords already
                // matches the expected result before the server replies. For example, a section
                // with books A, B and C where B is checked keeps A and C and sends B's historyId,
                // while a section whose only book is checked is removed.
                allRecords = adapter.getEntries();
                List<Object> checkedEntries = new ArrayList<>();
                List<BeanRecordEntry> notDeleted = new ArrayList<>();
                for(int i=0;i<allRecords.size();i++){
                    for(int j=0;j<allRecords.get(i).bookHistories.size();j++){
                        if(allRecords.get(i).bookHistories.get(j).isChecked) {
                            checkedEntries.add(allRecords.get(i).bookHistories.get(j));
                            selectedHistoryIds.add(allRecords.get(i).bookHistories.get(j).historyId);
                        }
                    }
                    // Books are removed after the inner loop finishes, so the list is not changed
                    // while it is indexed.
                    if(checkedEntries.size()>0){
                        allRecords.get(i).bookHistories.removeAll(checkedEntries);
                        checkedEntries.clear();
                    }
                    if(allRecords.get(i).bookHistories.size()==0){
                        // notDeleted collects the sections whose books were all removed, so they
                        // can be dropped as whole sections.
                        notDeleted.add(allRecords.get(i));
                    }
                }
                if(notDeleted.size()>0){
                    allRecords.removeAll(notDeleted);
                }
                // Nothing is sent when no book is checked; a toast is shown instead.
                if(selectedHistoryIds!=null&&selectedHistoryIds.size()>0) {
                    presenter.saveEntry(buildDeleteParams());
                }else{
                    showToast("\u8fd8\u6ca1\u6709\u9009\u4e2d\u56fe\u4e66\u54e6");
                }
                break;
            case R.id.tv_right_function_content://全部选中
                checkState=-1;
                adapter.selectAll();
                break;
            case R.id.tv_right_function_cancelAll://全部取消选中
                adapter.clearSelection();
                break;
        }
    }

    private Map<String, Object> buildDeleteParams() {
        Map<String, Object> map = new HashMap<>();
        // Only a clear-all sends the child id; both cases send the historyId list.
        if(clearAll) {
            map.put("childrenId", UserHolder.currentUser.getChildrenId());
        }
        map.put("historyId", selectedHistoryIds);
        return map;
    }

    private void initHeader() {
        mTvCommonHeaderTitle.setText(getResources().getString(R.string.str_my_history));
        ProgressLayout headerView = new ProgressLayout(context);
        headerView.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorLightBlue),
                ContextCompat.getColor(context, R.color.Orange), ContextCompat.getColor(context, R.color.colorYellow));
        mRefreshLayout.setHeaderView(headerView);
        enableLoadMore();

        mRefreshLayout.setOnRefreshListener(new SimpleRefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh during a load-more does not run now: refreshQueued marks it, the pull
                // gesture is closed, and showEntries restarts it after the load-more reply, so the
                // two replies do not compete over loadMode and currentPage.
                if (loadingMore) {
                    refreshQueued = true;
                    mRefreshLayout.finishRefreshing();
                    return;
                }
                // A refresh turns load-more back on, since an earlier short page may have disabled
                // it.
                enableLoadMore();
                loadMode = 1;
                currentPage = 1;
                presenter.loadEntries(buildPageParams(currentPage));
                // The header is closed right after the request is sent, not when the reply
                // arrives.
                mRefreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadMode = 2;
                loadingMore = true;
                // Asks for the page after the last one shown; showEntries advances currentPage
                // only if that page holds data.
                presenter.loadEntries(buildPageParams(currentPage + 1));
                mRefreshLayout.finishLoadmore();//结束事件
            }
        });
    }

    /**
     * Every request sends page and limit; childrenId is added only when a current user is set.
     */
    private Map<String, Object> buildPageParams(int pageIndex) {
        Map<String, Object> map = new HashMap<>();
        if (UserHolder.currentUser != null) {
            map.put("childrenId", UserHolder.currentUser.getChildrenId());
        }
        map.put("page", pageIndex);
        map.put("limit", pageSize);
        return map;
    }

    /**
     * Turns load-more on with a LoadingView footer, while disableLoadMore swaps in LoadMoreFooter
     * and turns it off; both do nothing once the refresh layout field has been cleared by unbind.
     */
    private void enableLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(true);
            LoadingView loadingview = new LoadingView(context);
            mRefreshLayout.setBottomView(loadingview);
        }
    }

    private void disableLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(false);
            mRefreshLayout.setBottomView(new LoadMoreFooter(context));
        }
    }

    private void initRecycler() {
        records = new ArrayList<>();
        adapter = new AdapterScanRecord(context, records);
        // Three spans per row; SectionedSpanSizeLookup decides how many of the three spans each
        // adapter item takes.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        manager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, manager));
        mRecyclerViewRecord.setLayoutManager(manager);
        mRecyclerViewRecord.setAdapter(adapter);
        mRecyclerViewRecord.setNestedScrollingEnabled(false);
        mRecyclerViewRecord.setHasFixedSize(true);
        // Entering edit mode from the adapter applies the same header and gesture changes as the
        // edit button.
        adapter.setListener(new AdapterScanRecord.OnRecordActionListener() {
            @Override
            public void onEditModeEntered() {
                mRefreshLayout.setEnableRefresh(false);
                mRefreshLayout.setEnableLoadmore(false);
                mTvCancel.setVisibility(View.VISIBLE);
                mTvEdit.setVisibility(View.GONE);
                mTvClear.setVisibility(View.GONE);
                mRlDelete.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAllCheckedChanged(boolean isCheckAll) {
                if(isCheckAll){
                    checkState=-1;
                }else{
                    if(checkState==1){

                    }
                }
            }
        });
    }

    @Override
    public void showLoading(boolean show) {
        showLoading2(show);
    }

    @Override
    public void showEntries(boolean reslut, List<BeanRecordEntry> entries, String message) {
        // Any reply ends a load-more, even a failed one, so later refreshes are no longer held
        // back.
        loadingMore = false;
        if (refreshQueued) {
            refreshQueued = false;
            // Posted, so it starts after this reply, which belongs to the load-more.
            mRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.startRefresh();
                }
            });
        }
        if (reslut) {
            showState(ViewState.NORMAL, "", "");
            int added = 0;
            // Pages are measured in books, not date sections: the books of all sections are
            // summed, and a total below pageSize (20) means no further page. For example, sections
            // holding 12 and 5 books give 17, so load-more is turned off.
            if (loadMode == 0 || loadMode == 1) {//初始化加载数据
                records = entries;
                adapter.updateEntries(records);
                if (records != null && records.size() > 0) {
                    for (BeanRecordEntry entry : records) {
                        if (entry.bookHistories != null) {
                            added = added + entry.bookHistories.size();
                        }
                    }
                }
                if (entries == null || added < pageSize) {
                    disableLoadMore();
                }
                if (entries == null || entries.size() == 0) {
                    showState(ViewState.EMPTY,"\u6d4f\u89c8\u8bb0\u5f55","\u8fd8\u6ca1\u6709\u6d4f\u89c8\u7684\u4e66\u54e6~");
                }
            } else if (loadMode == 2) {//加载更多
                // An empty next page turns load-more off and returns before the adapter is
                // touched.
                if (entries != null && entries.size() > 0) {
                    currentPage++;
                } else {//没有数据了
                    disableLoadMore();
                    return;
                }
                newRecords = entries;
                int count = 0;
                for (BeanRecordEntry entry : newRecords) {
                    if (entry.bookHistories != null) {
                        count = count + entry.bookHistories.size();
                    }
                }
                if (entries == null || count < pageSize) {
                    disableLoadMore();
                }
                // A new section with the same queryTime as the last section shown is merged into
                // it by appending its books and removing it from newRecords, so one date does not
                // get two sections. For example, if the list ends with 6 books for a date and the
                // next page begins with 4 more for that date, that section grows to 10.
                for (int i = 0; i < newRecords.size(); i++) {
                    if (newRecords.get(i).queryTime.equals(records.get(records.size() - 1).queryTime)) {
                        records.get(records.size() - 1).bookHistories.addAll(newRecords.get(i).bookHistories);
                        newRecords.remove(i);
                    }
                }
                if (newRecords != null && newRecords.size() > 0) {
                    records.addAll(newRecords);
                }
                adapter.updateEntries(records);
            }
        } else {
            showToast(message);
        }
    }

    /**
     * Reply to a delete or clear-all. On success, the locally pruned allRecords becomes the shown
     * list, the empty state appears when nothing is left, and edit mode ends by restoring the
     * header buttons and the refresh and load-more gestures.
     */
    @Override
    public void showResult(boolean result, String message) {
        if(result){
            if(allRecords==null || allRecords.size()==0) {
                showState(ViewState.EMPTY,"\u6211\u7684\u6d4f\u89c8","\u8fd8\u6ca1\u6709\u6d4f\u89c8\u7684\u4e66\u54e6~");
            }
            adapter.updateEntries(allRecords);
            records = allRecords;
            mRefreshLayout.setEnableRefresh(true);
            enableLoadMore();
            mTvCancel.setVisibility(View.GONE);
            mTvEdit.setVisibility(View.VISIBLE);
            mTvClear.setVisibility(View.VISIBLE);
            mRlDelete.setVisibility(View.GONE);
            if (!clearAll) {
                // The server's later pages moved up by the deleted books, so page 1 is loaded again.
                loadMode = 1;
                currentPage = 1;
                presenter.loadEntries(buildPageParams(currentPage));
            }
        }else{
            showToast(message);
        }
    }

    /**
     * Called by the presenter; every loadEntries and saveEntry call relies on this having run.
     */
    @Override
    public void setPresenter(RecordEntryContract.RecordEntryPresenter presenter) {
        this.presenter = presenter;
    }

}
