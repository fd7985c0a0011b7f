/*
 * Lets the user edit an existing pickup contact's name, phone, relationship to the child and
 * photo, then sends the changes as one multipart upload. onCreate binds the views, configures the
 * image picker, reads the contact id from the launch intent and asks the presenter to load the
 * contact; answers come back through showPatriarch and showStrings. Tapping the photo leads
 * through a shooting dialog, a permission request and ImageGridActivity to onActivityResult, which
 * fills selectedImages. The finish button validates the form, and submitUpdate posts the fields
 * plus those images, posts event 8 on EventBus and closes the screen.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user.family;

import unnamed.AppEnvironment;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanPatriarch;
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
import unnamed.PermissionDialogBuilder;
import unnamed.ImageLoaderImpl;
import unnamed.FaceIdDialog;
import unnamed.UserHolder;
import unnamed.PatriarchContract;
import unnamed.PatriarchPresenter;
import unnamed.CommonUtils;
import unnamed.DatePickerHelper;
import unnamed.UploadCallback;
import unnamed.FormFileUploader;
import unnamed.ImagePicker;
import org.greenrobot.eventbus.EventBus;
import unnamed.PhoneUtils;
import com.bumptech.glide.Glide;
import unnamed.JsonParser;

//修改接送人
public class ActivityEditPatriarch extends BaseActivity implements PatriarchContract.View{
    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;
    @BindView(R.id.image_child)
    RoundedImageView mImagePatriarch;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_child_relationship)
    TextView mTvChildRelationship;
    @BindView(R.id.btn_finish)
    TextView mBtnFinish;


    private ImagePicker imagePicker;
    private List<String> imagePaths;
    PatriarchContract.Presenter presenter;
    private long parentId;


    /**
     * Starts this screen with the id of the contact to edit stored under key_parentId. onCreate
     * reads it back and uses -1 when the extra is missing.
     */
    public static void startWithParentId(Context context, long parentId){
        Intent intent=new Intent(context,ActivityEditPatriarch.class);
        intent.putExtra("key_parentId",parentId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_patriarch);
        ButterKnife.bind(this);
        initViews();
        initImagePicker();
        this.parentId=getIntent().getLongExtra("key_parentId",-1);
        // The new object is not kept here. The presenter field is assigned only in setPresenter,
        // so this constructor must deliver it there before the next line uses it.
        new PatriarchPresenter(this);
        presenter.loadPatriarch(parentId);
    }


    /**
     * Collects the form fields sent with the update. Phone, name and relationship are trimmed, and
     * userId comes from the logged-in user in UserHolder.
     */
    private Map<String, String> buildParentParams(){
        Map<String,String> params=new HashMap<>();
        params.put("userId",""+UserHolder.currentUser.getUserId());
        params.put("parentId",""+parentId);
        params.put("parentPhone",mEtPhone.getText().toString().trim());
        params.put("parentName",mEtName.getText().toString().trim());
        params.put("relationship",mTvChildRelationship.getText().toString().trim());
        return params;
     }


      /**
       * One handler for the four clickable views, wired by the binding class. The back area closes
       * the screen and the photo opens the shooting dialog. The relationship row asks the
       * presenter for the list of options, and the finish button runs validation.
       */
      @OnClick({R.id.image_child,R.id.rl_child_relationship,R.id.btn_finish,R.id.rl_function_left})
      public void onViewClicked(View view) {
             switch (view.getId()){
                  case R.id.rl_function_left:
                      finish();
                       break;
                   case R.id.image_child:
                       // The picker opens only after the dialog reports a shot through onShoot; a
                       // cancelled dialog changes nothing.
                       FaceIdDialog faceIdDialog=new FaceIdDialog(context);
                       faceIdDialog.withCancelable(true);
                       faceIdDialog.setListener(new FaceIdDialog.OnShootListener() {
                           @Override
                           public void onShoot() {
                               openImageGrid();
                           }
                        });
                       faceIdDialog.show();
                       break;
                  case R.id.btn_finish:
                      validateInput();
                      break;
                 case R.id.rl_child_relationship:
                     // The answer arrives asynchronously in showStrings, which opens the option
                     // picker.
                     presenter.loadPatriarchNames();
                     break;
             }
       }


    /**
     * Checks name, phone and relationship in that order and stops at the first empty one with a
     * toast. The phone format is checked only once the phone is known to be non-empty, so only a
     * complete, well-formed form reaches submitUpdate.
     */
    private void validateInput(){
          if(TextUtils.isEmpty(mEtName.getText())){
              showToast("请输入姓名");
              return;
          }
          if(TextUtils.isEmpty(mEtPhone.getText())){
              showToast("请输入手机号");
              return;
          }
          if(TextUtils.isEmpty(mTvChildRelationship.getText())){
              showToast("请选择与孩子关系");
              return;
          }
          if(!PhoneUtils.isPhoneNumber(mEtPhone.getText().toString().trim())){
              showToast("手机号格式错误");
              return;
          }
          submitUpdate();

    }
       @Override
       public void showLoading(boolean isShow) {
              showLoading2(isShow);
       }

       @Override
       public void showStrings(boolean result, List<String> parentNames, String message) {
                if(result){
                    DatePickerHelper.showOptionPicker(this,context,parentNames,mTvChildRelationship,mTvChildRelationship.getText().toString());
                }else{
                    showToast(message);
                }
       }

      /**
       * Fills the form from the loaded contact and moves each cursor to the end of its text after
       * setText. A successful result with a null contact leaves the form as it was.
       */
      @Override
      public void showPatriarch(boolean result, BeanPatriarch patriarch, String message) {
            if(result){
                if(patriarch!=null){
                    Glide.with(context).load(patriarch.parentPhotoUrl).apply(CommonUtils.getOptions()).into(mImagePatriarch);
                    mEtName.setText(patriarch.parentName);
                    mEtPhone.setText(patriarch.parentPhone);
                    mEtName.setSelection(mEtName.getText().length());
                    mEtPhone.setSelection(mEtPhone.getText().length());
                    mTvChildRelationship.setText(patriarch.relationship);
                }
            }else{
                showToast(message);
             }
      }

       @Override
        public void setPresenter(PatriarchContract.Presenter presenter) {
                 this.presenter=presenter;
       }

      /**
       * Turns the picked images into paths and uploads them with the form fields as parts named
       * file; if no photo was picked, the path list is empty. On success, event 8 tells listeners
       * such as ActivityFamilyInfo to reload, and the screen closes. On error, the server's JSON
       * is parsed and its msg is shown.
       */
      private void submitUpdate(){
            imagePaths= new ArrayList<>();
            for (ImageItem image : selectedImages) {
                      imagePaths.add(image.b);
             }
           showLoading2(true);
           FormFileUploader.uploadFormFiles(context, 0, AppEnvironment.serverUrl + "/api/user/parent/update", buildParentParams(),"file" , imagePaths, new UploadCallback() {
                @Override
                public void onUploadSuccess(Object obj, BeanUploadFile file) {
                     showLoading2(false);
                     EventBus.getDefault().post(8);
                     finish();
                }

               @Override
                public void onUploadError(Object obj, String json) {
                     showLoading2(false);
                     BeanCommon bean=new JsonParser().fromJson(json,BeanCommon.class);
                    showToast(bean.msg);
                }
         });


     }
/*******************************************图片选择***********************************************/
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * Request code for ImageGridActivity. onActivityResult compares against the literal 100, which
     * equals this value.
     */
    private final int requestCode=100;
     @Override
      protected void onActivityResult(int requestCode, int resultCode, Intent data) {
               super.onActivityResult(requestCode, resultCode, data);
               // Only result code 1004 with data for request 100 is handled. The old selection is
               // cleared first, so a new pick replaces it rather than adding to it, and the first
               // image is previewed at once.
               if (resultCode == 1004 && data != null && requestCode == 100) {
                           selectedImages.clear();
                           ArrayList<ImageItem> models = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                            if (models != null && models.size() > 0) {
                                       selectedImages.addAll(models);
                                       loadAvatar(models.get(0).b);
                              }
              }
       }

    /**
     * Sets the header title. The cursor moves act only if the fields already hold text here,
     * because the loaded contact arrives later through showPatriarch.
     */
    private void initViews(){
          mTvCommonHeaderTitle.setText("修改接送人");
          if (!TextUtils.isEmpty(mEtName.getText())) {
               mEtName.setSelection(mEtName.getText().toString().trim().length());
         }
         if (!TextUtils.isEmpty(mEtPhone.getText())) {
              mEtPhone.setSelection(mEtPhone.getText().toString().trim().length());
        }
    }


    /**
     * Configures the shared picker instance from ImagePicker.a() with ImageLoaderImpl as its
     * loader and a fixed set of flags.
     */
    private void initImagePicker(){
          imagePicker = ImagePicker.a();
          imagePicker.a(new ImageLoaderImpl());
          imagePicker.c(false);
          imagePicker.a(false);
          imagePicker.b(false);
          imagePicker.d(true);
    }

    private void loadAvatar(String avatarPath){
        Glide.with(context).load(avatarPath).apply(CommonUtils.getOptions()).into(mImagePatriarch);
    }

     /**
      * Asks the PermissionModule for camera and storage permissions. Only when they are granted
      * does it open ImageGridActivity with TAKE set; its result returns to onActivityResult under
      * requestCode. Denial does nothing.
      */
     private void openImageGrid() {
            ModuleManager.getInstance().getModule(PermissionModule.class).requestPermissions(new PermissionDialogBuilder.Builder()
                        .setPermissions(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE).build(),
                        new PermissionListener() {
                          @Override
                         public void onGranted() {
                                Intent intent1 = new Intent(context, ImageGridActivity.class);
                                intent1.putExtra("TAKE", true);
                                startActivityForResult(intent1, requestCode);
                            }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {

                            }
                    });

    }
/*******************************************图片选择***********************************************/

}
