/*
 * Daily sign-in screen showing the point total, the consecutive-day streak and a seven-day strip
 * of per-day rewards. onCreate first gathers the day views into parallel lists, hooks the
 * collapsing app bar to fade the top bar, and creates the presenter, which hands itself back
 * through setPresenter. Only then, if a network is up, does it call initSign. initSign reuses the
 * BeanSign cached under "key_sign" when it belongs to the current child and was saved today;
 * otherwise it asks the presenter to load one. showSign renders the result and writes it back to
 * that cache.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user.sign;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.NotificationManagerCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.teldero.framework.frame.CommonBaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSign;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.NetworkUtils;
import unnamed.ObjectStore;
import unnamed.SignContract;
import unnamed.SignPresenterImpl;
import unnamed.UserSession;

/**
 * 签到
 *
 */

public class ActivitySignIn extends CommonBaseActivity implements SignContract.SignView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_sign_score)
    TextView mTvSignScore;
    /**
     * These fields are bound to the tv_day ids but are collected into dateViews, where they show
     * the date labels.
     */
    @BindView(R.id.tv_day1)
    TextView mTvDate1;
    @BindView(R.id.tv_day2)
    TextView mTvDate2;
    @BindView(R.id.tv_day3)
    TextView mTvDate3;
    @BindView(R.id.tv_day4)
    TextView mTvDate4;
    @BindView(R.id.tv_day5)
    TextView mTvDate5;
    @BindView(R.id.tv_day6)
    TextView mTvDate6;
    @BindView(R.id.tv_day7)
    TextView mTvDate7;
    /**
     * These fields are bound to the tv_date ids but are collected into dayViews, where they show
     * the "+points" text.
     */
    @BindView(R.id.tv_date1)
    TextView mTvDay1;
    @BindView(R.id.tv_date2)
    TextView mTvDay2;
    @BindView(R.id.tv_date3)
    TextView mTvDay3;
    @BindView(R.id.tv_date4)
    TextView mTvDay4;
    @BindView(R.id.tv_date5)
    TextView mTvDay5;
    @BindView(R.id.tv_date6)
    TextView mTvDay6;
    @BindView(R.id.tv_date7)
    TextView mTvDay7;
    @BindView(R.id.tv_small_circle_day1)
    TextView mTvSmallCircleDay1;
    @BindView(R.id.tv_small_circle_day2)
    TextView mTvSmallCircleDay2;
    @BindView(R.id.tv_small_circle_day3)
    TextView mTvSmallCircleDay3;
    @BindView(R.id.tv_small_circle_day4)
    TextView mTvSmallCircleDay4;
    @BindView(R.id.tv_small_circle_day5)
    TextView mTvSmallCircleDay5;
    @BindView(R.id.tv_small_circle_day6)
    TextView mTvSmallCircleDay6;
    @BindView(R.id.tv_small_circle_day7)
    TextView mTvSmallCircleDay7;
    @BindView(R.id.tv_select)
    TextView mTvSelect;
    @BindView(R.id.tv_sign_rule)
    TextView mTvSignRule;
    @BindView(R.id.tv_sign_days)
    TextView mTvSignDays;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.rl_bar)
    RelativeLayout mRlBar;

    /**
     * dateViews, dayViews and smallCircleViews are parallel lists of seven. Index i in each refers
     * to the same slot of the week strip.
     */
    List<TextView> dateViews;
    List<String> dateLabels;
    List<TextView> dayViews;
    List<TextView> smallCircleViews;
    /**
     * Per-slot rewards read by index 0 to 6 in renderWeek, so the list must hold at least seven
     * entries by the time it renders. Its value is replaced by the BeanSign's pointsArray before
     * rendering.
     */
    List<Integer> points;
    private int page = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);
        initDateViews();
        setupAppBarListener();
        // The presenter reaches this activity through setPresenter. This must happen before
        // initSign, which calls presenter.loadSign.
        new SignPresenterImpl(this);

        // With no Wi-Fi or mobile connection, the error state and help view are shown and nothing
        // is loaded.
        if (NetworkUtils.isWifiConnected() || NetworkUtils.isMobileConnected()) {
            initSign();
        } else {
            showState(ViewState.ERROR, "无网络", "");
            helpView.setVisibility(View.VISIBLE);
        }
        // Retry repeats the same connectivity check. When still offline it shows a message and
        // stays in the error state.
        setListener(new StateListener() {
            @Override
            public void onRetry() {
                if (NetworkUtils.isWifiConnected() || NetworkUtils.isMobileConnected()) {
                    initSign();
                } else {
                    showMessage(getResources().getString(R.string.str_no_net_show));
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
     * 初始化签到信息
     */
    private void initSign() {
        // The cached BeanSign is rendered without a network call only when all three checks pass.
        // A missing cache, another child's id, or a saved date other than today's yyyy-MM-dd each
        // fall through to presenter.loadSign.
        BeanSign beanSign = ObjectStore.getInstance(context).get("key_sign", BeanSign.class);
        if (beanSign != null) {
            if (beanSign.id == UserSession.currentUser.getChildrenId()) {
                if (CommonUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd").equals(beanSign.mSaveDate)) {
                    showState(ViewState.NORMAL, "", "");
                    helpView.setVisibility(View.GONE);
                    mTvSignScore.setText("我的积分:" + beanSign.points);
                    mTvSignDays.setText("连续" + beanSign.consecutiveDays + "天");
                    // consecutiveDays and points must be set before renderWeek, which reads both
                    // to lay out and fill the strip.
                    consecutiveDays = beanSign.consecutiveDays;
                    this.points = beanSign.pointsArray;
                    renderWeek(beanSign.signDate);
                } else {
                    presenter.loadSign(UserSession.currentUser.getChildrenId());
                }
            } else {
                presenter.loadSign(UserSession.currentUser.getChildrenId());
            }
        } else {
            presenter.loadSign(UserSession.currentUser.getChildrenId());
        }
    }

    /**
     * 初始化日期存储
     */
    private void initDateViews() {
        dateViews = new ArrayList<>();
        dateViews.add(mTvDate1);
        dateViews.add(mTvDate2);
        dateViews.add(mTvDate3);
        dateViews.add(mTvDate4);
        dateViews.add(mTvDate5);
        dateViews.add(mTvDate6);
        dateViews.add(mTvDate7);

        dayViews = new ArrayList<>();
        dayViews.add(mTvDay1);
        dayViews.add(mTvDay2);
        dayViews.add(mTvDay3);
        dayViews.add(mTvDay4);
        dayViews.add(mTvDay5);
        dayViews.add(mTvDay6);
        dayViews.add(mTvDay7);

        smallCircleViews = new ArrayList<>();
        smallCircleViews.add(mTvSmallCircleDay1);
        smallCircleViews.add(mTvSmallCircleDay2);
        smallCircleViews.add(mTvSmallCircleDay3);
        smallCircleViews.add(mTvSmallCircleDay4);
        smallCircleViews.add(mTvSmallCircleDay5);
        smallCircleViews.add(mTvSmallCircleDay6);
        smallCircleViews.add(mTvSmallCircleDay7);

        points = new ArrayList<>();
    }

    /**
     * Streak length driving renderWeek's layout: below 7 the strip starts at the streak's first
     * day, and from 7 upward it is a fixed window around today.
     */
    int consecutiveDays = 0;
    boolean canSign = true;

    /**
     * Labels are relative to the given sign date, not the current clock. With a streak c below 7,
     * offsets run from 1-c to 7-c: for c=3 they are -2, -1, 0, 1, 2, 3, 4, so "今日" lands at index
     * 2 and slots 0 to 2 turn green. For c=0 the offsets are 1 to 7, so no "今日" label appears and
     * every slot is grey. For c of 7 or more, the offsets are -5 to 1: today sits at index 5, and
     * only the last slot, tomorrow, stays grey.
     */
    private void renderWeek(long date) {
        Date dateTime = new Date(date);
        dateLabels = new ArrayList<>();

        if (consecutiveDays < 7) {
            for (int count = 1 - consecutiveDays; count < 7 - consecutiveDays + 1; count++) {
                if (count != 0) {
                    dateLabels.add(formatDate(dateTime, count));
                } else {
                    dateLabels.add("今日");
                }
            }
        } else {
            for (int count = -5; count < 2; count++) {
                if (count != 0) {
                    dateLabels.add(formatDate(dateTime, count));
                } else {
                    dateLabels.add("今日");
                }
            }
        }
        // Slots below the streak, or every slot but the last once the streak reaches 7, get the
        // green small and big circles with white reward text. The rest get the grey circle, the
        // light big circle and the future-date colour.
        for (int i = 0; i < dateViews.size(); i++) {
            if (consecutiveDays < 7) {
                if (i < consecutiveDays) {
                    dateViews.get(i).setTextColor(getResources().getColor(R.color.colorTvDefaultColor333));
                    smallCircleViews.get(i).setBackground(getResources().getDrawable(R.drawable.icon_sign_green_circle_small));
                    dayViews.get(i).setBackground(getResources().getDrawable(R.drawable.icon_sign_green_circle_big));
                    dayViews.get(i).setTextColor(getResources().getColor(R.color.colorWhite));
                } else {
                    dateViews.get(i).setTextColor(getResources().getColor(R.color.colorTvFutureDate));
                    smallCircleViews.get(i).setBackground(getResources().getDrawable(R.drawable.icon_sign_grey_circle_small));
                    dayViews.get(i).setBackground(getResources().getDrawable(R.drawable.icon_sign_light_circle_big));
                    dayViews.get(i).setTextColor(getResources().getColor(R.color.colorSignDay));
                }
            } else {
                if (i != dateViews.size() - 1) {
                    dateViews.get(i).setTextColor(getResources().getColor(R.color.colorTvDefaultColor333));
                    smallCircleViews.get(i).setBackground(getResources().getDrawable(R.drawable.icon_sign_green_circle_small));
                    dayViews.get(i).setBackground(getResources().getDrawable(R.drawable.icon_sign_green_circle_big));
                    dayViews.get(i).setTextColor(getResources().getColor(R.color.colorWhite));
                } else {
                    dateViews.get(i).setTextColor(getResources().getColor(R.color.colorTvFutureDate));
                    smallCircleViews.get(i).setBackground(getResources().getDrawable(R.drawable.icon_sign_grey_circle_small));
                    dayViews.get(i).setBackground(getResources().getDrawable(R.drawable.icon_sign_light_circle_big));
                    dayViews.get(i).setTextColor(getResources().getColor(R.color.colorSignDay));
                }
            }
            dateViews.get(i).setText(dateLabels.get(i));
            // The reward text is "+" followed by the matching points entry; for example, a points
            // value of 10 shows "+10".
            dayViews.get(i).setText("+" + String.valueOf(points.get(i)));
        }

    }

    /**
     * Shared by every formatDate call, producing two-digit month and day labels.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");

    /**
     * Adding the offset through Calendar rolls across month and year ends. An offset of -1 from
     * the first of a month gives the last day of the previous month.
     */
    public String formatDate(Date dateTime, int offset) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateTime);
        cal.add(Calendar.DATE, offset);
        dateTime = cal.getTime();
        return dateFormat.format(dateTime);
    }

    private void setupAppBarListener() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // p is the collapsed fraction. For example, a scroll range of 400 and an offset of
                // -280 give p = 0.7 and a bar alpha of (int)(0.7 × 255) = 178, which is also the
                // point where the icon switches to black.
                float p = (Float.valueOf(Math.abs(verticalOffset)) / Float.valueOf(appBarLayout.getTotalScrollRange()));
                int totalRange = appBarLayout.getTotalScrollRange();
                int absOffset = Math.abs(verticalOffset);
                // Offsets beyond the total range are ignored, which keeps the alpha within 0 to
                // 255.
                if (absOffset <= totalRange) {
                    mRlBar.setBackgroundColor(Color.argb((int) ((float) absOffset / totalRange * 255), 255, 255, 255));
                    // At 70% collapsed or more the bar is nearly opaque white, so the back icon
                    // and title switch to dark. Below that they stay white over the header image.
                    if (p >= 0.7) {
                        mIvBack.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_black));
                        mIvBack.setVisibility(View.VISIBLE);
                        mTvTitle.setVisibility(View.VISIBLE);
                        mTvTitle.setTextColor(getResources().getColor(R.color.colorTvDefaultColor));
                    } else {
                        mIvBack.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_white));
                        mIvBack.setVisibility(View.VISIBLE);
                        mTvTitle.setVisibility(View.VISIBLE);
                        mTvTitle.setTextColor(getResources().getColor(R.color.colorWhite));
                    }
                }
            }
        });
    }

    /**
     * Turning the reminder off only clears the selected state. Turning it on selects it only if
     * system notifications are enabled; otherwise PermissionUtils.launchAppDetailsSettings() is called and the selection
     * stays off.
     */
    @OnClick({R.id.tv_function_left, R.id.tv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //打开/关闭消息提醒
            case R.id.tv_select:
                if (mTvSelect.isSelected()) {
                    mTvSelect.setSelected(false);
                    showMessage("取消提醒");
                } else {
                    boolean isOpen = NotificationManagerCompat.from(context).areNotificationsEnabled();
                    if (isOpen) {
                        showMessage("打开提醒");
                        mTvSelect.setSelected(true);
                    } else {
                        //打开设置权限界面
                        PermissionUtils.launchAppDetailsSettings();
                    }
                }
                break;
            case R.id.tv_function_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading(boolean isLoading) {
    }

    /**
     * When filter is true, the bean is rendered exactly as initSign renders a cached one. It is
     * then stamped with the current child's id and today's date so that initSign can reuse it for
     * the rest of the day. When filter is false, errMsg is shown and the screen goes to its error
     * state.
     */
    @Override
    public void showSign(boolean filter, BeanSign beanSign, String errMsg) {
        if (filter) {
            showState(ViewState.NORMAL, "", "");
            mTvSignScore.setText("我的积分:" + beanSign.points);
            mTvSignDays.setText("连续" + beanSign.consecutiveDays + "天");
            consecutiveDays = beanSign.consecutiveDays;
            this.points = beanSign.pointsArray;
            renderWeek(beanSign.signDate);
            //存储签到信息
            beanSign.id = UserSession.currentUser.getChildrenId();
            beanSign.mSaveDate = CommonUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
            ObjectStore.getInstance(context).put("key_sign", beanSign);
            // The "签到成功" toast appears only when the returned bean has signed set to false.
            if (!beanSign.signed) {
                showToastWithGravity("签到成功", Gravity.CENTER);
            }
        } else {
            showMessage(errMsg);
            showState(ViewState.ERROR, "", "");
        }
    }


    /**
     * Assigned only by setPresenter, which runs when SignPresenterImpl is constructed in onCreate.
     */
    SignContract.SignPresenter presenter;

    @Override
    public void setPresenter(SignContract.SignPresenter presenter) {
        this.presenter = presenter;
    }


}
