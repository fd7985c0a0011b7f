/*
 * Lets a user pick interest labels from a three-column grid and save them, then moves on to
 * ActivityHome. The presenter loads the labels in onCreate and delivers them to showLabels, and
 * choosing at least three enables the next button. Saving swaps the content for the mLlGif panel.
 * showSaveResult then either opens the home screen 3 s later or restores the content and shows the
 * error. The presenter is assigned only through setPresenter.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user.login;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanLable;
import com.selnerex.yuerushui_stu.mvp.ui.activity.home.ActivityHome;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterLikeLable;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import unnamed.LabelContract;
import unnamed.LabelPresenter;
import unnamed.UserSession;

public class ActivityLikeLable extends BaseActivity implements LabelContract.View {


  @BindView(R.id.tv_jump) TextView mTvJump;
  @BindView(R.id.recycler_lables) RecyclerView mRecyclerLables;
  @BindView(R.id.btn_next) TextView mBtnNext;
  @BindView(R.id.rl_content_container) RelativeLayout mRlContentContainer;
  @BindView(R.id.ll_create_booklist) LinearLayout mLlGif;
  @BindView(R.id.iv_gif) ImageView mIvGif;
  LabelContract.Presenter presenter;
  AdapterLikeLable adapter;
  /**
   * Created along with the activity on the main thread, so posted tasks run there; only the delay
   * in showSaveResult uses it.
   */
  private final Handler handler = new Handler();

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_like_lable);
    ButterKnife.bind(this);
    bindViews();
    new LabelPresenter(this);
    // The presenter must already be set at this point, since it is assigned only in setPresenter.
    presenter.loadLabels();
  }

  @OnClick({R.id.tv_jump, R.id.btn_next})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_jump:
        // Skipping opens the home screen without finishing this activity.
        ActivityHome.launch(context,2);
        break;
      case R.id.btn_next:
        if (adapter != null) {
          List<BeanLable> selectedLabels = adapter.getSelectedLabels();
          // A null or empty selection also leads home without saving. Tag ids are collected in the
          // order getSelectedLabels returns them.
          if (selectedLabels != null && selectedLabels.size()>0) {
            List<Integer> ids = new ArrayList<>();
            for (BeanLable beanLable : selectedLabels) {
              ids.add(beanLable.getTagId());
            }
            mRlContentContainer.setVisibility(View.GONE);
            mLlGif.setVisibility(View.VISIBLE);
            // The user id is sent as a decimal string, so UserSession.currentUser must be set by
            // now.
            presenter.saveLabels(""+ UserSession.currentUser.getUserId(),ids);
          }else{
            ActivityHome.launch(context,2);
          }
        }
        break;
    }
  }

  private void bindViews() {
    List<BeanLable> lables = new ArrayList<>();
    // Starts with an empty list; showLabels fills it once the presenter answers.
    adapter = new AdapterLikeLable(context, lables,0);
    GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
    mRecyclerLables.setLayoutManager(layoutManager);
    mRecyclerLables.setAdapter(adapter);
    adapter.setSelectListener(new AdapterLikeLable.LabelSelectListener() {
      @Override public void onLabelsChanged(List<BeanLable> selectedLabels) {
        // The listener fires only on selection changes, so the button's state before the first
        // change comes from the layout. With two labels picked the button stays disabled; with
        // three it is enabled.
        if (selectedLabels!=null && selectedLabels.size()>=3) {
          mBtnNext.setEnabled(true);
        }else{
          mBtnNext.setEnabled(false);
        }
      }
    });

    RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    // The drawable is loaded once at bind time, before the panel holding it is first shown.
    Glide.with(context).load(R.drawable.icon_create_booklist).apply(options).into(mIvGif);

  }

  @Override public void showLabels(boolean isSuccess, List<BeanLable> labels, String errMsg) {
    if (isSuccess) {
      adapter.setLabels(labels);
    } else {
      showToast(errMsg);
    }
  }

  @Override public void showSaveResult(boolean isSuccess, String errMsg) {
    if (isSuccess) {
      // Keeps the GIF on screen for 3 s before leaving; the posted task is removed if the activity
      // is destroyed earlier.
      handler.postDelayed(new Runnable() {
        @Override public void run() {
          ActivityHome.launch(context,2);
          finish();
        }
      }, 3000);
    } else {
      showToast(errMsg);
      mLlGif.setVisibility(View.GONE);
      mRlContentContainer.setVisibility(View.VISIBLE);
    }
  }

  @Override public void setPresenter(LabelContract.Presenter presenter) {
    this.presenter = presenter;
  }

  /**
   * Does nothing; the only progress shown for saving is the mLlGif panel switched in
   * onViewClicked.
   */
  @Override public void showLoading(boolean show) {
  }

  @Override protected void onDestroy() {
    // Passing null removes every pending callback and message on this handler, not one particular
    // runnable.
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

}
