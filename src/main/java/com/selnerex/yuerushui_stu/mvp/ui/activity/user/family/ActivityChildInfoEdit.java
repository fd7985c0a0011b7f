/*
 * Edits a child's sex and birthday and can attach a new face photo. onCreate reads a BeanChild
 * from the "key_beanChild" extra and prefills the photo, name, birthday and sex; taps go through
 * onViewClicked. Finish runs bindViews, which reads the checked sex and requires a birthday.
 * uploadChild then sends childrenId, sex and birthday, plus any picked photo, as a form to
 * "/api/user/children/update"; success posts 8 on EventBus and closes the screen. The photo pick
 * runs from openCamera to onActivityResult, which fills selectedImages for uploadChild.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user.family;

import unnamed.AppEnvironment;
import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanChild;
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
import unnamed.CommonUtils;
import unnamed.DatePickerHelper;
import unnamed.UploadCallback;
import unnamed.FormFileUploader;
import unnamed.ImagePicker;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import unnamed.JsonParser;

public class ActivityChildInfoEdit extends BaseActivity {

    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;
    @BindView(R.id.image_child)
    RoundedImageView mImageChild;
    @BindView(R.id.rb_sex_male)
    RadioButton mRbSexMale;
    @BindView(R.id.rb_sex_female)
    RadioButton mRbSexFemale;
    @BindView(R.id.radiogroup_sex)
    RadioGroup mRadiogroupSex;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_child_age)
    TextView mTvChildAge;
    @BindView(R.id.btn_finish)
    TextView mBtnFinish;
    /**
     * Rebuilt in each uploadChild call from the b field of every selected image.
     */
    private List<String> filePaths;
    private ImagePicker imagePicker;
    /**
     * Sent with the image screen in openCamera; onActivityResult checks the literal 100, so both
     * must agree.
     */
    public final int requestCode = 100;
    /**
     * Holds only the latest pick, and may stay empty, since bindViews does not check for a photo.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();

    /**
     * Set by bindViews from the label of the checked radio button and sent by buildParams.
     */
    private String sex;
    /**
     * Null when the extra is absent, in which case fillChildInfo leaves the form blank apart from
     * the title.
     */
    private BeanChild child;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_info_edit);
        ButterKnife.bind(this);
        // Read before fillChildInfo, which fills the views from it.
        child = getIntent().getParcelableExtra("key_beanChild");
        fillChildInfo(child);
        initImagePicker();
    }

    @OnClick({R.id.rl_child_image, R.id.rl_age, R.id.btn_finish,R.id.rl_function_left})
    public void onViewClicked(View view) {
        // Each case matches an id listed in @OnClick; an id added there needs a case here or the
        // tap does nothing.
        switch (view.getId()) {
            case R.id.rl_child_image:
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
            case R.id.rl_age:
                // The picker receives mTvChildAge and its current text; bindViews and buildParams
                // later read that view's text.
                DatePickerHelper.showDatePicker(this, context, mTvChildAge, mTvChildAge.getText().toString());
                break;
            case R.id.rl_function_left:
                finish();
                break;
            case R.id.btn_finish:
                bindViews();
                break;
        }
    }

    private void bindViews()  {
        boolean select = false;
        // Every child of the group is cast to RadioButton, so the group must hold only radio
        // buttons; with female checked, for example, sex becomes that button's label text.
        for (int i = 0; i < mRadiogroupSex.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) mRadiogroupSex.getChildAt(i);
            if (radioButton.isChecked()) {
                sex = radioButton.getText().toString();
                select = true;
            }
        }
        // select stays false when no button is checked, as happens when the loaded sex is neither
        // "男" nor "女" and the user has not picked one.
        if (!select) {
            showToast("请选择性别");
            return;
        }
        // Only sex and birthday are validated before upload.
        if (TextUtils.isEmpty(mTvChildAge.getText())) {
            showToast("请选择生日");
            return;
        }
        uploadChild();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1004, request code 100 and non-null data are all required; the requestCode
        // parameter shadows the field.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                //清空之前选择的
                selectedImages.clear();
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    selectedImages.addAll(images);
                    // Only the first returned image is previewed; initImagePicker sets
                    // single-select mode.
                    showImage(images.get(0).b);
                }
            }
        }
    }

    private void showImage(String url) {
        Glide.with(context).load(url).apply(CommonUtils.getOptions()).into(mImageChild);
    }

    private void fillChildInfo(BeanChild beanChild) {
        // The title is set even when no child was passed.
        mTvCommonHeaderTitle.setText("编辑信息");
        if (beanChild != null) {
            Glide.with(context).load(beanChild.photoUrl).apply(CommonUtils.getOptions()).into(mImageChild);
            mEtName.setText(beanChild.childrenName);
            mEtName.setSelection(mEtName.getText().length());//设置光标位置
            mTvChildAge.setText(beanChild.birthday);
            // A sex value other than these two leaves both buttons unchecked, and bindViews will
            // then ask for a choice.
            if ("男".equals(child.sex)) {
                mRbSexMale.setChecked(true);
            } else if ("女".equals(child.sex)) {
                mRbSexFemale.setChecked(true);
            }
        }
    }

    /**
     * 初始化相机
     */
    private void initImagePicker() {
        // Same single-select, no-crop, no-camera-tile setup on the ImagePicker.getInstance()
        // object as in ActivityAddPatriarch.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImageLoaderImpl());
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        imagePicker.setShowCamera(false);
        imagePicker.setSaveRectangle(true);
    }

    /**
     * 调取相机
     */
    private void openCamera() {
        PermissionModule permission = ModuleManager.getInstance().getModule(PermissionModule.class);
        // The camera and both storage permissions are requested together; only onGranted opens the
        // capture screen.
        permission.requestPermission(new PermissionDialogConfig.Builder()
                        .setPermissions(Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .build(),
                new PermissionListener() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(context, ImageGridActivity.class);
                        intent.putExtra("TAKE", true); // 是否是直接打开相机
                        // Returns to onActivityResult with request code 100.
                        startActivityForResult(intent, requestCode);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                    }
                });
    }

    /**
     * 封装编辑孩子信息参数
     */
    private Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        // childrenId comes from the logged-in user, not the passed BeanChild, and becomes a String
        // by appending "".
        params.put("childrenId", UserHolder.currentUser.getChildrenId() + "");
        // Non-null here, because bindViews returns before upload when no button is checked.
        params.put("sex", sex);
        params.put("birthday",mTvChildAge.getText().toString().trim());
        return params;
    }
    private void uploadChild() {
        // When no photo was picked, the list is empty and is passed to the uploader as is.
        filePaths = new ArrayList<>();
        for (ImageItem imageItem:selectedImages){
            filePaths.add(imageItem.b);
        }
        showLoading2(true);
        // The loading shown just above is hidden in both callbacks; success posts 8 on the default
        // EventBus and then finishes.
        FormFileUploader.uploadFormFiles(context, 0, AppEnvironment.serverUrl + "/api/user/children/update", buildParams(), "file", filePaths, new UploadCallback() {
            @Override
            public void onUploadSuccess(Object tag, BeanUploadFile uploadFile) {
                showLoading2(false);
                EventBus.getDefault().post(8);
                finish();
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

}
