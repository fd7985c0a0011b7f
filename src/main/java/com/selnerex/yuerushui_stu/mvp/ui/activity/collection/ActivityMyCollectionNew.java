/*
 * Shows the current child's collected books in a paged three-column grid with pull-to-refresh,
 * load-more and an edit mode for selecting and deleting books. Every load goes through
 * presenter.loadCollections with a map from buildPageParams. Results return to showBooks, which
 * reads loadMode to decide whether to replace or append the list. Edit mode starts from the edit
 * icon or the adapter's onEditModeStarted callback and turns off refresh and load-more. Leaving it
 * by cancel, back or a successful delete restores the normal header. Deletion sends the ids of the
 * checked books; onDeleteResult removes them locally and reloads page 1.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.collection;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterMyCollectionNew;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.MyCollectionPresenter;
import unnamed.LoadMoreFooter;
import unnamed.MyCollectionContract;
import unnamed.NetworkUtils;
import unnamed.SimpleRefreshListener;
import unnamed.UserSession;

public class ActivityMyCollectionNew extends BaseActivity implements MyCollectionContract.View2 {
  MyCollectionContract.Presenter presenter;

  @BindView(R.id.tv_common_header_title)
  TextView mTvCommonHeaderTitle;
  @BindView(R.id.tv_function_left)
  TextView mTvBack;
  @BindView(R.id.tv_function_left_content)
  TextView mTvCancel;
  @BindView(R.id.iv_right_function)
  ImageView mIvEdit;
  @BindView(R.id.tv_right_function_content)
  TextView mTvSelectAll;
  @BindView(R.id.tv_right_function_cancelAll)
  TextView mTvSelectCancelAll;
  @BindView(R.id.rl_delete)
  RelativeLayout mRlDelete;
  @BindView(R.id.recyclerViewCollection)
  RecyclerView mRecyclerViewCollection;
  @BindView(R.id.smartRefreshLayout)
  TwinklingRefreshLayout mRefreshLayout;
  private List<BeanBook> books;
  private AdapterMyCollectionNew adapter;
  /**
   * The last page appended. Load-more requests pageNum + 1, and only showBooks advances pageNum,
   * and only when that page brings items. Example: pageNum 1 requests page 2; 21 books return, so
   * pageNum becomes 2.
   */
  private int pageNum = 1;
  // 0 = first load, 1 = pull to refresh, 2 = load more
  private int loadMode = 0;
  /** True from a load-more request until its reply arrives. */
  private boolean loadingMore = false;
  /** True when a refresh came while loading more; it runs once that reply has arrived. */
  private boolean refreshQueued = false;
  /**
   * Page limit and the end-of-data threshold: any page with fewer than 21 books switches to the
   * no-more footer. At 3 columns that is 7 full rows.
   */
  private int pageSize = 21;
  /**
   * Snapshot of the books checked when delete is pressed; onDeleteResult removes exactly these
   * from books.
   */
  private List<BeanBook> selectedBooks = new ArrayList<>();
  // 1 once edit mode was left, keeps the "select all" buttons from being shown again
  private int selectMode = -1;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_collection_new);
    ButterKnife.bind(this);
    initView();
    // the presenter registers itself through setPresenter
    new MyCollectionPresenter(this);
    // Starts in first-load mode, so the first result replaces the list.
    loadMode = 0;
    pageNum = 1;
    if (!NetworkUtils.isNetworkAvailable() && !NetworkUtils.isNetworkConnected()) {
      showState(ViewState.ERROR, getResources().getString(R.string.str_no_net_title), "");
    } else {
      presenter.loadCollections(buildPageParams(pageNum));
    }
    setListener(new StateListener() {
      @Override
      public void onRetry() {
        if (!NetworkUtils.isNetworkAvailable() && !NetworkUtils.isNetworkConnected()) {
          showToast(getResources().getString(R.string.str_no_net_show));
        } else {
          presenter.loadCollections(buildPageParams(pageNum));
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
   * Builds the request for one page. The limit is always pageSize, so the short-page checks in
   * showBooks compare against the same number.
   */
  private Map<String, Object> buildPageParams(int pageNum) {
    Map<String, Object> map = new HashMap<>();
    map.put("childrenId", UserSession.currentUser.getChildrenId());
    map.put("page", pageNum);
    map.put("limit", pageSize);
    return map;
  }

  @OnClick({R.id.tv_function_left, R.id.tv_function_left_content, R.id.iv_right_function,
      R.id.tv_right_function_content, R.id.tv_right_function_cancelAll, R.id.rl_delete})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_function_left:
        finish();
        break;
      // Cancel leaves edit mode: it sets selectMode to 1, turns refresh and load-more back on,
      // gives the adapter the current list again and restores the normal header buttons.
      case R.id.tv_function_left_content:
        if (adapter != null) {
          selectMode = 1;
          mRefreshLayout.setEnableRefresh(true);
          showLoadingFooter();
          adapter.setBooks(books);
          mTvBack.setVisibility(View.VISIBLE);
          mTvCancel.setVisibility(View.GONE);
          mIvEdit.setVisibility(View.VISIBLE);
          mTvSelectAll.setVisibility(View.GONE);
          mTvSelectCancelAll.setVisibility(View.GONE);
          mRlDelete.setVisibility(View.GONE);
        }
        break;
      // Refresh and load-more are turned off so the list cannot be replaced while books are being
      // selected.
      case R.id.iv_right_function:
        if (adapter != null) {
          mRefreshLayout.setEnableRefresh(false);
          mRefreshLayout.setEnableLoadmore(false);
          adapter.enterEditMode();
          mTvBack.setVisibility(View.GONE);
          mTvCancel.setVisibility(View.VISIBLE);
          mIvEdit.setVisibility(View.GONE);
          mTvSelectAll.setVisibility(View.VISIBLE);
          mTvSelectCancelAll.setVisibility(View.GONE);
          mRlDelete.setVisibility(View.VISIBLE);
        }
        break;
      case R.id.tv_right_function_cancelAll:
        if (adapter != null) {
          adapter.deselectAll();
          mTvSelectAll.setVisibility(View.VISIBLE);
          mTvSelectCancelAll.setVisibility(View.GONE);
          // Resetting selectMode to -1 lets onAllCheckedChanged show the select-all button again
          // when items are unchecked.
          selectMode = -1;
        }
        break;
      case R.id.tv_right_function_content:
        if (adapter != null) {
          adapter.selectAll();
          mTvSelectAll.setVisibility(View.GONE);
          mTvSelectCancelAll.setVisibility(View.VISIBLE);
          selectMode = -1;
        }
        break;
      case R.id.rl_delete:
        // The checked books' ids are copied into deleteIds before the request, because
        // buildDeleteParams reads that field.
        selectedBooks = adapter.getCheckedBooks();
        if (selectedBooks == null || selectedBooks.size() <= 0) {
          showToast("还没有选中图书哦");
        } else {
          deleteIds = new ArrayList<>();
          for (BeanBook book : selectedBooks
          ) {
            deleteIds.add(book.getBookId());
          }
          presenter.deleteCollections(buildDeleteParams());
        }
        break;
    }
  }

  /**
   * Filled only by the delete click, just before the delete request is sent.
   */
  private List<Long> deleteIds;

  private Map<String, Object> buildDeleteParams() {
    Map<String, Object> map = new HashMap<>();
    map.put("childrenId", UserSession.currentUser.getChildrenId());
    map.put("bookIds", deleteIds);
    return map;
  }

  /**
   * In edit mode, back leaves edit mode with the same steps as the cancel button instead of
   * closing the screen.
   */
  @Override
  public void onBackPressed() {
    if (adapter != null) {
      if (adapter.isEditMode()) {
        selectMode = 1;
        mRefreshLayout.setEnableRefresh(true);
        showLoadingFooter();
        adapter.setBooks(books);
        mTvBack.setVisibility(View.VISIBLE);
        mTvCancel.setVisibility(View.GONE);
        mIvEdit.setVisibility(View.VISIBLE);
        mTvSelectAll.setVisibility(View.GONE);
        mTvSelectCancelAll.setVisibility(View.GONE);
        mRlDelete.setVisibility(View.GONE);
      } else {
        super.onBackPressed();
      }
    } else {
      super.onBackPressed();
    }
  }

  private void initView() {

    mTvCommonHeaderTitle.setText(getResources().getString(R.string.str_wish_book_list));
    // Pull-to-refresh header cycles through three colors.
    ProgressLayout headerView = new ProgressLayout(context);
    headerView.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorLightBlue),
        ContextCompat.getColor(context, R.color.Orange), ContextCompat.getColor(context, R.color.colorYellow));
    mRefreshLayout.setHeaderView(headerView);

    showLoadingFooter();
    mRefreshLayout.setOnRefreshListener(new SimpleRefreshListener() {
      @Override
      public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        if (loadingMore) {
          refreshQueued = true;
          mRefreshLayout.finishRefreshing();
          return;
        }
        showLoadingFooter();
        loadMode = 1;
        pageNum = 1;
        presenter.loadCollections(buildPageParams(pageNum));
        mRefreshLayout.finishRefreshing();
      }

      @Override
      public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        loadMode = 2;
        loadingMore = true;
        presenter.loadCollections(buildPageParams(pageNum + 1));
        mRefreshLayout.finishLoadmore();
      }
    });
    // This list is the one handed to the adapter below.
    books = new ArrayList<>();
    books.clear();
    adapter = new AdapterMyCollectionNew(context, books, R.layout.item_book_collection_new);
    GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyclerViewCollection.setLayoutManager(layoutManager);
    mRecyclerViewCollection.setAdapter(adapter);
    mRecyclerViewCollection.setNestedScrollingEnabled(false);
    mRecyclerViewCollection.setHasFixedSize(true);
    // The adapter reports when edit mode starts from the grid itself and when the all-checked
    // state changes; both update the header the same way the buttons do.
    adapter.setSelectListener(new AdapterMyCollectionNew.SelectionListener() {
      @Override
      public void onEditModeStarted() {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(false);
        mTvBack.setVisibility(View.GONE);
        mTvCancel.setVisibility(View.VISIBLE);
        mIvEdit.setVisibility(View.GONE);
        mTvSelectAll.setVisibility(View.VISIBLE);
        mTvSelectCancelAll.setVisibility(View.GONE);
        mRlDelete.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAllCheckedChanged(boolean isAllChecked) {
        // All checked shows cancel-all. Otherwise select-all is shown only when selectMode is not
        // 1. Example: after leaving edit mode selectMode is 1, so an unchecked report keeps both
        // buttons hidden.
        if (isAllChecked) {
          selectMode = -1;
          mTvSelectAll.setVisibility(View.GONE);
          mTvSelectCancelAll.setVisibility(View.VISIBLE);
        } else if (selectMode != 1) {
          mTvSelectAll.setVisibility(View.VISIBLE);
          mTvSelectCancelAll.setVisibility(View.GONE);
        }
      }
    });
  }

  /**
   * The loading footer turns load-more on; the no-more footer below turns it off.
   */
  private void showLoadingFooter() {
    if (mRefreshLayout != null) {
      mRefreshLayout.setEnableLoadmore(true);
      mRefreshLayout.setBottomView(new LoadingView(context));
    }
  }

  private void showNoMoreFooter() {
    if (mRefreshLayout != null) {
      mRefreshLayout.setEnableLoadmore(false);
      mRefreshLayout.setBottomView(new LoadMoreFooter(context));
    }
  }

  @Override
  public void showLoading(boolean show) {
    showLoading2(show);
  }

  @Override
  public void showBooks(boolean success, List<BeanBook> books, String msg) {
    loadingMore = false;
    if (success) {
      showState(ViewState.NORMAL, "", "");
      // First load and refresh replace the list with the returned one. Example: 15 books replace
      // the grid and, being fewer than 21, switch to the no-more footer; 0 books also show the
      // empty state.
      if (loadMode == 0 || loadMode == 1) {
        this.books = books;
        adapter.setBooks(this.books);
        if (books == null || books.size() < pageSize) {
          showNoMoreFooter();
        }
        if (books == null || books.size() == 0) {
          showState(ViewState.EMPTY, "我的收藏", "还没有收藏的书哦~");
        }
      } else if (loadMode == 2) {
        if (books != null && books.size() > 0) {
          pageNum = pageNum + 1;
          this.books.addAll(books);
          adapter.setBooks(this.books);
        }
        if (books == null || books.size() < pageSize) {
          showNoMoreFooter();
        }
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
  public void onDeleteResult(boolean success, String msg) {
    if (success) {
      // removeAll matches by equals against the snapshot taken when delete was pressed.
      books.removeAll(selectedBooks);
      selectMode = 1;
      adapter.setBooks(books);
      mTvBack.setVisibility(View.VISIBLE);
      mTvCancel.setVisibility(View.GONE);
      mIvEdit.setVisibility(View.VISIBLE);
      mTvSelectAll.setVisibility(View.GONE);
      mTvSelectCancelAll.setVisibility(View.GONE);
      mRlDelete.setVisibility(View.GONE);
      mRefreshLayout.setEnableRefresh(true);
      showLoadingFooter();
      // Page 1 is reloaded in replace mode, as the server's later pages have moved up by the
      // deleted books. Example: 42 shown over two pages, 3 deleted; page 3 would skip 3 books.
      loadMode = 1;
      pageNum = 1;
      presenter.loadCollections(buildPageParams(pageNum));
    } else {
      showToast(msg);
    }
  }

  @Override
  public void setPresenter(MyCollectionContract.Presenter presenter) {
    this.presenter = presenter;
  }
}
