/*
 * Screen that shows and switches two network lamps. On create it asks the presenter for the lamp
 * list, and onBulbListLoaded fills in the device numbers, on/off selection and online flags for
 * exactly two lamps. Tapping a lamp that is online records which lamp was pressed in selectedBulb.
 * It then sends a save request whose action is the opposite of the lamp's current selection, and
 * onBulbControlled toggles that lamp's view and refreshes its online flag. selectedBulb links each
 * request to its reply, so it must be set before buildParams runs.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBulb;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BulbContract;
import unnamed.BulbPresenter;

public class ActivityBulbControl extends BaseActivity implements BulbContract.BulbContractView {

    /**
     * Assigned only in setPresenter; every call below needs it set first.
     */
    BulbContract.BulbContractPresenter presenter;

    String deviceNo1;
    String deviceNo2;

    int state1;
    int state2;
    /**
     * Both start false, so taps made before the list loads only show the offline toast.
     */
    boolean online1 = false;
    boolean online2 = false;
    /**
     * Stays -1 until the first lamp tap, then holds 1 or 2 to name the lamp whose reply
     * onBulbControlled should apply.
     */
    int selectedBulb = -1;

    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;
    @BindView(R.id.tv_bulb_control)
    TextView mTvBulbControl;
    @BindView(R.id.tv_bulb_control_2)
    TextView mTvBulbControl2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulb_control);
        ButterKnife.bind(this);

        mTvCommonHeaderTitle.setText("开关控制");

        // The presenter field is filled only through setPresenter, so the next call relies on this
        // constructor having called it.
        new BulbPresenter(this);
        presenter.loadBulbs();
    }

    @OnClick({R.id.tv_bulb_control, R.id.rl_function_left, R.id.tv_bulb_control_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bulb_control:
                if (online1) {
                    // Set before buildParams, which reads selectedBulb to choose which view's
                    // selection decides the action.
                    selectedBulb = 1;
                    presenter.saveBulb(buildParams(deviceNo1, state1));
                } else {
                    showToast("背景灯光1处于断网状态");
                }
                break;
            case R.id.tv_bulb_control_2:
                if (online2) {
                    selectedBulb = 2;
                    presenter.saveBulb(buildParams(deviceNo2, state2));
                } else {
                    showToast("背景灯光2处于断网状态");
                }
                break;
            case R.id.rl_function_left:
                finish();
                break;
        }
    }

    private Map<String, Object> buildParams(String deviceNo, int state) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceNo", deviceNo);

        // The action is the inverse of the view's selection: 1 ^ 1 gives 0 when the lamp shows on,
        // and 1 ^ 0 gives 1 when it shows off, so a lamp shown on is asked to turn off.
        if (selectedBulb == 1) {
            params.put("action", mTvBulbControl.isSelected() ? 1 ^ 1 : 1 ^ 0);
        } else {
            params.put("action", mTvBulbControl2.isSelected() ? 1 ^ 1 : 1 ^ 0);
        }
        return params;
    }

    @Override
    public void showLoading(boolean bl) {
        showLoading2(bl);
    }

    @Override
    public void onBulbListLoaded(boolean success, List<BeanBulb> beans, String errorMsg) {
        if (success) {
            // Any list size other than two leaves every lamp field and view unchanged; index 0 is
            // always lamp 1 and index 1 is always lamp 2.
            if (beans != null && beans.size() == 2) {
                deviceNo1 = beans.get(0).deviceNo;
                deviceNo2 = beans.get(1).deviceNo;
                // Only state 1 counts as on; any other value shows the lamp off.
                if (beans.get(0).state == 1) {
                    state1 = 1;
                    mTvBulbControl.setSelected(true);
                } else {
                    state1 = 0;
                    mTvBulbControl.setSelected(false);
                }

                if (beans.get(0).isOnline == 1) {
                    online1 = true;
                } else {
                    online1 = false;
                }

                if (beans.get(1).state == 1) {
                    state2 = 1;
                    mTvBulbControl2.setSelected(true);
                } else {
                    state2 = 0;
                    mTvBulbControl2.setSelected(false);
                }
                if (beans.get(1).isOnline == 1) {
                    online2 = true;
                } else {
                    online2 = false;
                }
            }
        } else {
            showToast(errorMsg);
        }
    }

    @Override
    public void onBulbControlled(boolean success, BeanBulb bulb, String errorMsg) {
        if (success) {
            if (bulb != null) {
                // The view is flipped rather than set from the reply's state, so it matches the
                // lamp only while each tap gets one successful reply; while selectedBulb is still
                // -1 nothing changes.
                if (selectedBulb == 1) {
                    if (mTvBulbControl.isSelected()) {
                        mTvBulbControl.setSelected(false);
                    } else {
                        mTvBulbControl.setSelected(true);
                    }

                    if (bulb.isOnline == 1) {
                        online1 = true;
                    } else {
                        online1 = false;
                    }

                } else if (selectedBulb == 2) {
                    if (mTvBulbControl2.isSelected()) {
                        mTvBulbControl2.setSelected(false);
                    } else {
                        mTvBulbControl2.setSelected(true);
                    }

                    if (bulb.isOnline == 1) {
                        online2 = true;
                    } else {
                        online2 = false;
                    }
                }
            } else {
                // A success without a bean is reported the same way as a failure, using errorMsg.
                showToast(errorMsg);
            }
        } else {
            showToast(errorMsg);
        }
    }

    @Override
    public void setPresenter(BulbContract.BulbContractPresenter bulbContractPresenter) {
        presenter = bulbContractPresenter;
    }
}
