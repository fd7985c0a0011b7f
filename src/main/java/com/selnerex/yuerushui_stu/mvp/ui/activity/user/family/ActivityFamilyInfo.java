/*
 * Shows the child's face photo, name and photo status with the list of linked parents, and lets
 * the user replace the face photo. onCreate binds views, registers on EventBus, sets up the list
 * and picker, and loads the family data through the presenter, which answers in showFamilyEntry.
 * Choosing a photo leads through a dialog, a permission request and ImageGridActivity to
 * onActivityResult and uploadFace. A successful upload reloads the data and submits an entry
 * record. An Integer event 8 from elsewhere also triggers a reload, and the child and faceStatus
 * fields set by showFamilyEntry decide whether the photo may be changed.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user.family;

import unnamed.AppEnvironment;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanChild;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanCommon;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanFamilyEntry;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanParent;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterFamilyRelationship;
import com.selnerex.yuerushui_stu.utils.uploadfiles.BeanUploadFile;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ModuleManager;
import unnamed.PermissionModule;
import unnamed.PermissionListener;
import unnamed.PermissionDialogBuilder;
import unnamed.ImageLoaderImpl;
import unnamed.FaceIdDialog;
import unnamed.IntegralDialog;
import unnamed.FamilyEntryContract;
import unnamed.FamilyEntryPresenter;
import unnamed.CommonUtils;
import unnamed.UploadCallback;
import unnamed.FormFileUploader;
import unnamed.ImagePicker;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import unnamed.JsonParser;
import unnamed.UserHolder;
import org.greenrobot.eventbus.Subscribe;

public class ActivityFamilyInfo extends BaseActivity implements FamilyEntryContract.View{
    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;
    @BindView(R.id.image_child)
    RoundedImageView mIvChild;
    @BindView(R.id.tv_childName)
    TextView mTvChildName;
    @BindView(R.id.tv_child_age)
    TextView mTvPhotoStatus;
    @BindView(R.id.recycler_child_patriarch)
    RecyclerView mRecyclerChildPatriarch;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.tv_default_patriarch)
    TextView mTvDefaultPatriarch;


    private ImagePicker imagePicker;
    private BeanChild child;
    private int integrals;
    private List<String> imagePaths;
    private int faceStatus;

    List<BeanParent> parents;
    AdapterFamilyRelationship relationAdapter;

    FamilyEntryContract.Presenter presenter;

    /**
     * NEW_TASK allows starting from a non-activity context. CLEAR_TOP closes activities above an
     * existing instance of this screen instead of stacking a second one.
     */
    public static void start(Context context){
        Intent  intent=new Intent(context,ActivityFamilyInfo.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_info);
        ButterKnife.bind(this);
        // Registered before any data loads and unregistered in onDestroy. This pairing keeps the
        // bus from holding the activity after it is destroyed.
        EventBus.getDefault().register(this);
        initRecycler();
        initImagePicker();
        // The presenter field is assigned only in setPresenter, so this constructor must deliver
        // it before the load call below.
        new FamilyEntryPresenter(this);
        presenter.loadFamilyEntry(UserHolder.currentUser.getUserId().intValue());
    }
    /**
     * Body of the submitFamilyEntry call made after a successful face upload: childrenId is taken
     * from the current user's id, and type is fixed at 4.
     */
    private Map<String, Object> buildEntryParams(){
          Map<String,Object>  map= new HashMap<>();
          map.put("childrenId",UserHolder.currentUser.getUserId());
          map.put("type",4);
          return map;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Runs on the main thread for every Integer posted on the bus. Only 8, which
     * ActivityEditPatriarch posts after a successful update, reloads the family data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Integer eventType){
          if(eventType.intValue()==8){
              presenter.loadFamilyEntry(UserHolder.currentUser.getUserId().intValue());
          }
    }

    /**
     * Back closes the screen, the add link opens ActivityAddPatriarch, and the photo or the child
     * row opens the shooting dialog. The dialog needs child to be loaded first; until
     * showFamilyEntry succeeds, a retry toast appears instead. When faceStatus is 2, a toast says
     * the photo is under review and nothing opens.
     */
    @OnClick({R.id.image_child,R.id.ll_container_child,R.id.rl_function_left,R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.rl_function_left:
                finish();
                break;
            case R.id.tv_add:
                ActivityAddPatriarch.start(context);
                break;
            case R.id.image_child:
            case R.id.ll_container_child:
               if(child!=null){
                   if(faceStatus==2){
                       showToast("正在审核，请耐心等待");
                       return;
                   }
                   FaceIdDialog faceIdDialog=new FaceIdDialog(context);
                   faceIdDialog.withCancelable(true);
                   faceIdDialog.setListener(new FaceIdDialog.OnShootListener() {
                       @Override
                       public void onShoot() {
                               openImageGrid();
                       }
                   });
                   faceIdDialog.show();
                }else{
                         showToast("参数异常，请重试");
                 }
                  break;
       }


    }

    /**
     * Also sets the header title. The adapter starts on an empty parents list and is refilled
     * later through setData. Nested scrolling is turned off so the list scrolls with the
     * NestedScrollView rather than by itself.
     */
    private void initRecycler(){
        mTvCommonHeaderTitle.setText("家庭信息");
        parents= new ArrayList<>();
        relationAdapter= new AdapterFamilyRelationship(this,parents,0);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerChildPatriarch.setLayoutManager(layoutManager);
        mRecyclerChildPatriarch.setAdapter(relationAdapter);
        mRecyclerChildPatriarch.setHasFixedSize(true);
        mRecyclerChildPatriarch.setNestedScrollingEnabled(false);
    }

    /**
     * Configures the shared picker as ActivityEditPatriarch does, with one extra a(1) call.
     */
    private void initImagePicker(){
        imagePicker = ImagePicker.a();
        imagePicker.a(new ImageLoaderImpl());
        imagePicker.c(false);
        imagePicker.a(false);
        imagePicker.b(false);
        imagePicker.a(1);
        imagePicker.d(true);
    }



    /**************************************************图片选择*******************************************************/
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    public final int requestCode=100;
    /**
     * Requests camera and storage permissions. Only on grant does ImageGridActivity open with TAKE
     * set, and denial leaves the screen unchanged.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only result code 1004 with data for request 100. A non-empty pick replaces
        // selectedImages and starts the upload immediately, with no confirmation step.
        if (resultCode == 1004 && data != null && requestCode == 100) {
            selectedImages.clear();
            ArrayList<ImageItem> models = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (models != null && models.size() > 0) {
                selectedImages.addAll(models);
                uploadFace();
            }
        }
    }

    private void loadFace(String facePath){
        Glide.with(context).load(facePath).apply(CommonUtils.getOptions()).into(mIvChild);
    }

    /**
     * The upload's only form field is childrenId, read from the current user.
     */
    private Map<String,String> buildUploadParams(){
        Map<String,String> params=new HashMap<>();
        params.put("childrenId",""+UserHolder.currentUser.getChildrenId());
        return params;
    }

    /**
     * Uploads every selected image as a facePhoto part. On success, the first picked image is
     * shown locally right away, then the family data is reloaded and the entry record is
     * submitted; the presenter answers through the View callbacks. On error, the msg from the
     * server's JSON is shown.
     */
    private void uploadFace(){
        imagePaths= new ArrayList<>();
        for (ImageItem image : selectedImages) {
            imagePaths.add(image.b);
        }
        showLoading2(true);
        FormFileUploader.uploadFormFiles(context, 0, AppEnvironment.serverUrl + "/api/user/children/face", buildUploadParams(),"facePhoto" , imagePaths, new UploadCallback() {
            @Override
            public void onUploadSuccess(Object obj, BeanUploadFile file) {
                showLoading2(false);
                loadFace(selectedImages.get(0).b);
                presenter.loadFamilyEntry(UserHolder.currentUser.getUserId().intValue());
                presenter.submitFamilyEntry(buildEntryParams());
            }

            @Override
            public void onUploadError(Object obj, String json) {
                showLoading2(false);
                BeanCommon bean=new JsonParser().fromJson(json,BeanCommon.class);
                showToast(bean.msg);
            }
        });


    }
    /**************************************************图片选择*******************************************************/


    @Override
    public void showLoading(boolean isShow) {
            showLoading2(isShow);
    }

    @Override
    public void showFamilyEntry(boolean result, BeanFamilyEntry bean, String message) {
        if(result){
            if(bean!=null){
               // Stores child and faceStatus for the photo click checks. The face image, name and
               // status text come from bean.children, and the default-contact label is hidden when
               // the parent list is null or empty.
               this.child=bean.children;
                Glide.with(context).load(bean.children.faceUrl).apply(CommonUtils.getOptions()).into(mIvChild);
                this.faceStatus=bean.children.statusCode;
                mTvChildName.setText(bean.children.childrenName);
                mTvPhotoStatus.setText(bean.children.statusMsg);
                relationAdapter.setData(bean.parent);
               if(bean.parent==null||bean.parent.size()==0){
                    mTvDefaultPatriarch.setVisibility(View.GONE);
                }else{
                    mTvDefaultPatriarch.setVisibility(View.VISIBLE);
                }
            }
        }else {
            showToast(message);
        }
    }

    @Override
    public void showIntegral(boolean result, Integer integrals, String message) {
        if(result){
            this.integrals=integrals;
            final IntegralDialog integralDialog =new IntegralDialog(context,getResources().getString(R.string.str_integrals_photo)+this.integrals);
            integralDialog.getWindow().setDimAmount(0f);
            integralDialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                     integralDialog.dismiss();
                }
            },1000);
        }else{
            showToast(message);
        }
    }

    @Override
    public void setPresenter(FamilyEntryContract.Presenter presenter) {
          this.presenter=presenter;

    }

}
