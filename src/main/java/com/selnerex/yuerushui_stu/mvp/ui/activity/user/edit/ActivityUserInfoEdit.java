/*
 * Edits the current user's child profile: photo, sex and birthday. onCreate builds a
 * FamilyEntryPresenter and asks it to load the family entry, whose answer arrives in
 * showFamilyEntry and prefills the form. Tapping the photo opens a camera-or-gallery dialog that,
 * after a permission request, launches the image picker with requestCode. onActivityResult then
 * stores the picked items in selectedImages and previews the first. Finish validates sex and
 * birthday, then uploadChildInfo sends a multipart form with those fields and the picked image
 * paths, posting the Integer 8 on EventBus and closing on success.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user.edit;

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
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanFamilyEntry;
import com.selnerex.yuerushui_stu.utils.uploadfiles.BeanUploadFile;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CommonUtils;
import unnamed.DatePickerHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.FamilyEntryContract;
import unnamed.FamilyEntryPresenter;
import unnamed.FormFileUploader;
import unnamed.ImagePicker;
import unnamed.ImagePickerDialog;
import com.bumptech.glide.Glide;
import unnamed.ImageLoaderImpl;
import unnamed.JsonParser;
import unnamed.ModuleManager;
import unnamed.PermissionDialogConfig;
import unnamed.PermissionListener;
import unnamed.PermissionModule;
import unnamed.UploadCallback;
import unnamed.UserHolder;

public class ActivityUserInfoEdit extends BaseActivity implements FamilyEntryContract.View {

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
     * Holds the checked radio button's text; validateAndSubmit sets it and buildParams reads it.
     */
    private String sex;

    /**
     * Assigned only through setPresenter; onCreate uses it right after constructing the presenter.
     */
    FamilyEntryContract.Presenter presenter;

    private ImagePicker imagePicker;
    /**
     * Shared by the camera and gallery launches, so onActivityResult cannot tell which one
     * produced a result.
     */
    public final int requestCode = 100;
    /**
     * Current picked images. The list is cleared and refilled on each matching picker result and
     * passed to the gallery launch under the IMAGES key.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * Rebuilt from selectedImages on every submit.
     */
    private List<String> imagePaths;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_edit);
        ButterKnife.bind(this);
        new FamilyEntryPresenter(this);
        // Needs presenter to be set already, so it depends on the FamilyEntryPresenter constructor
        // calling setPresenter with itself; a null currentUser would throw here.
        presenter.loadFamilyEntry(UserHolder.currentUser.getUserId());

        initTitle();
        initImagePicker();

    }

    @OnClick({R.id.rl_function_left, R.id.rl_child_image, R.id.rl_age, R.id.btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_function_left:
                finish();
                break;
            case R.id.rl_age:
                // Passes the birthday view and its current text; validateAndSubmit later checks
                // only that this view is non-empty.
                DatePickerHelper.showDatePicker(this,
                        context,
                        mTvChildAge,
                        mTvChildAge.getText().toString());
                break;
            case R.id.btn_finish:
                validateAndSubmit();
                break;
            case R.id.rl_child_image:
                // The dialog reference is final so the listener can dismiss it after each choice.
                // The camera and gallery branches start their permission request before closing
                // it.
                final ImagePickerDialog dialog = new ImagePickerDialog(context);
                dialog.show();
                dialog.setCancelable(true);
                dialog.setListener(new ImagePickerDialog.Listener() {
                    @Override
                    public void onCameraSelected() {
                        openCamera();
                        if (null != dialog && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onGallerySelected() {
                        openGallery();
                        if (null != dialog && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (null != dialog && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Every child of the radio group is cast to RadioButton, so any other child type would throw.
     * The last checked button wins and its text becomes sex. Checks run sex first, then birthday,
     * stopping at the first missing one with a toast. With no button checked, sex keeps any
     * earlier value, but nothing is submitted.
     */
    private void validateAndSubmit() {

        boolean isSelectedSex = false;
        for (int i = 0; i < mRadiogroupSex.getChildCount(); i++) {
            RadioButton rb = (RadioButton) mRadiogroupSex.getChildAt(i);
            if (rb.isChecked()) {
                sex = rb.getText().toString();
                isSelectedSex = true;
            }
        }

        if (!isSelectedSex) {
            showToast("请选择性别");
        } else {
            if (TextUtils.isEmpty(mTvChildAge.getText())) {
                showToast("请选择生日");
            } else {
                uploadChildInfo();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: result code returned by the image picker with the chosen items
        if (resultCode == 1004) {
            // Results for other requests or without data are ignored. A matching result with a
            // missing or empty list leaves selectedImages empty after the clear, so the next
            // submit passes an empty path list.
            if (data != null && requestCode == this.requestCode) {
                selectedImages.clear();
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    selectedImages.addAll(images);
                    // Only the first item is previewed; the picker is in single mode, so normally
                    // one item comes back.
                    ImageItem selectedItem = images.get(0);
                    loadChildImage(selectedItem.path);
                }
            }
        }
    }

    private void loadChildImage(String imagePath) {
        Glide.with(context)
                .load(imagePath)
                .apply(CommonUtils.getImageOptions())
                .into(mImageChild);
    }

    private void initTitle() {
        mTvCommonHeaderTitle.setText("编辑信息");
    }

    /**
     * A null child leaves the form untouched. The cursor is moved to the end of the name. Sex is
     * matched against the literal texts 男 and 女; any other value leaves both buttons unchecked,
     * and validateAndSubmit will then ask for a sex.
     */
    private void fillChildInfo(BeanChild child) {
        if (child != null) {
            Glide.with(context)
                    .load(child.photoUrl)
                    .apply(CommonUtils.getImageOptions())
                    .into(mImageChild);
            mEtName.setText(child.childrenName);
            mEtName.setSelection(mEtName.getText().length());
            mTvChildAge.setText(child.birthday);
            if ("男".equals(child.sex)) {
                mRbSexMale.setChecked(true);
            } else if ("女".equals(child.sex)) {
                mRbSexFemale.setChecked(true);
            }

        }
    }

    /**
     * ImagePicker is a shared instance, so these settings stay in force for every later user of it
     * until changed again. Multi-mode off limits a pick to one image, and cropping is off.
     */
    private void initImagePicker() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImageLoaderImpl());
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        imagePicker.setShowCamera(true);
        imagePicker.setCropStyle(CropImageView.Style.CIRCLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
    }

    /**
     * 开启相机前的权限校验
     */
    private void openCamera() {
        // Camera capture asks for the camera plus both external storage permissions; a denial
        // leaves the screen as it was.
        PermissionModule permission = ModuleManager.getInstance().getModule(PermissionModule.class);
        PermissionDialogConfig config = new PermissionDialogConfig.PermissionDialogBuilder()
                .setPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).build();
        permission.requestPermission(config, new PermissionListener() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(context, ImageGridActivity.class);
                intent.putExtra("TAKE", true); // 是否是直接打开相机
                startActivityForResult(intent, requestCode);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {

            }
        });
    }

    /**
     * 打开图库前的权限校验
     */
    private void openGallery() {
        // The gallery asks only for the two storage permissions; a denial likewise changes
        // nothing.
        PermissionModule permission = ModuleManager.getInstance().getModule(PermissionModule.class);
        PermissionDialogConfig config = new PermissionDialogConfig.PermissionDialogBuilder()
                .setPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).build();
        permission.requestPermission(config, new PermissionListener() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(context, ImageGridActivity.class);
                intent.putExtra("IMAGES", selectedImages);
                startActivityForResult(intent, requestCode);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {

            }
        });
    }

    /**
     * All values are Strings, so the child id is concatenated onto an empty string to make one;
     * birthday is the trimmed text of the age view.
     */
    private Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("childrenId", "" + UserHolder.currentUser.getChildrenId());
        params.put("sex", sex);
        params.put("birthday", mTvChildAge.getText().toString().trim());
        return params;
    }

    /**
     * Shows the loading indicator before the upload, and both callbacks hide it. The URL is
     * AppEnvironment.serverUrl plus the children update path, the form fields come from
     * buildParams, and each path in imagePaths goes under the "file" part name.
     */
    private void uploadChildInfo() {
        imagePaths = new ArrayList<>();
        for (ImageItem item : selectedImages) {
            imagePaths.add(item.path);
        }
        showLoading2(true);
        FormFileUploader.uploadFormFiles(this.context,
                0,
                AppEnvironment.serverUrl + "/api/user/children/update",
                buildParams(),
                "file",
                imagePaths,
                new UploadCallback() {
                    @Override
                    public void onUploadSuccess(Object uploadKey, BeanUploadFile beanUploadFile) {
                        showLoading2(false);
                        // Posts the Integer 8 on the default EventBus before closing, for any
                        // subscriber to Integer events.
                        EventBus.getDefault().post(8);
                        finish();
                    }

                    @Override
                    public void onUploadError(Object uploadKey, String errorMsg) {
                        showLoading2(false);
                        // The error text is parsed as a BeanCommon JSON body and its msg field is
                        // shown.
                        JsonParser parser = new JsonParser();
                        BeanCommon common = parser.fromJson(errorMsg, BeanCommon.class);
                        showToast(common.msg);
                    }
                });
    }

    @Override
    public void showLoading(boolean show) {
        showLoading2(show);
    }

    /**
     * On success, a non-null entry's children object prefills the form, and a null entry leaves
     * the form empty. On failure only the message is shown.
     */
    @Override
    public void showFamilyEntry(boolean isSucceeded, BeanFamilyEntry beanFamilyEntry, String msg) {
        if (isSucceeded) {
            if (beanFamilyEntry != null) {
                fillChildInfo(beanFamilyEntry.children);
            }
        } else {
            showToast(msg);
        }
    }

    @Override
    public void showOperationResult(boolean isSuccessed, Integer operateType, String msg) {

    }

    /**
     * Receives the presenter during the presenter's construction; onCreate calls loadFamilyEntry
     * on it right after.
     */
    @Override
    public void setPresenter(FamilyEntryContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
