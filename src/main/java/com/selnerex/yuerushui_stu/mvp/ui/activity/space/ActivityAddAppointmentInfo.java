/*
 * Screen for booking a child's in-store appointment. It loads the child, parent and shop through
 * the presenter, lets the user pick a visit time and replace the face photo, then submits the
 * booking and opens the details screen. The presenter callbacks fill the shared fields parentId,
 * shopId, faceUrl, sex and birthday. Both the booking request and the face upload read those
 * fields, so a load has to succeed first. A successful upload posts the integer 8 on EventBus, and
 * this same activity receives it and reloads its data.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.space;

import unnamed.AppEnvironment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanAppointment;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanAppointmentInfo;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanCommon;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanParent;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.family.ActivityFamilyInfo;
import com.selnerex.yuerushui_stu.utils.uploadfiles.BeanUploadFile;
import com.lzy.imagepicker.bean.ImageItem;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppointmentInfoContract;
import unnamed.AppointmentInfoPresenter;
import unnamed.CommonUtils;
import unnamed.DatePickerHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.FormFileUploader;
import com.bumptech.glide.Glide;
import unnamed.ImageLoaderImpl;
import unnamed.ImagePickerManager;
import unnamed.JsonParser;
import unnamed.NetworkUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UploadCallback;
import unnamed.UserHolder;

public class ActivityAddAppointmentInfo extends BaseActivity implements AppointmentInfoContract.AppointmentInfoViewContract {

    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.image_child)
    RoundedImageView mImageChild;
    @BindView(R.id.tv_appointment_shop)
    TextView mTvAppointmentShop;
    @BindView(R.id.tv_appointment_time)
    TextView mTvAppointmentTime;

    /**
     * Assigned only in setPresenter. onCreate uses it right after constructing
     * AppointmentInfoPresenter, so that construction must lead to setPresenter being called, or
     * the first load throws NullPointerException.
     */
    AppointmentInfoContract.AppointmentInfoPresenterContract presenter;

    private ArrayList<BeanParent> parents = new ArrayList<>();
    /**
     * Taken from the first parent in onAppointmentLoaded, or 0 when that list is null or empty.
     */
    private long parentId;
    private long shopId;
    /**
     * submitAppointment requires this to be non-empty. It is set from the server data on load, or
     * to the local path of the uploaded image.
     */
    private String faceUrl;
    /**
     * sex and birthday are sent back unchanged in the upload form. They stay null until an
     * appointment load succeeds.
     */
    private String birthday;
    private String sex;

    private ImagePickerManager pickerConfig;
    /**
     * onActivityResult compares against this value and ignores a result under any other code.
     */
    private final int requestCode = 100;
    /**
     * Holds the picked images. It is cleared on each accepted picker result, and the upload
     * callback reads its first entry.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private List<String> imagePaths;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_info);
        ButterKnife.bind(this);
        // Pairs with unregister in onDestroy. It is needed so the 8 posted after an upload reaches
        // onEvent.
        EventBus.getDefault().register(this);
        bindViews();
        initImagePicker();
        new AppointmentInfoPresenter(this);
        // Loads only when Wi-Fi or mobile data is connected; otherwise it shows the error state,
        // whose retry repeats the same check.
        if (NetworkUtils.isWifiConnected() || NetworkUtils.isMobileConnected()) {
            presenter.loadAppointment(buildBaseParams());
        } else {
            showState(ViewState.ERROR, "无网络", "");
        }
        setListener(new StateListener() {
            @Override
            public void onRetry() {
                if (NetworkUtils.isWifiConnected() || NetworkUtils.isMobileConnected()) {
                    presenter.loadAppointment(buildBaseParams());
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Integer what) {
        // 8 is the value uploadFaceImage posts after a successful upload, so the screen reloads.
        // Any other integer is ignored.
        if (what == 8) {
            presenter.loadAppointment(buildBaseParams());
        }
    }

    @OnClick({R.id.iv_arrow1, R.id.rl_function_left, R.id.rl_appointment_shop, R.id.rl_appointment_date,
            R.id.rl_appointment_time, R.id.tv_appointment, R.id.image_child})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // There is no break, so the arrow falls through and both it and the child image open
            // the family info screen.
            case R.id.iv_arrow1:
                //跳转到家庭信息页面
            case R.id.image_child:
                ActivityFamilyInfo.start(context);
                break;
            case R.id.rl_function_left:
                //返回上一页
                finish();
                break;
            case R.id.rl_appointment_time:
                DatePickerHelper.showDayTimePicker(this, context, mTvAppointmentTime, mTvAppointmentTime.getText().toString());
                break;
            case R.id.tv_appointment:
                submitAppointment();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the result code is 1004, the request code is 100 and the intent is
        // non-null. The picked items come from the "extra_result_items" extra, and a missing or
        // empty list leaves selectedImages cleared without uploading.
        if (resultCode == 1004) {
            if (data != null && requestCode == this.requestCode) {
                selectedImages.clear();
                ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (imageItems != null && imageItems.size() > 0) {
                    selectedImages.addAll(imageItems);
                    uploadFaceImage();
                }
            }
        }
    }

    private void bindViews() {
        mTvCommonHeaderTitle.setText("预约信息");
    }

    private void initImagePicker() {

        // Configures the shared picker instance for one image at a time, with no cropping and the
        // camera option shown.
        pickerConfig = ImagePickerManager.getInstance();
        pickerConfig.setImageLoader(new ImageLoaderImpl());   //设置图片加载器
        pickerConfig.setMultiMode(false);
        pickerConfig.setCrop(false);        //是否裁剪
        pickerConfig.setSaveRectangle(false);   //是否按矩形区域保存图片
        pickerConfig.setShowCamera(true);      //显示拍照按钮
    }

    /**
     * Query for the initial load, made of the current user id and child id from UserHolder.
     */
    private Map<String, Object> buildBaseParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserHolder.currentUser.getUserId());
        params.put("childrenId", UserHolder.currentUser.getChildrenId());
        return params;
    }

    /**
     * Booking request. The date comes from characters 0–9 of the time text and the clock time from
     * characters 14–18; they are joined with a space and ":00" is appended. Text shorter than 19
     * characters throws StringIndexOutOfBoundsException, and submitAppointment only checks that
     * the text is non-empty.
     */
    private Map<String, Object> buildAppointmentParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("childrenId", UserHolder.currentUser.getChildrenId());
        params.put("parentId", parentId);
        params.put("shopId", shopId);
        String appointmentDate = mTvAppointmentTime.getText().toString().trim();
        String date = appointmentDate.substring(0, 10);
        String time = appointmentDate.substring(14, 19);
        params.put("appointmentTime", date + " " + time + ":00");
        return params;
    }

    private void submitAppointment(){
        // Checks run in the order shop, time, face image. The first missing one is shown as a
        // toast and nothing is sent.
        if (TextUtils.isEmpty(mTvAppointmentShop.getText())) {
            showToast("请选择预约门店");
            return;
        }
        if (TextUtils.isEmpty(mTvAppointmentTime.getText())) {
            showToast("请选择到店时间");
            return;
        }
        if (TextUtils.isEmpty(faceUrl)){
            showToast("请完善面部图像");
            return;
        }
        presenter.loadAppointmentInfo(buildAppointmentParams());
    }

    private void loadFaceImage(String url) {
        Glide.with(context).load(url).apply(CommonUtils.getRequestOptions()).into(mImageChild);
    }

    /**
     * Form fields sent with the face upload. childrenId becomes a string by appending "", and sex
     * and birthday come from the last successful load.
     */
    private Map<String, String> buildChildUpdateParams() {
        Map<String, String> params = new HashMap<>();
        params.put("childrenId", UserHolder.currentUser.getChildrenId() + "");
        params.put("sex", sex);
        params.put("birthday", birthday);
        return params;
    }

    private void uploadFaceImage() {
        // Collects the local paths of every selected image; with multi-select off, this is a
        // single path.
        imagePaths = new ArrayList<>();
        for (ImageItem item : selectedImages) {
            imagePaths.add(item.path);
        }
        showLoading2(true);
        // Uploads under the form field "file" to the server's children update endpoint, with the
        // fields from buildChildUpdateParams. The loading indicator stays on until either callback
        // runs.
        FormFileUploader.uploadFormFiles(context, 0, AppEnvironment.serverUrl + "/api/user/children/update",
                buildChildUpdateParams(), "file", imagePaths, new UploadCallback() {
                    @Override
                    public void onUploadSuccess(Object tag, BeanUploadFile info) {
                        showLoading2(false);
                        // faceUrl takes the local file path, which passes submitAppointment's
                        // check. The reload triggered by posting 8 then replaces it with the
                        // server's faceUrl.
                        faceUrl = selectedImages.get(0).path;
                        loadFaceImage(selectedImages.get(0).path);
                        EventBus.getDefault().post(8);
                    }

                    @Override
                    public void onUploadError(Object tag, String response) {
                        showLoading2(false);
                        JsonParser parser = new JsonParser();
                        // The error body is parsed as BeanCommon and its msg is shown.
                        BeanCommon commonInfo = parser.fromJson(response, BeanCommon.class);
                        showToast(commonInfo.msg);
                    }
                });
    }

    @Override
    public void showLoading(boolean isShow) {
        showLoading2(isShow);
    }

    @Override
    public void onAppointmentLoaded(boolean success, BeanAppointment data, String error) {
        if (success) {
            showState(ViewState.NORMAL, "", "");
            // Only the first shop is used, for both its name and shopId. A null or empty parent
            // list gives parentId 0.
            if (data != null) {
                mTvName.setText(data.children.childrenName);
                faceUrl = data.children.faceUrl;
                Glide.with(context).load(data.children.faceUrl).apply(CommonUtils.getRequestOptions()).into(mImageChild);
                mTvAppointmentShop.setText(data.shops.get(0).shopName);
                parents = data.parent;
                parentId = parents != null && !parents.isEmpty() ? parents.get(0).parentId : 0;
                shopId = data.shops.get(0).shopId;
                sex = data.children.sex;
                birthday = data.children.birthday;
            }
        } else {
            showToast(error);
        }
    }

    @Override
    public void onAppointmentInfoLoaded(boolean success, BeanAppointmentInfo data, String error) {
        if (success) {
            // On success the returned booking goes to the details screen and this screen closes,
            // so Back does not return to the form.
            ActivityAppointmentDetails.start(context, data);
            finish();
        } else {
            showToast(error);
        }
    }

    @Override
    public void setPresenter(AppointmentInfoContract.AppointmentInfoPresenterContract presenter) {
        this.presenter = presenter;
    }

}
