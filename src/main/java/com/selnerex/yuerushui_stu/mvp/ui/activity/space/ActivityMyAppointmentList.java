/*
 * Shows the current child's appointment records as a paged list with pull-to-refresh and
 * load-more. onCreate binds views and sets up the adapter and refresh layout, then creates an
 * AppointmentListPresenter and issues the first request. Every request is built by buildParams,
 * and every result comes back through onAppointmentListLoaded. That method uses loadMode to choose
 * between replacing and appending rows, and pageIndex to track the last page appended. A page
 * shorter than 10 rows turns load-more off, and a pull-to-refresh turns it back on.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.space;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanAppointmentList;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterAppointmentInfoList;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppointmentListContract;
import unnamed.AppointmentListPresenter;
import unnamed.LoadMoreFooter;
import unnamed.NetworkUtils;
import unnamed.SimpleRefreshListener;
import unnamed.UserHolder;

public class ActivityMyAppointmentList extends BaseActivity implements AppointmentListContract.AppointmentListViewContract {

  AppointmentListContract.AppointmentListPresenterContract presenter;

  @BindView(R.id.recycler_refresh)
  TwinklingRefreshLayout mRefreshLayout;
  @BindView(R.id.recycler)
  RecyclerView mRecyclerView;
  @BindView(R.id.tv_common_header_title)
  TextView mTvCommonHeaderTitle;

  AdapterAppointmentInfoList adapter;

  /**
   * Last page shown; load-more asks for pageIndex + 1 and advances this only when that page
   * returns rows.
   */
  private int pageIndex = 1;
  private int loadMode = 0; //0，初始  1下拉刷新 2加载更多
  private int pendingLoadMore = 0;
  private boolean refreshQueued = false;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_appointment_list);
    ButterKnife.bind(this);

    bindViews();
    // The new presenter is not kept here; the presenter field is filled only by setPresenter,
    // which must have run before the request below.
    new AppointmentListPresenter(this);

    loadMode = 0;
    pageIndex = 1;
    // When both NetworkUtils.b() and NetworkUtils.a() return false, the error state is shown
    // instead of a request, and retry repeats the same check.
    if (!NetworkUtils.b() && !NetworkUtils.a()) {
      showState(ViewState.ERROR, getResources().getString(R.string.str_no_net_title), "");
    } else {
      presenter.getAppointmentList(buildParams(pageIndex));
    }

    setListener(new StateListener() {
      @Override
      public void onRetry() {
        if (!NetworkUtils.b() && !NetworkUtils.a()) {
          showToast(getResources().getString(R.string.str_no_net_show));
        } else {
          // Retry re-requests pageIndex under the current loadMode; after a failed first load that
          // is mode 0 and page 1, so the result replaces the list.
          presenter.getAppointmentList(buildParams(pageIndex));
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

  private void bindViews() {
    mTvCommonHeaderTitle.setText("空间记录");
    // The adapter starts empty; rows arrive later through setData or addData in
    // onAppointmentListLoaded.
    adapter = new AdapterAppointmentInfoList(context, null, 0);

    LinearLayoutManager manager = new LinearLayoutManager(context);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(manager);
    mRecyclerView.setAdapter(adapter);
    mRecyclerView.setNestedScrollingEnabled(false);
    mRecyclerView.setHasFixedSize(true);

    final ProgressLayout header = new ProgressLayout(context);
    header.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorLightBlue),
        ContextCompat.getColor(context, R.color.Orange),
        ContextCompat.getColor(context, R.color.colorYellow));
    mRefreshLayout.setHeaderView(header);
    enableLoadMore();
    mRefreshLayout.setOnRefreshListener(new SimpleRefreshListener() {
      @Override
      public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // A refresh goes back to page 1 and re-enables load-more, which a short earlier page may
        // have turned off.
        enableLoadMore();
        if (pendingLoadMore > 0) {
          refreshQueued = true;
        } else {
          loadMode = 1;
          pageIndex = 1;
          presenter.getAppointmentList(buildParams(pageIndex));
        }
        // The refresh indicator is closed as soon as the request is issued, not when its result
        // arrives.
        mRefreshLayout.finishRefreshing();

      }

      @Override
      public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        loadMode = 2;
        pendingLoadMore++;
        // pageIndex is not advanced here, so an empty or failed page leaves it unchanged and the
        // next load-more asks for the same page again.
        presenter.getAppointmentList(buildParams(pageIndex + 1));
        mRefreshLayout.finishLoadmore();
      }
    });
  }

  /**
   * The footer view is swapped together with the enable flag, and the null check covers calls made
   * after unbind has cleared mRefreshLayout.
   */
  private void enableLoadMore() {

    if (mRefreshLayout != null) {
      mRefreshLayout.setEnableLoadmore(true);
      mRefreshLayout.setBottomView(new LoadingView(context));
    }
  }

  private void disableLoadMore() {

    if (mRefreshLayout != null) {
      mRefreshLayout.setEnableLoadmore(false);
      mRefreshLayout.setBottomView(new LoadMoreFooter(context));
    }
  }

  /**
   * Sends the current user's child id with a fixed page size of 10, the same size
   * onAppointmentListLoaded uses to detect the last page; UserHolder.currentUser must be non-null.
   * Example: page 3 gives {childrenId, limit 10, page 3}.
   */
  private Map<String, Object> buildParams(int page) {
    Map<String, Object> params = new HashMap<String, Object>();
    params.put("childrenId", UserHolder.currentUser.getChildrenId());
    params.put("limit", 10);
    params.put("page", page);
    return params;
  }


  @OnClick(R.id.rl_function_left)
  public void onViewClicked() {
    finish();
  }

  @Override
  public void showLoading(boolean isLoading) {
    showLoadingDialog(isLoading);
  }

  @Override
  public void onAppointmentListLoaded(boolean isSucceed, List<BeanAppointmentList> data, String msg) {
    if (loadMode == 2 && pendingLoadMore > 0) {
      pendingLoadMore--;
    }
    // Any success first restores the normal state, and an empty first page then switches to the
    // empty state.
    if (isSucceed) {
      showState(ViewState.NORMAL, "", "");
      switch (loadMode){
        case 0:
        case 1:
          adapter.setData(data);
          // Example: a refresh returning 7 rows replaces the list with those 7 and disables
          // load-more, since fewer than 10 means there is no further page.
          if (data == null || data.size() < 10) {
            disableLoadMore();
          }
          if (data == null || data.size() == 0) {
            showState(ViewState.EMPTY, "空间记录", "还没有体验记录，去预约看看");
          }
          break;
        case 2:
          // Example: with pageIndex 2, load-more asks for page 3. Ten rows are appended, pageIndex
          // becomes 3 and load-more stays on. Four rows are also appended and set pageIndex to 3,
          // but load-more is then disabled.
          if (data!=null && data.size()>0) {
            pageIndex += 1;
            adapter.addData(data);
          }
          if (data == null || data.size() < 10) {
            disableLoadMore();
          }
          break;
      }
    } else {
      // On failure the list, pageIndex and loadMode stay as they were, and only the message is
      // shown.
      showToast(msg);
    }
    if (refreshQueued && pendingLoadMore == 0) {
      refreshQueued = false;
      enableLoadMore();
      loadMode = 1;
      pageIndex = 1;
      presenter.getAppointmentList(buildParams(pageIndex));
    }
  }

  /**
   * The only place presenter is assigned; every request in this activity goes through it.
   */
  @Override
  public void setPresenter(AppointmentListContract.AppointmentListPresenterContract presenter) {
    this.presenter = presenter;
  }
}
