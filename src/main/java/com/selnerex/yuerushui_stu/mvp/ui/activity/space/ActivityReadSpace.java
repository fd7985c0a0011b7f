/*
 * Shows the reading-space screen: a title, three banner images loaded by URL, a vertical list of
 * five books built in code, and a booking entry. ButterKnife.bind must run before initTitle and
 * bindViews, because both write into the bound views. Clicks from the booking text, the back area
 * and three module areas all arrive at onViewClicked and are told apart by view id. Booking opens
 * the appointment form when a user is signed in and the login screen otherwise.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.space;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.login.ActivityLoginNew;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterReadSpace;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import unnamed.UserHolder;

public class ActivityReadSpace extends BaseActivity {
  @BindView(R.id.tv_book_space)
  TextView mTvBookSpace;
  @BindView(R.id.roundedImageView1)
  RoundedImageView mRoundedImageView1;
  @BindView(R.id.roundedImageView2)
  RoundedImageView mRoundedImageView2;
  @BindView(R.id.roundedImageView3)
  RoundedImageView mRoundedImageView3;
  @BindView(R.id.recycler)
  RecyclerView mRecyclerView;
  @BindView(R.id.tv_common_header_title)
  TextView mTvCommonHeaderTitle;

  private AdapterReadSpace adapter;
  /**
   * Books shown by the adapter; filled once in bindViews and not changed afterwards.
   */
  private List<BeanBook> bookList;


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_read_space);
    ButterKnife.bind(this);
    initTitle();
    bindViews();
    // Each of the three rounded images gets its own fixed remote image, loaded through Glide
    // with this activity's context.
    Glide.with(context).load("http://thyrsi.com/t6/611/1542595257x2728278835.jpg").into(mRoundedImageView1);
    Glide.with(context).load("http://thyrsi.com/t6/611/1542595272x2728278835.jpg").into(mRoundedImageView2);
    Glide.with(context).load("http://thyrsi.com/t6/611/1542595292x2728278835.jpg").into(mRoundedImageView3);
  }

  private void bindViews() {
    // Five entries are added in display order; the fourth and fifth reuse the first and second
    // cover URLs under different names.
    bookList = new ArrayList<>();
    BeanBook beanBook = new BeanBook();
    beanBook.setBookCoverUrl("http://thyrsi.com/t6/632/1544844930x2890211738.jpg");
    beanBook.setBookName("唐诗三百首");
    BeanBook beanBook1 = new BeanBook();
    beanBook1.setBookCoverUrl("http://thyrsi.com/t6/632/1544844959x2890211738.jpg");
    beanBook1.setBookName("宋词精选");
    BeanBook beanBook2 = new BeanBook();
    beanBook2.setBookCoverUrl("http://thyrsi.com/t6/632/1544844981x2890211738.jpg");
    beanBook2.setBookName("元曲精选");
    BeanBook beanBook3 = new BeanBook();
    beanBook3.setBookCoverUrl("http://thyrsi.com/t6/632/1544844930x2890211738.jpg");
    beanBook3.setBookName("论语");
    BeanBook beanBook4 = new BeanBook();
    beanBook4.setBookCoverUrl("http://thyrsi.com/t6/632/1544844959x2890211738.jpg");
    beanBook4.setBookName("大学");
    bookList.add(beanBook);
    bookList.add(beanBook1);
    bookList.add(beanBook2);
    bookList.add(beanBook3);
    bookList.add(beanBook4);
    adapter = new AdapterReadSpace(context, bookList, R.layout.item_book_read_space);
    LinearLayoutManager manager = new LinearLayoutManager(context);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(manager);
    mRecyclerView.setAdapter(adapter);
    // Nested scrolling is turned off for the RecyclerView, and setHasFixedSize declares that
    // adapter changes do not change its own size.
    mRecyclerView.setNestedScrollingEnabled(false);
    mRecyclerView.setHasFixedSize(true);
  }


  @OnClick({R.id.tv_book_space, R.id.rl_function_left,
      R.id.rl_1, R.id.rl_2, R.id.rl_3,})
  public void onViewClicked(View view) {
    // Every id bound in the annotation has a case here; the three module areas only show a toast
    // naming the module.
    switch (view.getId()) {
      case R.id.tv_book_space:
        //预约
        if (UserHolder.currentUser != null) {
          // A non-null UserHolder.currentUser gates the booking form; otherwise
          // ActivityLoginNew.start opens login with argument 0.
          Intent mIntent = new Intent(context, ActivityAddAppointmentInfo.class);
          startActivity(mIntent);
        } else {
          ActivityLoginNew.start(context, 0);
        }
        break;

      case R.id.rl_function_left:
        finish();
        break;

      case R.id.rl_1:
        showToast("模块1");
        break;
      case R.id.rl_2:
        showToast("模块2");
        break;
      case R.id.rl_3:
        showToast("模块3");
        break;
    }
  }

  private void initTitle() {
    mTvCommonHeaderTitle.setText("阅读空间");
  }
}
