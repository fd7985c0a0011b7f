/*
 * Shows the state of one shop visit for a child (booked, expired, checked in or left) and lets the
 * parent set an expected leave time and switch two lamps while inside. onCreate reads an
 * appointment id and a record id from the intent and asks the presenter to load one of them. The
 * presenter answers through the onXxx callbacks, which fill in the views and make them visible. A
 * checked-in record also triggers loadBulbs, whose reply fills in the device numbers and the on
 * and online flags that the lamp buttons read later. currentBulbIndex must be set before each
 * controlBulb call, because both the request builder and the reply handler use it to pick the
 * lamp.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.space;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.dialog.DialogCustom;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanAppointmentList;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBulb;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanCheckFace;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.family.ActivityFamilyInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppointmentContract;
import unnamed.AppointmentPresenter;
import unnamed.CommonUtils;
import unnamed.DatePickerHelper;
import unnamed.OnTimeSelectedListener;
import unnamed.UserHolder;

/**
 * 预约状态：预约成功、已过期、已进店、已离店
 */
public class ActivityAppointmentDetailsStatus extends BaseActivity implements
        AppointmentContract.AppointmentViewContract {

    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.iv_status)
    ImageView mIvstatus;
    @BindView(R.id.tv_appointment_child)
    TextView mTvAppointmentChild;
    @BindView(R.id.tv_appointment_patriarch)
    TextView mTvAppointmentPatriarch;
    @BindView(R.id.tv_appointment_shop)
    TextView mTvAppointmentShop;
    @BindView(R.id.tv_appointment_time)
    TextView mTvAppointmentTime;
    @BindView(R.id.rl_appointment_time)
    RelativeLayout mRlAppointmentTime;
    @BindView(R.id.tv_appointment_leaveTime)
    TextView mTvAppointmentLeaveTime;
    @BindView(R.id.rl_appointment_leaveTime)
    RelativeLayout mRlAppointmentLeaveTime;
    @BindView(R.id.tv_appointment_enterTime)
    TextView mTvAppointmentEnterTime;
    @BindView(R.id.rl_appointment_enterTime)
    RelativeLayout mRlAppointmentEnterTime;
    @BindView(R.id.rl_appointment_patriarch)
    RelativeLayout mRlAppointmentPatriarch;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.tv_status_remind)
    TextView mTvStatusRemind;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.rl_appointment_alow_leave)
    RelativeLayout mRlAppointmentAlowLeave;
    @BindView(R.id.ll_chooseLeaveTime)
    LinearLayout mLlChooseLeaveTime;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.rg_appointment_alow_leave)
    RadioGroup mRgLeave;
    @BindView(R.id.rb_yes_alow_leave)
    RadioButton mRbAlowLeaveYes;
    @BindView(R.id.rb_no_alow_leave)
    RadioButton mRbAlowLeaveNo;
    @BindView(R.id.rl_appointment_bulbControl)
    RelativeLayout mRlAppointmentBulbControl;
    @BindView(R.id.rl_appointment_bulbControl2)
    RelativeLayout mRlAppointmentBulbControl2;
    @BindView(R.id.tv_bulb_control)
    TextView mTvBulbControl;
    @BindView(R.id.tv_bulb_control_2)
    TextView mTvBulbControl2;

    /**
     * Ids read from the launching intent. -1 means the extra was absent, and onCreate also treats
     * 0 as no id.
     */
    long appointmentId;
    long recordId;
    /**
     * Assigned only through setPresenter, so it stays null until the AppointmentPresenter built in
     * onCreate hands itself back.
     */
    AppointmentContract.AppointmentPresenterContract presenter;

    /**
     * Entrance date (yyyy-MM-dd) and time (HH:mm) of a checked-in record, passed to the leave-time
     * picker. Both stay null until onRecordLoaded sees status 2.
     */
    String leaveDate;
    String leaveTime;


    /**
     * Lamp data from onBulbsLoaded. Element 0 of the reply is lamp 1 and element 1 is lamp 2. A
     * state of 1 means on.
     */
    String deviceNo1;
    String deviceNo2;
    int bulb1State;
    int bulb2State;

    /**
     * These stay false until a two-lamp reply or a control reply reports isOnline == 1. Until
     * then, lamp clicks only show the offline toast.
     */
    boolean bulb1Online = false;
    boolean bulb2Online = false;

    /**
     * Which lamp the pending control request is for: 1 or 2, or -1 before any lamp has been
     * clicked.
     */
    int currentBulbIndex = -1;
    /**
     * Recomputed in buildLeaveParams from the checked radio button: 1 when its text is 是,
     * otherwise 0.
     */
    int leaveType = 0;

    /**
     * 启动页面
     */
    public static void start(Context context, long appointmentId, long recordId) {
        Intent intent = new Intent(context, ActivityAppointmentDetailsStatus.class);
        intent.putExtra("appointmentId", appointmentId);
        intent.putExtra("recordId", recordId);
        // NEW_TASK lets a non-Activity context start this screen. CLEAR_TOP closes any activities
        // above an existing instance in the task instead of stacking another copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_details_status);
        ButterKnife.bind(this);
        appointmentId = getIntent().getLongExtra("appointmentId", -1);
        recordId = getIntent().getLongExtra("recordId", -1);
        initHeader();
        bindViews();
        // The presenter field is only set in setPresenter, so the load calls below depend on this
        // constructor having called it.
        new AppointmentPresenter(this);
        // && groups before ||. The first branch runs when appointmentId is a real id and recordId
        // is 0, or whenever recordId is -1. Any other recordId goes to loadRecord. For example,
        // appointmentId 7 with recordId 0 loads the appointment, while recordId 12 loads the
        // record.
        if (appointmentId != -1 && appointmentId != 0 && recordId == 0 || recordId == -1) {
            presenter.loadAppointment(appointmentId);
        } else if (recordId != 0 && recordId != -1) {
            presenter.loadRecord(recordId);
        }
    }

    /**
     * 监听预计离店时间变化
     */
    private void bindViews() {
        // The finish button is enabled only while a leave time is shown. This runs on every text
        // change, including the setText calls in onRecordLoaded.
        mTvAppointmentLeaveTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    mTvFinish.setEnabled(false);
                } else {
                    mTvFinish.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.rl_function_left, R.id.ll_chooseLeaveTime, R.id.tv_bulb_control, R.id.tv_bulb_control_2,
            R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_function_left:
                finish();
                break;
            case R.id.ll_chooseLeaveTime:
                // With no leave time shown yet, the picker opens at the current HH:mm. Otherwise
                // it opens at the shown time, parsed back with the same yyyy-MM-dd HH:mm pattern
                // that was used to display it.
                if (TextUtils.isEmpty(mTvAppointmentLeaveTime.getText())) {
                    long date = System.currentTimeMillis();
                    String formTime = CommonUtils.formatTime(date, "HH:mm");
                    DatePickerHelper.showTimePicker(this, context, mTvAppointmentLeaveTime,
                            formTime, leaveDate, leaveTime, new OnTimeSelectedListener() {
                        @Override
                        public void onTimeSelected() {
                            // Once a time is chosen, the current user's face registration is
                            // checked. onFaceChecked handles the reply.
                            presenter.checkFace(UserHolder.currentUser.getUserId());
                        }
                    });
                } else {
                    long date = CommonUtils.parseTime(mTvAppointmentLeaveTime.getText().toString(), "yyyy-MM-dd HH:mm");
                    String formTime = CommonUtils.formatTime(date, "HH:mm");
                    DatePickerHelper.showTimePicker(this, context, mTvAppointmentLeaveTime,
                            formTime, leaveDate, leaveTime, new OnTimeSelectedListener() {
                        @Override
                        public void onTimeSelected() {
                            presenter.checkFace(UserHolder.currentUser.getUserId());
                        }
                    });
                }
                break;
            case R.id.tv_bulb_control:
                if (bulb1Online) {
                    // This must be set before building the params, because buildBulbParams and the
                    // later onBulbControlled both read it to know which lamp is meant.
                    currentBulbIndex = 1;
                    presenter.controlBulb(buildBulbParams(deviceNo1, bulb1State));
                } else {
                    showToast("背景灯光1处于断网状态");
                }
                break;
            case R.id.tv_bulb_control_2:
                if (bulb2Online) {
                    currentBulbIndex = 2;
                    presenter.controlBulb(buildBulbParams(deviceNo2, bulb2State));
                } else {
                    showToast("背景灯光2处于断网状态");
                }
                break;
            case R.id.tv_finish:
                // The saved body comes from the current radio choice and leave text. On success,
                // onRecordSaved closes the screen.
                presenter.saveRecord(buildLeaveParams());
                break;
            default:
                break;
        }
    }

    /**
     * Builds the saveRecord body: recordId, leaveType and the shown leave time with seconds
     * appended. For example, text ending in 18:30 is sent ending in 18:30:00. If no radio button
     * is checked, leaveType keeps its previous value, which starts at 0.
     */
    private Map<String, Object> buildLeaveParams() {
        for (int i = 0; i < mRgLeave.getChildCount(); i++) {
            RadioButton rb = (RadioButton) mRgLeave.getChildAt(i);
            if (rb.isChecked()) {
                if ("是".equals(rb.getText().toString())) {
                    leaveType = 1;
                } else {
                    leaveType = 0;
                }
            }
        }

        Map<String, Object> map = new HashMap<>();
        map.put("recordId", recordId);
        map.put("leaveType", leaveType);
        map.put("expectedLeaveTime", mTvAppointmentLeaveTime.getText().toString() + ":00");
        return map;
    }

    /**
     * The action is the opposite of what the lamp button currently shows: a selected (on) button
     * sends 0 and an unselected one sends 1. If currentBulbIndex is anything but 1, the second
     * lamp's button is read.
     */
    private Map<String, Object> buildBulbParams(String deviceNo, int state) {
        Map<String, Object> map = new HashMap<>();
        map.put("deviceNo", deviceNo);
        // 当前为开则发送关，否则发送开
        if (currentBulbIndex == 1) {
            map.put("action", mTvBulbControl.isSelected() ? 0 : 1);
        } else {
            map.put("action", mTvBulbControl2.isSelected() ? 0 : 1);
        }
        return map;
    }

    /**
     * 初始化头部
     */
    private void initHeader() {
        mTvCommonHeaderTitle.setText("我的状态");
    }

    @Override
    public void showLoading(boolean show) {
        showLoadingView(show);
    }

    @Override
    public void onAppointmentLoaded(boolean success, BeanAppointmentList data, String message) {
        // Status 1 and status 4 each reveal the time row with the appointment time. Any other
        // status fills only the shared child, parent and shop fields. A successful reply with null
        // data changes nothing.
        if (success) {
            if (data != null) {
                if (data.statusType == 1) {
                    mTvStatus.setText("预约成功");
                    mRlAppointmentPatriarch.setVisibility(View.VISIBLE);
                    mRlAppointmentTime.setVisibility(View.VISIBLE);
                    mTvAppointmentTime.setText(CommonUtils.formatTime(data.appointmentTime, "yyyy-MM-dd HH:mm"));

                } else if (data.statusType == 4) {
                    mTvStatus.setText("已过期");
                    // An expired appointment also swaps the status icon. A successful booking
                    // keeps the icon the layout already shows.
                    mIvstatus.setImageDrawable(getDrawable(R.drawable.icon_overdue));
                    mRlAppointmentTime.setVisibility(View.VISIBLE);
                    mRlAppointmentPatriarch.setVisibility(View.VISIBLE);
                    mTvAppointmentTime.setText(CommonUtils.formatTime(data.appointmentTime, "yyyy-MM-dd HH:mm"));
                }
                mLlContainer.setVisibility(View.VISIBLE);
                mTvAppointmentChild.setText(data.childrenName);
                mTvAppointmentPatriarch.setText(data.parent);
                mTvAppointmentShop.setText(data.shopName);
            }
        } else {
            // On failure the presenter's message is shown and the detail container is left as it
            // was.
            showToast(message);
        }
    }

    @Override
    public void onRecordSaved(boolean success, String message) {
        if (success) {
            // Saving the leave time ends this screen. There is no in-place refresh of the shown
            // record.
            finish();
        } else {
            showToast(message);
        }
    }

    @Override
    public void onRecordLoaded(boolean success, BeanAppointmentList data, String message) {
        if (success) {
            // Checked in: starts the lamp load and shows the enter and leave rows. The allow-leave
            // radio is preselected from leaveType: 0 checks the no button, and any other value
            // checks the yes button.
            if (data.statusType == 2) {  //已进店
                mTvStatus.setText("您已进店");
                presenter.loadBulbs();
                mRlAppointmentBulbControl2.setVisibility(View.VISIBLE);
                mRlAppointmentEnterTime.setVisibility(View.VISIBLE);
                mTvAppointmentEnterTime.setText(CommonUtils.formatTime(data.entranceTime, "yyyy-MM-dd HH:mm"));
                mRlAppointmentLeaveTime.setVisibility(View.VISIBLE);
                // An expectedLeaveTime of 0 means none was set. The empty text keeps the finish
                // button disabled until a time is picked.
                if (data.expectedLeaveTime == 0) {
                    mTvAppointmentLeaveTime.setText("");
                } else {
                    mTvAppointmentLeaveTime.setText(CommonUtils.formatTime(data.expectedLeaveTime, "yyyy-MM-dd HH:mm"));
                }
                if (data.leaveType == 0) {
                    mRbAlowLeaveNo.setChecked(true);
                } else {
                    mRbAlowLeaveYes.setChecked(true);
                }


                mTvStatusRemind.setVisibility(View.VISIBLE);
                mTvStatusRemind.setText(getResources().getString(R.string.str_enter_shop_remind));
                mRlAppointmentAlowLeave.setVisibility(View.VISIBLE);
                mLlChooseLeaveTime.setClickable(true);
                // The entrance moment, split into date and time, is what the picker is given
                // alongside the current choice.
                leaveDate = CommonUtils.formatTime(data.entranceTime, "yyyy-MM-dd");
                leaveTime = CommonUtils.formatTime(data.entranceTime, "HH:mm");
                mTvFinish.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(mTvAppointmentLeaveTime.getText())) {
                    mTvFinish.setEnabled(false);
                } else {
                    mTvFinish.setEnabled(true);
                }
            } else if (data.statusType == 3) {  //已离店
                mTvStatus.setText("已离店");
                mIvstatus.setImageDrawable(getDrawable(R.drawable.icon_leave_shop));
                mRlAppointmentPatriarch.setVisibility(View.VISIBLE);
                mRlAppointmentEnterTime.setVisibility(View.VISIBLE);
                mRlAppointmentLeaveTime.setVisibility(View.VISIBLE);
                mIvArrow.setVisibility(View.GONE);
                mTvAppointmentEnterTime.setText(CommonUtils.formatTime(data.entranceTime, "yyyy-MM-dd HH:mm"));
                mTvAppointmentLeaveTime.setText(CommonUtils.formatTime(data.leaveTime, "yyyy-MM-dd HH:mm"));
                mTvStatusRemind.setVisibility(View.VISIBLE);
                mTvStatusRemind.setText(getResources().getString(R.string.str_leave_shop_remind));
                mLlChooseLeaveTime.setClickable(false);
            }
            // Runs for every status, including ones with no branch above, so the shared fields
            // always show the latest reply.
            mLlContainer.setVisibility(View.VISIBLE);
            mTvAppointmentChild.setText(data.childrenName);
            mTvAppointmentPatriarch.setText(data.parent);
            mTvAppointmentShop.setText(data.shopName);
        } else {
            showToast(message);
        }
    }

    @Override
    public void onFaceChecked(boolean success, BeanCheckFace data, String message) {
        if (success) {
            // Only a missing face registration needs action. The dialog offers to open
            // ActivityFamilyInfo, and when a face already exists nothing else happens.
            if (!data.hasFaceId) {

                final DialogCustom dialog = new DialogCustom(context)
                        .setMessage(data.message)
                        .setConfirmText("去设置");
                dialog.show();
                dialog.setListener(new DialogCustom.ConfirmListener() {

                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        ActivityFamilyInfo.start(context);
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.setCancelable(true);
            }
        } else {
            showToast(message);
        }
    }

    @Override
    public void onBulbsLoaded(boolean success, List<BeanBulb> data, String message) {
        if (success) {
            // Only a reply with exactly two lamps is used. With any other size the device numbers
            // stay null and both online flags keep their values, so clicks show the offline toast.
            if (data != null && data.size() == 2) {
                deviceNo1 = data.get(0).deviceNo;
                deviceNo2 = data.get(1).deviceNo;
                if (data.get(0).state == 1) {
                    bulb1State = 1;
                    mTvBulbControl.setSelected(true);
                } else {
                    bulb1State = 0;
                    mTvBulbControl.setSelected(false);
                }
                if (data.get(0).isOnline == 1) {
                    bulb1Online = true;
                } else {
                    bulb1Online = false;
                }
                if (data.get(1).state == 1) {
                    bulb2State = 1;
                    mTvBulbControl2.setSelected(true);
                } else {
                    bulb2State = 0;
                    mTvBulbControl2.setSelected(false);
                }
                if (data.get(1).isOnline == 1) {
                    bulb2Online = true;
                } else {
                    bulb2Online = false;
                }
            }
        } else {
            showToast(message);
        }
    }

    @Override
    public void onBulbControlled(boolean success, BeanBulb data, String message) {
        // The button's selection is flipped rather than read from the reply, matching the inverse
        // action buildBulbParams sent. Only the online flag is taken from the reply. With
        // currentBulbIndex -1 nothing changes.
        if (success) {
            if (data != null) {
                if (currentBulbIndex == 1) {
                    if (mTvBulbControl.isSelected()) {
                        mTvBulbControl.setSelected(false);
                    } else {
                        mTvBulbControl.setSelected(true);
                    }
                    if (data.isOnline == 1) {
                        bulb1Online = true;
                    } else {
                        bulb1Online = false;
                    }
                } else if (currentBulbIndex == 2) {
                    if (mTvBulbControl2.isSelected()) {
                        mTvBulbControl2.setSelected(false);
                    } else {
                        mTvBulbControl2.setSelected(true);
                    }
                    if (data.isOnline == 1) {
                        bulb2Online = true;
                    } else {
                        bulb2Online = false;
                    }
                }
            } else {
                // A successful reply without data is reported as a toast, and the lamp button
                // keeps its current selection.
                showToast(message);
            }
        } else {
            showToast(message);
        }
    }

    @Override
    public void setPresenter(AppointmentContract.AppointmentPresenterContract presenter) {
        // Called back by the presenter. Every presenter call in this screen goes through the
        // reference stored here.
        this.presenter = presenter;
    }
}
