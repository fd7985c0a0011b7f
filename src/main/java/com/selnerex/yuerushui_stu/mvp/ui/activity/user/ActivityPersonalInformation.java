/*
 * Shows and edits the signed-in user's personal information. On creation it fills the header,
 * avatar and name from UserHolder.currentUser, sets up a single-image picker, and asks the
 * presenter for the remaining details. Those details come back through showPersonalInfo and are
 * cached for the school, info and profile screens. A new avatar goes through a permission request,
 * the picker activity and onActivityResult, which uploads the image; on success it shows the
 * image, stores its URL on the current user and posts event 5. Event 6, posted when the profile
 * screen saves, triggers a fresh info request, and the bus registration lasts from onCreate to
 * onDestroy.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user;

import unnamed.AppEnvironment;
import android.Manifest;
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
import com.selnerex.yuerushui_stu.dialog.DialogCustom;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanCommon;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanPersonalInformation;
import com.selnerex.yuerushui_stu.utils.uploadfiles.BeanUploadFile;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppDataCleaner;
import unnamed.AppLog;
import unnamed.AppRestarter;
import unnamed.AvatarPickerDialog;
import unnamed.CommonUtils;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import unnamed.ImageLoaderImpl;
import unnamed.ImagePickerHelper;
import unnamed.JsonParser;
import unnamed.ModuleManager;
import unnamed.PersonalInfoContract;
import unnamed.PersonalInfoPresenter;
import unnamed.PermissionDialogConfig;
import unnamed.PermissionListener;
import unnamed.PermissionModule;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UploadCallback;
import unnamed.UserHolder;
import unnamed.UserImageUploader;

public class ActivityPersonalInformation extends BaseActivity implements PersonalInfoContract.PersonalInfoView {
  @BindView(R.id.tv_common_header_title)
  TextView mTvCommonHeaderTitle;
  @BindView(R.id.iv_avatar)
  RoundedImageView mIvAvatar;
  @BindView(R.id.tv_userName)
  TextView mTvUserName;
  @BindView(R.id.tv_phone)
  TextView mTvPhone;
  @BindView(R.id.tv_school)
  TextView mTvSchool;

  /**
   * Assigned only in setPresenter; onCreate and onEventBus call it without a null check.
   */
  private PersonalInfoContract.PersonalInfoPresenter presenter;

  /**
   * Null until the presenter reports a successful load with data; while it is null, the school,
   * info and profile rows show an error toast instead of opening.
   */
  private BeanPersonalInformation personalInfo;

  /**
   * Shared by both picker launches and checked in onActivityResult to recognise the picker's
   * reply.
   */
  public final int REQUEST_CODE_PICK_IMAGE = 100;
  /**
   * Holds the last picked images; it is passed to the gallery picker and replaced on each picker
   * result.
   */
  private ArrayList<ImageItem> selectedImages = new ArrayList<>();
  private ImagePickerHelper imagePicker;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_personal_information);
    ButterKnife.bind(this);
    initView();
    initImagePicker();
    // The new presenter is not kept here, so the next line depends on setPresenter having been
    // called during its construction.
    new PersonalInfoPresenter(this);
    presenter.updatePersonalInfo(bindViews());
    // Registered only after the first request has been sent, so onEventBus can only trigger later
    // reloads.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Only id 6 triggers a reload; any other integer posted on the bus is ignored here.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventBus(Integer msgId) {
    //6：简介保存后刷新个人信息
    if (6 == msgId) {
      presenter.updatePersonalInfo(bindViews());
    }
  }

  /**
   * Builds the info request from the current user's id and type; both the first load and every
   * refresh use it.
   */
  private Map<String, Object> bindViews() {
    Map<String, Object> map = new HashMap<>();
    map.put("userId", UserHolder.currentUser.getUserId());
    map.put("userType", UserHolder.currentUser.getUserType());
    return map;
  }

  private void initImagePicker() {
    imagePicker = ImagePickerHelper.getInstance();
    imagePicker.setImageLoader(new ImageLoaderImpl());   //设置图片加载器
    imagePicker.setMultiMode(false);     //设置为单选
    imagePicker.setCrop(false);        //不裁剪
    imagePicker.setCropShape(CropImageView.c.CIRCLE);
    imagePicker.setFocusWidth(800);   //裁剪宽度
    imagePicker.setFocusHeight(800);  //裁剪高度
  }


  private void initView() {
    mTvCommonHeaderTitle.setText("个人信息");

    String avatarUrl =  UserHolder.currentUser.getUserAvatarUrl();
    Glide.with(context)
            .load(avatarUrl)
            .apply(CommonUtils.getDefaultOptions())
            .into(mIvAvatar);

    // Phone and school stay blank here; they are filled only once the presenter returns data.
    mTvUserName.setText(UserHolder.currentUser.getChildrenName());
  }

  private void showPersonalInfo(BeanPersonalInformation personalInfo) {
    mTvPhone.setText(personalInfo.getMobile());
    mTvSchool.setText(personalInfo.getSchoolName());
  }


  @OnClick({
          R.id.rl_function_left, R.id.rl_avatar, R.id.rl_userName, R.id.rl_phone,
          R.id.rl_school, R.id.rl_password, R.id.rl_perfect_information,
          R.id.rl_perfect_profile, R.id.btn_outLogin
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_function_left:
        finish();
        break;
      case R.id.rl_avatar:      //点击头像，更换头像
        // A fresh dialog is built on each tap, and each of its three choices closes it after
        // acting.
        final AvatarPickerDialog avatarDialog = new AvatarPickerDialog(context);
        avatarDialog.show();
        avatarDialog.setCancelableOutside(true);
        avatarDialog.setListener(new AvatarPickerDialog.AvatarPickerListener() {
          @Override
          public void onTakePhoto() {
            takePhoto();
            if (avatarDialog != null && avatarDialog.isShowing()) {
              avatarDialog.dismiss();
            }
          }

          @Override
          public void onPickFromGallery() {
            pickFromGallery();
            if (avatarDialog != null && avatarDialog.isShowing()) {
              avatarDialog.dismiss();
            }
          }

          @Override
          public void onCancel() {

            if (avatarDialog != null && avatarDialog.isShowing()) {
              avatarDialog.dismiss();
            }
          }
        });
        break;
      case R.id.rl_school:
        if (personalInfo != null) {
          ActivitySchoolInfo.start(context, personalInfo);
        } else {
          showToast("数据异常，请重试");
        }
        break;
      case R.id.rl_password: //修改密码
        startActivity(new Intent(context, ActivityUpdatePassword.class));
        break;
      case R.id.rl_perfect_information:
        if (personalInfo != null) {
          ActivityCompleteInfo.start(context, personalInfo.getSex(), personalInfo.getBirthday());
        } else {
          showToast("数据异常，请重试");
        }
        break;
      case R.id.rl_perfect_profile:       //简介
        if (personalInfo != null) {
          ActivityProfile.start(context, personalInfo.getIntroduce());
        } else {
          showToast("数据异常，请重试");
        }
        break;
      case R.id.btn_outLogin:     //点击退出登录
        // Confirming clears the app's cached data for this package and restarts the app;
        // cancelling only closes the dialog.
        final DialogCustom dialog = new DialogCustom(context)
                .setMessage("确定要退出账号吗?");
        dialog.show();
        dialog.setConfirmListener(new DialogCustom.ConfirmListener() {
          @Override
          public void onConfirm() {
            dialog.dismiss();
            AppDataCleaner.clearCache(context.getPackageName());
            AppLog.error("BaseActivity", "重新启动");
            AppRestarter.restart();
          }

          @Override
          public void onCancel() {
            dialog.dismiss();
          }
        });
        dialog.setCancelable(true);
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result code 1004 with data for REQUEST_CODE_PICK_IMAGE is handled; any other result
    // leaves the avatar unchanged.
    if (resultCode == 1004) {
      if (data != null && requestCode == REQUEST_CODE_PICK_IMAGE) {
        // Cleared first so that an empty or missing result list leaves no earlier picks behind.
        selectedImages.clear();
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
        if (images != null && images.size() > 0) {
          selectedImages.addAll(images);
        }

        // Only the file paths of the picked items are passed on to the uploader.
        List<String> selectedImagePaths = new ArrayList<>();
        for (ImageItem imageItem : selectedImages) {
          selectedImagePaths.add(imageItem.path);
        }

        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserHolder.currentUser.getUserId());
        params.put("userType", UserHolder.currentUser.getUserType());

        // The loading indicator is hidden again in both upload callbacks.
        showLoading2(true);
        UserImageUploader.uploadUserImages(context, this, selectedImagePaths, AppEnvironment.serverUrl + "/api/sys/studentinfo/updateUserAvatarUrl", UserHolder.currentUser.getUserId().intValue(), UserHolder.currentUser.getUserType(),
                new UploadCallback() {
                  @Override
                  public void onUploadSuccess(Object tag, BeanUploadFile uploadFile) {
                    showLoading2(false);
                    // The uploaded file's path becomes the new avatar URL; updateAvatar ignores it
                    // if it is empty.
                    updateAvatar(uploadFile.filePath);
                  }

                  @Override
                  public void onUploadError(Object tag, String errorMsg) {
                    showLoading2(false);
                    // The error text is parsed as JSON and its msg is shown, so the error must
                    // arrive as a BeanCommon payload.
                    BeanCommon common = new JsonParser().fromJson(errorMsg, BeanCommon.class);
                    showToast(common.msg);
                  }
                });
      }
    }
  }

  private void takePhoto() {
    // Camera and storage permissions are requested; onGranted opens the picker straight into
    // camera mode, and onDenied does nothing.
    ModuleManager.getInstance().getModule(PermissionModule.class).request(
            new PermissionDialogConfig.PermissionDialogBuilder()
                    .setPermissions(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .build(),
            new PermissionListener() {
              @Override
              public void onGranted() {
                Intent intent = new Intent(context, ImageGridActivity.class);
                intent.putExtra("TAKE", true); // 是否是直接打开相机
                startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
              }

              @Override
              public void onDenied(List<String> deniedList) {

              }
            });
  }

  private void pickFromGallery() {
    // Gallery mode asks only for storage permissions, and the current selection list is sent along
    // with the picker request.
    ModuleManager.getInstance().getModule(PermissionModule.class).request(
            new PermissionDialogConfig.PermissionDialogBuilder()
                    .setPermissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .build(),
            new PermissionListener() {
              @Override
              public void onGranted() {
                Intent intent = new Intent(context, ImageGridActivity.class);
                intent.putExtra("IMAGES", selectedImages);
                startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
              }

              @Override
              public void onDenied(List<String> deniedList) {

              }
            });
  }

  /**
   * A null or empty URL changes nothing; otherwise the image is reloaded, the URL is saved on the
   * current user and event 5 is posted.
   */
  private void updateAvatar(String url) {
    if (!TextUtils.isEmpty(url)) {
      Glide.with(context)
              .load(url)
              .apply(CommonUtils.getDefaultOptions())
              .into(mIvAvatar);
      UserHolder.currentUser.setUserAvatarUrl(url);
      EventBus.getDefault().post(5);
    }
  }

  @Override
  public void showLoading(boolean isShowLoading) {
    showLoading2(isShowLoading);
  }

  @Override
  public void showPersonalInfo(boolean success, BeanPersonalInformation personalInfo, String msg) {
    if (success) {
      if (personalInfo != null) {
        this.personalInfo = personalInfo;
        showPersonalInfo(personalInfo);
      }
    } else {
      showToast(msg);
    }
  }

  @Override
  public void setPresenter(PersonalInfoContract.PersonalInfoPresenter presenter) {
    this.presenter = presenter;
  }
}
