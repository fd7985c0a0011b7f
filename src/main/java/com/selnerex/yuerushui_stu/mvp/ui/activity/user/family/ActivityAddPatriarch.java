/*
 * Lets the user add a pickup person by entering a name, a phone number, a relationship chosen from
 * a server-supplied list, and a face photo taken with the camera. Taps arrive through
 * onViewClicked. The relationship list and the query sent after upload both go through the
 * StringListPresenter, whose view callbacks here are showStrings and showCount. submit validates
 * the form, then uploadPatriarch sends the fields and photo as a form. A successful showCount
 * shows a reward dialog, posts 8 on EventBus and closes the screen. selectedImages is filled by
 * onActivityResult and read by submit and uploadPatriarch.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user.family;

import unnamed.AppEnvironment;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanCommon;
import com.selnerex.yuerushui_stu.utils.uploadfiles.BeanUploadFile;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ModuleManager;
import unnamed.PermissionModule;
import unnamed.PermissionListener;
import unnamed.PermissionDialogConfig;
import unnamed.ImageLoaderImpl;
import unnamed.UserHolder;
import unnamed.FaceIdDialog;
import unnamed.IntegralDialog;
import unnamed.StringListContract;
import unnamed.HomeDataPresenter;
import unnamed.CommonUtils;
import unnamed.DatePickerHelper;
import unnamed.UploadCallback;
import unnamed.FormFileUploader;
import unnamed.ImagePicker;
import org.greenrobot.eventbus.EventBus;
import unnamed.PhoneUtils;
import com.bumptech.glide.Glide;
import unnamed.JsonParser;

/**
 * 添加家长
 */
@Deprecated
public class ActivityAddPatriarch extends BaseActivity implements StringListContract.StringListView {

    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;
    @BindView(R.id.image_child)
    RoundedImageView mImageChild;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_child_relationship)
    TextView mTvChildRelationship;
    @BindView(R.id.btn_finish)
    TextView mBtnFinish;
    /**
     * Null until setPresenter runs; onCreate builds a HomeDataPresenter with this view, and both
     * the relationship tap and the upload-success path dereference this field.
     */
    StringListContract.StringListPresenter presenter;

    /**
     * Request code for the image screen opened in openCamera; onActivityResult compares against
     * the literal 100, so the two must stay equal.
     */
    private final  int requestCode = 100;
    private ImagePicker imagePicker;
    /**
     * Holds only the latest pick, because onActivityResult clears it before adding; submit
     * requires at least one entry.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * Rebuilt on each upload from the b field of every selected image.
     */
    List<String> filePaths;
    /**
     * Last count passed to showCount, appended to the reward dialog text.
     */
    private int integrals;

    /**
     * Launches the screen with no extras; nothing is read from the intent.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, ActivityAddPatriarch.class));
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_patriarch);
        // Must come after setContentView so the bound views exist, and before initViews, which
        // reads them.
        ButterKnife.bind(this);
        initViews();
        initImagePicker();
        // The instance is not kept here; the field is filled only through setPresenter.
        new HomeDataPresenter(this);
    }

    /**
     * Query sent to the presenter after a successful upload: the current user's childrenId plus
     * type 4, with Object values so the type stays an Integer rather than a string.
     */
    private Map<String,Object> bindViews(){
        Map<String,Object> params = new HashMap<>();
        params.put("childrenId", UserHolder.currentUser.getChildrenId());
        params.put("type", 4);
        return params;
    }


    /**
     * 封装添加家长参数
     */
    private Map<String, String> buildParentParams() {
        // Every value is a String: the user id is concatenated with "" to convert it, and text
        // inputs are trimmed, so "  Li " is sent as "Li".
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + UserHolder.currentUser.getUserId());
        params.put("parentPhone", mEtPhone.getText().toString().trim());
        params.put("parentName", mEtName.getText().toString().trim());
        params.put("relationship", mTvChildRelationship.getText().toString().trim());
        return params;
    }

    @OnClick({R.id.btn_finish, R.id.rl_function_left, R.id.rl_patriarch_image, R.id.rl_child_relationship})
    public void onViewClicked(View view) {
        // Each case matches an id listed in @OnClick; an id added there needs a case here or the
        // tap does nothing.
        switch (view.getId()) {
            case R.id.rl_function_left:
                finish();
                break;
            case R.id.rl_child_relationship:
                // Needs presenter to be set; the picker opens only when showStrings reports
                // success.
                presenter.loadStrings();
                break;
            case R.id.rl_patriarch_image:
                // The dialog's shoot callback leads to openCamera, which asks for permissions
                // before any capture.
                FaceIdDialog faceIdDialog = new FaceIdDialog(context);
                faceIdDialog.withCancelable(true);
                faceIdDialog.setListener(new FaceIdDialog.OnShootListener() {
                    @Override
                    public void onShoot() {
                        openCamera();
                    }
                });
                faceIdDialog.show();
                break;
            case R.id.btn_finish:
                submit();
                break;
        }
    }

    private void submit() {
        // This check fires only when the list is null or all four inputs are empty, so partial
        // input falls through to the specific checks; e.g. a name with nothing else gets the phone
        // prompt next.
        if (selectedImages == null || (selectedImages.size() == 0 && TextUtils.isEmpty(mEtName.getText())
                && TextUtils.isEmpty(mEtPhone.getText())
                && TextUtils.isEmpty(mTvChildRelationship.getText()))) {
            showToast("请完善家长信息");
            return;
        }
        if (TextUtils.isEmpty(mEtName.getText())) {
            showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(mEtPhone.getText())) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(mTvChildRelationship.getText())) {
            showToast("请选择与孩子关系");
            return;
        }
        // The photo is checked after the text fields, so a form with name, phone and relationship
        // but no photo stops here.
        if (selectedImages == null || selectedImages.size() == 0) {
            showToast("请完善面部图像");
            return;
        }
        // Phone format is checked last, once every field is filled.
        if (!PhoneUtils.isPhoneNumber(mEtPhone.getText().toString().trim())) {
            showToast("手机号格式错误");
            return;
        }
        uploadPatriarch();
    }

    @Override
    public void showLoading(boolean show) {
        showLoading2(show);
    }

    @Override
    public void showStrings(boolean success, List<String> strings, String extraInfo) {
        if (success) {
            // The picker receives mTvChildRelationship and its current text; buildParentParams
            // later reads that view's text.
            DatePickerHelper.showOptionPicker(this, context, strings, mTvChildRelationship, mTvChildRelationship.getText().toString());
        }else {
            showToast(extraInfo);
        }
    }



    @Override
    public void showCount(boolean success, Integer count, String extraInfo) {
        if (success) {
            // Stored before building the dialog, so count 5 appends "5" to the reward string.
            integrals = count;
            final IntegralDialog integralDialog = new IntegralDialog(context,getResources().getString(R.string.str_integrals_photo) + integrals);
            // Dim amount 0 keeps the screen behind the dialog from darkening.
            integralDialog.getWindow().setDimAmount(0f);
            integralDialog.show();
            // After 1000 ms the dialog is dismissed, 8 is posted on the default EventBus, and the
            // screen closes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run(){
                    integralDialog.dismiss();
                    EventBus.getDefault().post(8);
                    finish();
                }
            }, 1000);
        }else {
            showToast(extraInfo);
        }
    }

    /**
     * 上传家长信息
     */
    private void uploadPatriarch() {
        // A fresh list on each call, so a retry after an error does not resend paths from the
        // earlier attempt.
        filePaths = new ArrayList<>();
        for (ImageItem imageItem:selectedImages){
            filePaths.add(imageItem.b);
        }
        showLoading2(true);
        // Sends the buildParentParams fields and each path under form field "file" to serverUrl +
        // "/api/user/parent"; the loading shown just above is hidden in both callbacks.
        FormFileUploader.uploadFormFiles(context, 0, AppEnvironment.serverUrl + "/api/user/parent", buildParentParams(), "file", filePaths, new UploadCallback() {
            @Override
            public void onUploadSuccess(Object tag, BeanUploadFile uploadFile) {
                showLoading2(false);
                // The screen stays open here; besides the back tap, only a successful showCount
                // closes it.
                presenter.searchStrings(bindViews());
            }

            @Override
            public void onUploadError(Object tag, String message) {
                showLoading2(false);
                // The error text is parsed as JSON into BeanCommon, and its msg is shown.
                BeanCommon beanCommon = new JsonParser().fromJson(message, BeanCommon.class);
                showToast(beanCommon.msg);
            }
        });
    }

    @Override
    public void setPresenter(StringListContract.StringListPresenter presenter) {
        // Stores the presenter used by the relationship tap and after upload.
        this.presenter = presenter;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1004, request code 100 and non-null data are all required; the requestCode
        // parameter shadows the field of the same name.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                //清空之前选择的
                selectedImages.clear();
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    selectedImages.addAll(images);
                    // Only the first item is previewed; initImagePicker sets single-select mode.
                    showImage(images.get(0).b);
                }
            }
        }
    }

    private void initViews() {
        mTvCommonHeaderTitle.setText("添加接送人");
        // The cursor goes to the trimmed length, which never exceeds the full length, so
        // setSelection stays in range; e.g. "ab " puts it at 2.
        if (!TextUtils.isEmpty(mEtName.getText())) {
            mEtName.setSelection(mEtName.getText().toString().trim().length());
        }
        if (!TextUtils.isEmpty(mEtPhone.getText())) {
            mEtPhone.setSelection(mEtPhone.getText().toString().trim().length());
        }
    }

    /**
     * 初始化相机
     */
    private void initImagePicker() {
        // Configures the object from ImagePicker.getInstance() for single selection, no cropping,
        // no camera tile in the grid, and the save-rectangle flag on.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImageLoaderImpl());
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        imagePicker.setShowCamera(false);
        imagePicker.setSaveRectangle(true);
    }

    private void showImage(String url) {
        // Uses the shared request options from CommonUtils.getOptions().
        Glide.with(context).load(url).apply(CommonUtils.getOptions()).into(mImageChild);
    }

    /**
     * 调取相机
     */
    private void openCamera() {
        PermissionModule permission = ModuleManager.getInstance().getModule(PermissionModule.class);
        // The camera and both storage permissions are requested together; only onGranted
        // continues.
        permission.requestPermission(new PermissionDialogConfig.Builder()
                        .setPermissions(Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .build(),
                new PermissionListener() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(context,ImageGridActivity.class);
                        intent.putExtra("TAKE", true); // 是否是直接打开相机
                        // The result returns to onActivityResult with request code 100 from the
                        // field.
                        startActivityForResult(intent, requestCode);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                    }
                });
    }



}
