/*
 * Shows the current child's paged book list with pull-to-refresh and load-more, in pages of 10. It
 * also lets the user mark a book as read or add a book by scanning. Requests go out through the
 * presenter's loadLibraries, deleteLibrary and saveLibrary, and results come back in
 * showLibraries, showDeleteResult and showSaveResult. The fields mode and page, set before each
 * request, decide how a list result is applied: replace the list for an initial load or refresh,
 * append for load-more. cachePosition carries the clicked row from the item click to the delete
 * result.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.library;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.dialog.DialogCustom;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBookLibrary;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterBookLibraryNew;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.UserHolder;
import unnamed.OnBookItemClickListener;
import unnamed.BookLibraryContract;
import unnamed.BookLibraryPresenter;
import unnamed.LoadMoreFooter;
import unnamed.SimpleRefreshListener;
import unnamed.NetworkUtils;

public class ActivityMyBookLibrary extends BaseActivity implements BookLibraryContract.BookLibraryView {

    //我的书库标题
    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;
    // 书库RecyclerView
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    // 书库上下拉RefreshLayout
    @BindView(R.id.recycler_refresh)
    TwinklingRefreshLayout mRefreshLayout;


    //书库接口Presenter
    BookLibraryContract.Presenter presenter;

    //书库Adapter
    AdapterBookLibraryNew adapter;
    //书库列表
    List<BeanBookLibrary> beanBookLibraries;

    //记录上一次点击RecyclerItem的位置
    private int cachePosition;

    //书库请求页码
    private int page = 1;

    //Refresh模式
    /**
     * 0为自动请求
     * 1为刷新
     * 2为上拉加载更多
     */
    private int mode = 0;


    /**
     * Must run after ButterKnife.bind, since it uses the bound views. It sets up the list, the
     * refresh header, the load-more footer, the refresh callbacks and the item click.
     */
    private void initView() {
        mTvCommonHeaderTitle.setText(getResources().getString(R.string.str_library));
        beanBookLibraries = new ArrayList<>();
        adapter = new AdapterBookLibraryNew(context, beanBookLibraries);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // The list scrolls inside the refresh layout, so its own nested scrolling is turned off.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        ProgressLayout headerView = new ProgressLayout(context);
        headerView.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorLightBlue),
                ContextCompat.getColor(context, R.color.Orange), ContextCompat.getColor(context, R.color.colorYellow));
        mRefreshLayout.setHeaderView(headerView);
        showLoadMore();
        mRefreshLayout.setOnRefreshListener(new SimpleRefreshListener() {

            /**
             * 下拉刷新请求数据
             * @param refreshLayout 刷新视图
             */
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                showLoadMore();
                // mode 1 makes showLibraries replace the list, and page resets to 1 so later
                // load-more requests start from page 2.
                mode = 1;
                page = 1;
                presenter.loadLibraries(buildListParams(page));
                mRefreshLayout.e();
            }

            /**
             * 底部加载更多请求数据
             * @param refreshLayout 刷新视图
             */
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mode = 2;
                // page is not raised here; it is advanced in showLibraries only when this request
                // returns items, so an empty or failed result asks for the same next page again.
                presenter.loadLibraries(buildListParams(page + 1));
                mRefreshLayout.f();
            }
        });
        adapter.setItemClickListener(new OnBookItemClickListener() {
            @Override
            public void onItemClick(long bookId, int position) {
                // The clicked position is stored so showDeleteResult can update that row once the
                // server responds.
                cachePosition = position;
                showFinishDialog(bookId);
            }
        });
    }

    /**
     * 完成对话框
     * @param bookId 书籍ID
     */
    private void showFinishDialog(long bookId){
        // Confirming sends a delete request for this book id; both buttons dismiss the dialog,
        // which is cancelable, so it can also be closed without choosing.
        final DialogCustom dialogCustom = new DialogCustom(context).setMessage("你已经读完这本书了吗?").setConfirmText("嗯，读完了").setCancelText("还没读完");
        dialogCustom.show();
        dialogCustom.setConfirmListener(new DialogCustom.ConfirmListener() {
            @Override
            public void onConfirm() {
                presenter.deleteLibrary(buildFinishParams(bookId));
                dialogCustom.dismiss();
            }

            @Override
            public void onCancel() {
                dialogCustom.dismiss();
            }
        });
        dialogCustom.setCancelable(true);
    }

    /**
     * 完成参数封装
     * @param bookId 书籍ID
     * @return 参数Map
     */
    private Map<String,Object> buildFinishParams(long bookId){
        Map<String, Object> map = new HashMap<>();
        map.put("id", bookId);
        return map;
    }

    /**
     * Turns load-more back on with a loading footer. The null check covers calls made before views
     * are bound.
     */
    private void showLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(true);
            mRefreshLayout.setBottomView(new LoadingView(context));
        }
    }

    /**
     * Used once a page comes back with fewer than 10 items, meaning there is nothing more to load;
     * the footer is swapped for LoadMoreFooter.
     */
    private void hideLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(false);
            mRefreshLayout.setBottomView(new LoadMoreFooter(context));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_book_library);
        ButterKnife.bind(this);
        initView();
        // The instance is not kept here; presenter is assigned only in setPresenter, so this
        // constructor must pass itself back through setPresenter before the load below.
        new BookLibraryPresenter(this);
        mode = 0;
        page = 1;
        // With no Wi-Fi or mobile connection, no request is sent and the error state is shown;
        // onRetry checks again and reloads the current page.
        if (NetworkUtils.isWifiConnected() || NetworkUtils.isMobileConnected()) {
            presenter.loadLibraries(buildListParams(page));
        } else {
            showState(ViewState.ERROR, getResources().getString(R.string.str_no_net_title), "");
        }
        setListener(new StateListener() {
            @Override
            public void onRetry() {
                if (NetworkUtils.isWifiConnected() || NetworkUtils.isMobileConnected()) {
                    presenter.loadLibraries(buildListParams(page));
                } else {
                    showToast(getResources().getString(R.string.str_no_net_show));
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

    /**
     * 书库参数封装
     * @param page 请求页码
     * @return 请求参数Map
     */
    private Map<String,Object> buildListParams(int page){
        Map<String, Object> params = new HashMap<>();
        params.put("childrenId", UserHolder.currentUser.getChildrenId());
        // limit 10 is the page size that showLibraries compares against to decide whether more
        // pages may exist.
        params.put("limit", 10);
        params.put("page", page);
        return params;
    }

    @Override
    public void showLibraries(boolean isSuccess, List<BeanBookLibrary> beanBookLibraries, String msg) {
        if (isSuccess) {
            showState(ViewState.NORMAL, "", "");
            // Modes 0 and 1 replace the whole list with the returned one. A page of 10 leaves
            // load-more on; 3 items or null turns it off.
            if (mode == 0 || mode == 1) {
                this.beanBookLibraries = beanBookLibraries;
                adapter.setBookList(this.beanBookLibraries);
                if (beanBookLibraries == null || beanBookLibraries.size() < 10) {
                    hideLoadMore();
                }
            }else if (mode == 2) {
                // Example with page = 1: load-more asks for page 2. If it returns 10 items, page
                // becomes 2 and they are appended. If it returns 4, they are appended and
                // load-more is switched off. If it returns none, page stays 1 and load-more is
                // switched off.
                if (beanBookLibraries != null && beanBookLibraries.size() > 0) {
                    page = page + 1;
                    this.beanBookLibraries.addAll(beanBookLibraries);
                    adapter.setBookList(this.beanBookLibraries);
                }
                if (beanBookLibraries == null || beanBookLibraries.size() < 10) {
                    hideLoadMore();
                }
            }
        } else {
            showToast(msg);
        }
    }

    @Override
    public void showSaveResult(boolean isSuccess, String message) {
        // After a scanned book is saved, the first page is requested again and load-more is
        // re-enabled.
        if (isSuccess){
            mode = 1;
            page = 1;
            showLoadMore();
            presenter.loadLibraries(buildListParams(page));
        }else {
            showToast(message);
        }
    }

    @Override
    public void showDeleteResult(boolean isSuccess, String message) {
        if (isSuccess) {
            // Only the stored row is updated; the list is not reloaded.
            adapter.markAsRead(cachePosition);
        } else {
            showToast(message);
        }
    }

    @Override
    public void setPresenter(BookLibraryContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @OnClick({R.id.tv_function_left, R.id.tv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_function_left:
                finish();
                break;
            case R.id.tv_scan:
                scanQrCode(context);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode 100 with resultCode 0 and non-null data is handled; other results are
        // ignored.
        if (requestCode == 100 && resultCode == 0 && data != null) {
            String result = data.getStringExtra("qrcode_result");
            // An empty or missing "qrcode_result" gives a hint toast instead of a save request.
            if (!TextUtils.isEmpty(result)) {
                presenter.saveLibrary(buildIsbnParams(result));
            } else {
                showToast("未识别出该书的ISBN");
            }
        }
    }

    /**
     * Request body for saving a scanned book: the scanned text as "isbn" plus the current child's
     * id.
     */
    private Map<String,Object> buildIsbnParams(String isbn) {
        Map<String, Object> params = new HashMap<>();
        params.put("isbn", isbn);
        params.put("childrenId", UserHolder.currentUser.getChildrenId());
        return params;
    }
}
