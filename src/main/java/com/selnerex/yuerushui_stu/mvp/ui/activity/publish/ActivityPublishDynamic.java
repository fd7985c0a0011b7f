/*
 * Lets the user publish a post made of text, one tag, and either images or a single video. Media
 * arrive through the start3 intent and can be changed in the PictureSelector gallery opened by the
 * adapter's add button. Picks return in onActivityResult, where the first item's type sets
 * mediaMode, maxSelectNum and isVideoMode. SchoolNamePresenter supplies the tag names through
 * showNames. Publishing checks the tag, copies the media paths, then uploads images directly or
 * compresses the video on a worker thread whose result goes to handler before uploadVideos runs.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.publish;

import unnamed.AppEnvironment;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanEvent;
import com.selnerex.yuerushui_stu.mvp.ui.activity.experence.FullyGridLayoutManager;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterTagPublish;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.GridImageAdapter;
import com.selnerex.yuerushui_stu.utils.uploadfiles.BeanUploadFile;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import unnamed.DynamicUploader;
import unnamed.DynamicVideoUploader;
import org.greenrobot.eventbus.EventBus;
import unnamed.InputLimiter;
import unnamed.JsonParser;
import unnamed.NameListContract;
import io.reactivex.Observer;
import unnamed.SchoolNamePresenter;
import io.reactivex.disposables.Disposable;
import unnamed.UploadCallback;
import unnamed.MediaListListener;
import unnamed.UserHolder;
import unnamed.VideoCompressor;

/**
 * 功能：发布个人动态
 */
public class ActivityPublishDynamic extends BaseActivity implements NameListContract.IView, MediaListListener {

    GridImageAdapter imageAdapter;

    AdapterTagPublish tagAdapter;

    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;

    @BindView(R.id.rl_function_right)
    RelativeLayout mRlFunctionRight;

    @BindView(R.id.tv_right_function)
    TextView mTvRightFunction;

    @BindView(R.id.et_reasons)
    EditText mEtReasons;

    @BindView(R.id.recycler_image)
    RecyclerView mRecyclerViewImage;

    @BindView(R.id.recycler_tag)
    RecyclerView mRecyclerViewTag;

    /**
     * Chooses the publish path: true sends imagePaths through compression and uploadVideos, false
     * sends them through uploadImages.
     */
    boolean isVideoMode = false;

    private int themeStyle;

    private List<String> tags;

    List<String> imagePaths;//发布的图片/视频地址

    /**
     * Holds the list that the handler's what == 2 branch uploads; it keeps its last value when a
     * message carries no list.
     */
    List<String> compressedPaths;


    /**
     * The selected media travel as the parcelable extra key_list and the picker mode as key_mode;
     * onCreate reads both back.
     */
    public static void start3(Context context, ArrayList<LocalMedia> selected, int mediaMode) {
        Intent starter = new Intent(context, ActivityPublishDynamic.class);
        starter.putParcelableArrayListExtra("key_list", selected);
        starter.putExtra("key_mode", mediaMode);
        context.startActivity(starter);
    }

    NameListContract.IPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_dynamic);

        ButterKnife.bind(this);

        // selectedMedia is replaced by the intent's list. A missing key_mode gives -1, which falls
        // to the last branch below.
        Intent intent = getIntent();
        selectedMedia = intent.getParcelableArrayListExtra("key_list");
        mediaMode = intent.getIntExtra("key_mode", -1);

        // Images or mixed media allow up to 9 items, while video allows one and switches to the
        // video path. Example: key_mode equal to ofVideo() gives maxSelectNum 1 and isVideoMode
        // true.
        if (mediaMode == PictureMimeType.ofAll()) {
            maxSelectNum = 9;
            isVideoMode = false;
        } else if (mediaMode == PictureMimeType.ofImage()) {
            maxSelectNum = 9;
            isVideoMode = false;
        } else if (mediaMode == PictureMimeType.ofVideo()) {
            maxSelectNum = 1;
            isVideoMode = true;
        } else {
            // An unknown mode keeps the limit at 9 and leaves isVideoMode at its initial false.
            maxSelectNum = 9;
        }

        // Both init methods need the bound views, and the adapter built in initRecyclerViews takes
        // the maxSelectNum set just above.
        initView();

        initRecyclerViews();

        bindViews();

        // loadNames goes through the presenter field, which only setPresenter assigns, so it
        // relies on the new presenter having passed itself there. The answer arrives in showNames.
        new SchoolNamePresenter(this);
        presenter.loadNames();
    }


    @SuppressLint("ClickableViewAccessibility")
    private void bindViews() {

        // While the text box can scroll, the parent is asked not to intercept touches, so drags
        // scroll the text rather than the page. On finger-up the parent gets touches back.
        mEtReasons.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (v.getId() == R.id.et_reasons) {
                    if (canScroll(mEtReasons)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }

                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false lets the EditText still handle the event itself.
                return false;
            }
        });
    }

    /**
     * Returns false when the content height equals the visible height. Otherwise it returns true
     * unless scrollY is 0 and the difference is 1 or less. Example: 500 px of content in a 300 px
     * view gives a difference of 200, and scrollY 0 passes because 0 < 199. Content of 100 px in
     * 300 px gives -200, and scrollY 0 fails both tests.
     */
    public boolean canScroll(EditText editText) {
        // 滚动的距离
        int scrollY = editText.getScrollY();
        // 控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        // 控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() -
                editText.getCompoundPaddingBottom();
        // 控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @OnClick({R.id.rl_function_left, R.id.rl_function_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.rl_function_left://退出

                finish();

                break;

            // A selected tag is required first; an empty tag stops here with a toast before any
            // media is read.
            case R.id.rl_function_right://发表

                String selectedTag = tagAdapter.getSelectedTag();
                if (TextUtils.isEmpty(selectedTag)) {
                    showToast("标签不能为空");
                    return;
                }

                // imagePaths is rebuilt from selectedMedia on every tap, so repeated attempts do
                // not pile up duplicate paths.
                collectImagePaths();

                if (imagePaths != null && imagePaths.size() > 0) {

                    // Video mode compresses only the first path, matching the one-item limit that
                    // video mode sets.
                    if (isVideoMode) {
                        showLoadingWithMessage(true, "正在压缩..");

                        // The compressed output goes under the public Movies directory, in
                        // Silicompressor/videos.
                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/Silicompressor/videos");

                        // mkdirs also returns false when the folder already exists, so isDirectory
                        // tells an existing folder apart from a failure to create one.
                        if (!file.mkdirs() && !file.isDirectory()) {
                            showLoading2(false);
                            showToast("无法创建视频目录");
                            return;
                        }

                        // Compression runs off the UI thread. On success or URISyntaxException the
                        // thread reports to handler with what == 1, carrying either the output
                        // path or no object.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    String path = VideoCompressor.with(context).compressVideo(imagePaths.get(0), file.getPath(), 1280, 720, 1500000);
                                    Message msg = new Message();
                                    msg.obj = path;
                                    msg.what = 1;
                                    handler.sendMessage(msg);
                                } catch (URISyntaxException e) {
                                    e.printStackTrace();
                                    handler.sendEmptyMessage(1);
                                }
                            }
                        }.start();
                    } else {
                        uploadImages(imagePaths);
                    }

                } else {
                    // With no media, the prompt depends on the text: empty text asks for content,
                    // otherwise it asks for an image or video, so text alone is never published.
                    if (TextUtils.isEmpty(mEtReasons.getText().toString().trim())) {
                        showToast("请输入想要发布的动态内容");
                    } else {
                        showToast("请选择想要发布的图片/视频");
                    }
                }

                break;
        }
    }

    /**
     * Uploads the given paths with the user's childrenId as signupId, the selected tag and the
     * trimmed text.
     */
    private void uploadImages(List<String> selectedImagePaths) {

        showLoading2(true);

        String url = AppEnvironment.serverUrl + "/api/dynamic/picture";
        long signupId = UserHolder.currentUser.getChildrenId();
        String tag = tagAdapter.getSelectedTag();
        String content = mEtReasons.getText().toString().trim();

        // On success, a BeanEvent of type 9 is posted to the default EventBus before the screen
        // closes. On error, emsg is parsed as JSON into BeanUploadFile and its msg is shown.
        DynamicUploader.uploadDynamicImages(context, 0, selectedImagePaths, url, signupId, tag, content, new UploadCallback() {
            @Override
            public void onUploadSuccess(Object t, BeanUploadFile result) {

                showLoading2(false);

                BeanEvent event = new BeanEvent();
                event.type = 9;
                EventBus.getDefault().post(event);

                finish();
            }

            @Override
            public void onUploadError(Object t, String emsg) {
                showLoading2(false);

                BeanUploadFile bean = new JsonParser().fromJson(emsg, BeanUploadFile.class);
                showToast(bean.msg);
            }
        });
    }

    /**
     * Sends the imagePaths field, which the handler has pointed at the compressed file when
     * compression produced a path. The text is sent as typed, without trimming.
     */
    private void uploadVideos() {

        showLoadingWithMessage(true, "正在上传..");

        String url = AppEnvironment.serverUrl + "/api/dynamic/video";
        long signupId = UserHolder.currentUser.getChildrenId();
        String tag = tagAdapter.getSelectedTag();
        String content = mEtReasons.getText().toString();

        // Success and error are handled the same way as in uploadImages.
        DynamicVideoUploader.uploadDynamicVideo(context, 0, imagePaths, url, signupId, tag, content, new UploadCallback() {
            @Override
            public void onUploadSuccess(Object t, BeanUploadFile result) {

                showLoading2(false);

                BeanEvent event = new BeanEvent();
                event.type = 9;
                EventBus.getDefault().post(event);

                finish();
            }

            @Override
            public void onUploadError(Object t, String emsg) {
                showLoading2(false);
                BeanUploadFile bean = new JsonParser().fromJson(emsg, BeanUploadFile.class);
                showToast(bean.msg);
            }
        });
    }


    /**
     * Created while the activity is built, so handleMessage runs on the UI thread and may update
     * views and the loading dialog.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // what == 1 marks the end of compression, and this branch continues to uploadVideos
            // whatever the outcome.
            if (msg.what == 1) {//视频压缩完成

                showLoading2(false);

                // A null or empty path leaves the original video path in imagePaths.
                if (!TextUtils.isEmpty((String) msg.obj)) {
                    imagePaths.clear();
                    imagePaths.add((String) msg.obj);
                }

                uploadVideos();

            } else if (msg.what == 2) {

                // what == 2 takes a list from obj when there is one and uploads it through the
                // image path.
                showLoading2(false);

                if (msg.obj != null) {
                    compressedPaths = (List<String>) msg.obj;
                }

                uploadImages(compressedPaths);
            }
        }
    };

    /**
     * Maps each selected LocalMedia to its getPath value, keeping the selection order.
     */
    private void collectImagePaths() {
        imagePaths = new ArrayList<>();
        for (LocalMedia media : selectedMedia) {
            imagePaths.add(media.getPath());
        }
    }

    private void initView() {
        themeStyle = R.style.picture_default_style;

        mTvCommonHeaderTitle.setText("发布动态");
        mRlFunctionRight.setVisibility(View.VISIBLE);
        mTvRightFunction.setVisibility(View.VISIBLE);
        mTvRightFunction.setText("发表");

        // InputLimiter caps the post text at 10000 characters.
        InputLimiter.getInstance().setMaxLength(10000).attach(mEtReasons, context);

        mEtReasons.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Limit passed to the gallery and the adapter: 9 for images or mixed media, 1 after a video or
     * audio pick.
     */
    private int maxSelectNum = 9;

    /**
     * The current selection, shared by the adapter, the gallery preselection and
     * collectImagePaths.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Filter for the next gallery opening. The first picked item narrows it, and it resets to
     * ofAll() when the selection empties.
     */
    private int mediaMode = PictureMimeType.ofAll();

    private void initRecyclerViews() {

        //图片视频
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        mRecyclerViewImage.setLayoutManager(manager);
        // The adapter gets the add-button listener and the current limit; its item clicks and list
        // changes come back to this activity.
        imageAdapter = new GridImageAdapter(this, onAddPicListener, maxSelectNum);
        imageAdapter.setMedias(selectedMedia);
        imageAdapter.setMaxSelectNum(maxSelectNum);
        mRecyclerViewImage.setAdapter(imageAdapter);

        imageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectedMedia.size() > 0) {
                    LocalMedia media = selectedMedia.get(position);
                    // pictureToVideo maps the media type to 1, 2 or 3, which picks the image,
                    // video or audio preview below.
                    int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (pictureType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(ActivityPublishDynamic.this).themeStyle(themeStyle).openExternalPreview(position, selectedMedia);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(ActivityPublishDynamic.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(ActivityPublishDynamic.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
        imageAdapter.setListChangeListener(this);

        // Storage permission is requested once the grid is set up. If granted, the picture
        // library's cache folder is cleared; if refused, a toast explains it.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onNext(Object value) {
                        Boolean aBoolean = (Boolean) value;
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(ActivityPublishDynamic.this);
                        } else {
                            Toast.makeText(ActivityPublishDynamic.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable handle) {

                    }
                });

        //标签
        tags = new ArrayList<>();
        // The tag adapter starts with an empty list, which showNames fills when the presenter
        // answers.
        tagAdapter = new AdapterTagPublish(context, tags);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerViewTag.setLayoutManager(gridLayoutManager);
        mRecyclerViewTag.setAdapter(tagAdapter);
        // The 3-column tag grid does not scroll on its own, so it moves with the surrounding page.
        mRecyclerViewTag.setNestedScrollingEnabled(false);
        mRecyclerViewTag.setHasFixedSize(true);
    }

    /**
     * 图片列表变化回调
     */
    @Override
    public void onMediaSelected(List<LocalMedia> list) {

        // The adapter calls this when its list changes, and the new list always replaces
        // selectedMedia. An emptied list restores the 9-item limit and the ofAll() filter, so
        // either images or a video can be picked next.
        selectedMedia = list;
        if (list == null || list.size() == 0) {
            maxSelectNum = 9;
            imageAdapter.setMediasWithMax(selectedMedia, maxSelectNum);
            mediaMode = PictureMimeType.ofAll();
        }
    }

    @Override
    public void showLoading(boolean show) {
        showLoading2(show);
    }

    /**
     * On success the received names replace tags and are pushed into the adapter; on failure
     * result is shown as a toast.
     */
    @Override
    public void showNames(boolean success, List<String> data, String result) {
        if (success) {
            this.tags = data;
            tagAdapter.setTags(this.tags);
        } else {
            showToast(result);
        }
    }

    @Override
    public void setPresenter(NameListContract.IPresenter presenter) {
        this.presenter = presenter;
    }

    private GridImageAdapter.OnAddClickListener onAddPicListener = new GridImageAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {

            // Opens the gallery with the current filter and limit and preselects selectedMedia.
            // The picks return in onActivityResult under CHOOSE_REQUEST.
            PictureSelector.create(ActivityPublishDynamic.this)
                    .openGallery(mediaMode)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(themeStyle)// 主题样式设置
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// glide 加载宽高
                    .selectionMedia(selectedMedia)// 传入已选图片
                    .videoMaxSecond(10)// 视频最大选择时长
                    .cropCompressQuality(90)// 裁剪压缩质量
                    .minimumCompressSize(100)// 最小压缩尺寸
                    .videoQuality(0)// 视频录制质量
                    .recordVideoSecond(10)//视频录制秒数
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code


        }
    };

    /**
     * 处理选择完成后的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful CHOOSE_REQUEST result changes the selection; cancelling keeps the
        // current one.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    // The first item's type decides the mode for the whole selection. Example:
                    // picking a video sets isVideoMode true, maxSelectNum 1 and mediaMode
                    // ofVideo(), so the next gallery opening shows only videos and allows one.
                    if (selectedMedia != null && selectedMedia.size() > 0) {
                        int type = PictureMimeType.pictureToVideo(selectedMedia.get(0).getPictureType());
                        if (type == 1) {//图片
                            isVideoMode = false;
                            maxSelectNum = 9;
                            imageAdapter.setMediasWithMax(selectedMedia, maxSelectNum);
                            mediaMode = PictureMimeType.ofImage();
                        } else if (type == 2) {
                            isVideoMode = true;
                            maxSelectNum = 1;
                            imageAdapter.setMediasWithMax(selectedMedia, maxSelectNum);
                            mediaMode = PictureMimeType.ofVideo();
                        } else if (type == 3) {
                            maxSelectNum = 1;
                            imageAdapter.setMediasWithMax(selectedMedia, maxSelectNum);
                            mediaMode = PictureMimeType.ofAudio();
                        }
                    } else {
                        imageAdapter.setMedias(selectedMedia);
                        mediaMode = PictureMimeType.ofAll();
                    }
                    // Redraws the grid after whichever branch ran above.
                    imageAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
