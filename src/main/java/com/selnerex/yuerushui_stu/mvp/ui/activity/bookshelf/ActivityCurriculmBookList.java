/*
 * Shows the books of one curriculum book list in a three-column grid. start() puts a BeanCurriculm
 * into the Intent under "key_bean", and onCreate reads it back and sets up the title and an empty
 * adapter. It then creates BookByDatePresenter, which hands itself back through setPresenter. With
 * no network it shows the error state; otherwise it asks the presenter for the list by bookListId
 * and the current child. The presenter reports back through showLoading and showBooks, and the
 * retry action repeats the network check before loading again.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.bookshelf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanCurriculm;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterBookList;

import java.util.ArrayList;
import java.util.List;

import unnamed.BookByDatePresenter;
import unnamed.CurriculumBookListContract;
import unnamed.NetworkUtils;
import unnamed.UserSession;

public class ActivityCurriculmBookList extends BaseActivity implements CurriculumBookListContract.View2 {

  @BindView(R.id.tv_common_header_title)
  TextView mTvCommonHeaderTitle;
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;

  /**
   * Read from the "key_bean" extra in onCreate, under the same key start() writes.
   */
  BeanCurriculm curriculm;

  /**
   * Created empty and shared with the adapter at setup; later results go to the adapter through
   * setBooks.
   */
  List<BeanBook> books;
  AdapterBookList adapter;
  CurriculumBookListContract.Presenter presenter;

  public static void start(Context context, BeanCurriculm curriculm) {

    Intent intent = new Intent(context, ActivityCurriculmBookList.class);
    intent.putExtra("key_bean", curriculm);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_curriculm_book_list);
    ButterKnife.bind(this);
    curriculm = getIntent().getParcelableExtra("key_bean");
    bindViews();
    // the presenter registers itself through setPresenter
    new BookByDatePresenter(this);
    // The network counts as missing only when both checks fail.
    if (!NetworkUtils.isNetworkAvailable() && !NetworkUtils.isNetworkConnected()) {
      showState(ViewState.ERROR, getResources().getString(R.string.str_no_net_title), "");
    } else {
      presenter.loadBookList(curriculm.bookListId, UserSession.currentUser.getChildrenId());
    }

    // Retry checks the network again and only shows a toast while still offline; back and close
    // both finish the screen.
    setListener(new StateListener() {
      @Override
      public void onRetry() {
        if (!NetworkUtils.isNetworkAvailable() && !NetworkUtils.isNetworkConnected()) {
          showToast(getResources().getString(R.string.str_no_net_show));
        } else {
          presenter.loadBookList(curriculm.bookListId, UserSession.currentUser.getChildrenId());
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

  @OnClick(R.id.rl_function_left)
  public void onViewClicked() {
    finish();
  }

  private void bindViews() {
    if (curriculm != null) {
      mTvCommonHeaderTitle.setText(curriculm.bookListName);
    }
    books = new ArrayList<>();
    adapter = new AdapterBookList(this, books, R.layout.item_book_curriculm);
    // Three columns, scrolling vertically.
    GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.setAdapter(adapter);
  }

  @Override
  public void showLoading(boolean show) {
    showLoading2(show);
  }

  @Override
  public void showBooks(boolean success, List<BeanBook> books, String errorMsg) {
    // On success the state is set to NORMAL, which replaces any earlier error screen. On failure
    // the current grid stays and only a toast is shown.
    if (success) {
      showState(ViewState.NORMAL, "", "");
      adapter.setBooks(books);
    } else {
      showToast(errorMsg);
    }
  }

  @Override
  public void setPresenter(CurriculumBookListContract.Presenter presenter) {
    this.presenter = presenter;
  }

}
