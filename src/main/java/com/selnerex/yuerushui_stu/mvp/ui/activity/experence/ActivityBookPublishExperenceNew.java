/*
 * Lets the user write a reading note for one book, attach pictures, one video or audio, and submit
 * it. The text goes to the presenter's loadExperience first; its reply in showExperienceResult
 * gives the perceptionId, and only then are the media uploaded against that id. A video is first
 * compressed on a worker thread and handed back through mHandler. After the upload, or straight
 * away when nothing is attached, a note long enough triggers saveExperience, whose reply shows a
 * points dialog; otherwise the screen posts 2 on EventBus and closes.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.experence;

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
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanCommon;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanExperence;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ExperienceInfoPresenter;
import unnamed.ExperienceSaveContract;
import unnamed.IntegralDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.InputLimiter;
import unnamed.JsonParser;
import unnamed.PerceptionUploader;
import unnamed.UploadCallback;
import unnamed.MediaListListener;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import unnamed.UserHolder;
import unnamed.VideoCompressor;

public class ActivityBookPublishExperenceNew extends BaseActivity
    implements ExperienceSaveContract.ExperienceSaveView, MediaListListener, RadioGroup.OnCheckedChangeListener {
  /**
   * Set only from the first picked item in onActivityResult; it picks the compression step and the
   * endpoint and form key in uploadMedia.
   */
  boolean isVideo = false;
  GridImageAdapter adapter;
  @BindView(R.id.recycler) RecyclerView mRecyclerView;
  @BindView(R.id.tv_common_header_title) TextView mTvCommonHeaderTitle;
  @BindView(R.id.rl_function_right) RelativeLayout mRlFunctionRight;
  @BindView(R.id.tv_right_function) TextView mTvRightFunction;
  @BindView(R.id.et_reasons) EditText mEtReasons;
  @BindView(R.id.tvContentNum) TextView mTvContentNum;
  @BindView(R.id.tvContentNumLimit) TextView mTvContentNumLimit;
  ExperienceSaveContract.ExperienceSavePresenter presenter;
  /**
   * Paths sent to the upload, rebuilt from selectedMedia by collectPicPaths before each use; for a
   * video the handler replaces them with the compressed file's path.
   */
  List<String> picPaths;
  private RadioGroup radioGroup;
  private long bookId;
  /**
   * Filled from the loadExperience reply; uploads are attached to it, so uploadMedia must run only
   * after that reply.
   */
  private long perceptionId;
  private int integral;
  private List<LocalMedia> selectedMedia = new ArrayList<>();
  /**
   * Shared by the picker and the grid adapter: 1 for video, 3 for pictures or audio, 5 for the
   * all-types choice.
   */
  private int maxSelectNum = 3;
  private int mediaType = PictureMimeType.ofAll();
  /**
   * Computed by buildPerceptionParams at submit time and read only later, after the submit reply
   * or the upload, to decide whether saveExperience runs.
   */
  private boolean contentOverLimit = false;
  private int minContentLength = 100;
  private int themeStyle;
  /**
   * Built with no looper argument while the activity is constructed, so handleMessage runs on the
   * main thread and may touch views after compression finishes.
   */
  @SuppressLint("HandlerLeak") private Handler mHandler = new Handler() {
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // what 1 is the only message acted on, sent by the compression thread.
      if (msg.what == 1) {
        showLoading2(false);
        // If compression returned null or an empty path, picPaths keeps the original video path
        // and the uncompressed file is uploaded.
        if (!TextUtils.isEmpty((String) msg.obj)) {
          picPaths.clear();
          picPaths.add((String) msg.obj);
        }
        uploadMedia();
      }
    }
  };
  private GridImageAdapter.OnAddClickListener mAdapterListener = new GridImageAdapter.OnAddClickListener() {
    @Override public void onAddClick() {
      // themeStyle is read here, so initHeader must have run before the first add click;
      // selectionMedia hands over the current list so earlier picks stay checked.
      PictureSelector.create(ActivityBookPublishExperenceNew.this)
          .openGallery(mediaType)
          .theme(themeStyle)
          .maxSelectNum(maxSelectNum)
          .minSelectNum(1)
          .imageSpanCount(4)
          .selectionMode(2)// 多选
          .previewImage(true)
          .previewVideo(true)
          .enablePreviewAudio(false) // 是否可播放音频
          .isCamera(true)
          .isZoomAnim(true) // 图片列表点击 缩放效果
          .enableCrop(false) // 是否裁剪 true or false
          .compress(true)
          .synOrAsy(true) //同步true或异步false 压缩
          .glideOverride(160, 160) // glide加载宽高
          .selectionMedia(selectedMedia)// 传入已选图片
          .videoMaxSecond(10)
          .cropCompressQuality(90) // 裁剪压缩质量
          .minimumCompressSize(100)// 最小压缩尺寸
          .videoQuality(0)// 视频录制质量
          .recordVideoSecond(10)//视频秒数
          .forResult(PictureConfig.CHOOSE_REQUEST);
    }
  };

  /**
   * onCreate reads the id back with -1 as the default when the extra is missing.
   */
  public static void start2(Context context, long bookId) {
    Intent intent = new Intent(context, ActivityBookPublishExperenceNew.class);
    intent.putExtra("bookId", bookId);
    context.startActivity(intent);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_book_publish_experence_new);
    ButterKnife.bind(this);
    bookId = getIntent().getLongExtra("bookId", -1);
    radioGroup = findViewById(R.id.rgb_photo_mode);
    radioGroup.setOnCheckedChangeListener(this);
    // initHeader runs before initGrid so themeStyle is set before the grid's add button or preview
    // can open the picker.
    initHeader();
    initGrid();
    // The instance is not kept here; the presenter field is set only through setPresenter, and
    // submitting calls it.
    new ExperienceInfoPresenter(this);
  }

  @OnClick(value = { R.id.rl_function_left, R.id.rl_function_right }) public void onViewClicked(
      View view) {
    switch (view.getId()) {
      case R.id.rl_function_left:
        finish();
        break;
      case R.id.rl_function_right:
        // Paths are rebuilt before checking so removed media are not counted. The toast shows only
        // when the trimmed text is empty and no media is picked, so either one alone is enough to
        // submit.
        collectPicPaths();
        if (TextUtils.isEmpty(mEtReasons.getText().toString().trim())
            && (picPaths == null || picPaths.size() == 0)) {
          showToast("请输入心得内容");
        } else {
          submitPerception();
        }
        break;
    }
  }

  /**
   * Parameters for saveExperience, with type fixed at 1.
   */
  private Map<String, Object> buildChildParams() {
    Map<String, Object> args = new HashMap<>();
    args.put("childrenId", UserHolder.currentUser.getChildrenId());
    args.put("type", 1);
    return args;
  }

  private void showIntegralDialog() {
    final IntegralDialog dialog =
        new IntegralDialog(context, getResources().getString(R.string.str_integrals_notes) + integral);
    // Dim amount 0 leaves the screen behind the dialog undimmed.
    dialog.getWindow().setDimAmount(0);
    dialog.show();

    Handler handler = new Handler();
    // After 1000 ms the dialog closes, 2 is posted on EventBus as on the other success paths, and
    // the screen finishes.
    handler.postDelayed(new Runnable() {
      @Override public void run() {
        dialog.dismiss();
        EventBus.getDefault().post(2);
        finish();
      }
    }, 1 * 1000);
  }

  private void submitPerception() {
    // buildPerceptionParams also sets contentOverLimit as a side effect, which the later reply
    // handlers rely on.
    presenter.loadExperience(buildPerceptionParams());
  }

  private void collectPicPaths() {
    // A new list each call, so paths from an earlier selection never linger; with nothing picked
    // it is empty, not null.
    picPaths = new ArrayList<>();
    for (LocalMedia media : selectedMedia) {
      picPaths.add(media.getPath());
    }
  }

  private void uploadMedia() {
    String url = "";
    String key = "";
    // A video goes to the video endpoint under form key file; otherwise the files go to the
    // picture endpoint under key files.
    if (isVideo) {
      url = AppEnvironment.serverUrl + "/api/perception/video/upload";
      key = "file";
    } else {
      url = AppEnvironment.serverUrl + "/api/perception/picture/upload";
      key = "files";
    }
    showLoadingWithMessage(true, "正在上传");
    PerceptionUploader.uploadPerceptionFiles(context, isVideo, key, 0, picPaths, url, perceptionId,
        new UploadCallback() {
          // A successful upload continues like a submit with no media: save points when the note
          // was long enough, else signal success and close.
          @Override public void onUploadSuccess(Object oriBook, BeanUploadFile parsedBean) {
            showLoading2(false);
            if (contentOverLimit) {
              presenter.saveExperience(buildChildParams());
            } else {
              EventBus.getDefault().post(2);
              finish();
            }
          }

          @Override public void onUploadError(Object oriBook, String error) {
            showLoading2(false);
            // The error text is parsed as JSON into BeanCommon and its msg is shown.
            BeanCommon common = new JsonParser().fromJson(error, BeanCommon.class);
            showToast(common.msg);
          }
        });
  }

  private Map<String, Object> buildPerceptionParams() {
    Map<String, Object> args = new HashMap<>();
    args.put("childrenId", UserHolder.currentUser.getChildrenId());
    args.put("bookId", bookId);
    // Example: 120 characters after trimming set contentOverLimit true, 99 leave it false, and
    // empty text sends an empty perceptionContent with false. Whitespace-only text passes this
    // untrimmed check but trims to length 0, so it is also false.
    if (!TextUtils.isEmpty(mEtReasons.getText())) {
      args.put("perceptionContent", mEtReasons.getText().toString().trim());
      if (mEtReasons.getText().toString().trim().length() < minContentLength) {
        contentOverLimit = false;
      } else {
        contentOverLimit = true;
      }
    } else {
      args.put("perceptionContent", "");
      contentOverLimit = false;
    }
    return args;
  }

  private void initHeader() {
    // Also sets the picker theme used by the add click and the picture preview.
    themeStyle = R.style.picture_default_style;
    mTvCommonHeaderTitle.setText(getResources().getString(R.string.str_write_note));
    mRlFunctionRight.setVisibility(View.VISIBLE);
    mTvRightFunction.setVisibility(View.VISIBLE);
    mTvRightFunction.setText("提交");

    InputLimiter.getInstance().setMaxLength(10000).attach(mEtReasons, context);

    mEtReasons.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        // Counts the raw text, spaces included, while the points threshold uses the trimmed
        // length.
        mTvContentNumLimit.setText(s.toString().length() + "/300");
        mTvContentNum.setText(s.toString().length() + "字");
      }
    });
  }

  private void initGrid() {
    FullyGridLayoutManager manager = new FullyGridLayoutManager(ActivityBookPublishExperenceNew.this, 4, 1, false);
    mRecyclerView.setLayoutManager(manager);

    // The adapter shares this list object until onActivityResult or onListChanged swaps in
    // another.
    adapter = new GridImageAdapter(ActivityBookPublishExperenceNew.this, mAdapterListener, maxSelectNum);
    adapter.setMedias(selectedMedia);
    adapter.setMaxSelectNum(maxSelectNum);
    mRecyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
      @Override public void onItemClick(int position, View v) {
        // Preview follows pictureToVideo: 1 opens the picture preview at this position, 2 plays
        // the video, 3 plays the audio; any other value does nothing.
        if (selectedMedia.size() > 0) {
          LocalMedia media = selectedMedia.get(position);
          String pictureType = media.getPictureType();
          int mediaType = PictureMimeType.pictureToVideo(pictureType);
          switch (mediaType) {
            case 1:
              // 预览图片
              PictureSelector.create(ActivityBookPublishExperenceNew.this)
                  .themeStyle(themeStyle)
                  .openExternalPreview(position, selectedMedia);
              break;
            case 2:
              // 预览视频
              PictureSelector.create(ActivityBookPublishExperenceNew.this).externalPictureVideo(media.getPath());
              break;
            case 3:
              // 预览音频
              PictureSelector.create(ActivityBookPublishExperenceNew.this).externalPictureAudio(media.getPath());
              break;
          }
        }
      }
    });

    // Removals in the grid come back through onListChanged, which keeps selectedMedia in step.
    adapter.setListChangeListener(this);

    RxPermissions rxPermissions = new RxPermissions(ActivityBookPublishExperenceNew.this);
    // The picker's cache folder is cleared only when storage write permission is granted; a denial
    // only shows a toast.
    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .subscribe(new Observer<Object>() {
          @Override public void onSubscribe(Disposable d) {

          }

          @Override public void onNext(Object o) {
            handlePermissionResult((Boolean) o);
          }

          public void handlePermissionResult(Boolean aBoolean) {
            if (aBoolean) {
              PictureFileUtils.deleteCacheDirFile(ActivityBookPublishExperenceNew.this);
            } else {
              Toast.makeText(ActivityBookPublishExperenceNew.this,
                  ActivityBookPublishExperenceNew.this.getString(R.string.picture_jurisdiction),
                  Toast.LENGTH_SHORT).show();
            }
          }

          @Override public void onError(Throwable e) {

          }

          @Override public void onComplete() {

          }
        });
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      // 图片选择结果回调
      if (requestCode == PictureConfig.CHOOSE_REQUEST) {
        // Replaces the shared list with the picker result, and the media kind is taken from the
        // first item only. Example: picking one video gives isVideo true, maxSelectNum 1 and a
        // video-only gallery on the next add.
        selectedMedia = PictureSelector.obtainMultipleResult(data);

        if (selectedMedia != null && selectedMedia.size() > 0) {
          LocalMedia localMedia = selectedMedia.get(0);
          String pictureType = localMedia.getPictureType();
          int mediaType = PictureMimeType.pictureToVideo(pictureType);
          switch (mediaType) {
            case 1:
              // 图片
              isVideo = false;
              maxSelectNum = 3;
              adapter.setMediasWithMax(selectedMedia, maxSelectNum);
              this.mediaType = PictureMimeType.ofImage();
              break;
            case 2:
              // 视频
              isVideo = true;
              maxSelectNum = 1;
              adapter.setMediasWithMax(selectedMedia, maxSelectNum);
              this.mediaType = PictureMimeType.ofVideo();
              break;
            case 3:
              // 音频
              maxSelectNum = 3;
              adapter.setMediasWithMax(selectedMedia, maxSelectNum);
              this.mediaType = PictureMimeType.ofAudio();
              break;
          }
        } else {
          // An empty or null result reopens all media types, while maxSelectNum keeps its previous
          // value.
          adapter.setMedias(selectedMedia);
          this.mediaType = PictureMimeType.ofAll();
        }

        adapter.notifyDataSetChanged();
      }
    }
  }

  @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
    // Only narrows what the gallery offers and the grid's limit; isVideo is set later from what is
    // actually picked. The audio choice changes only the type.
    switch (checkedId) {
      case R.id.rb_all:
        this.mediaType = PictureMimeType.ofAll();
        maxSelectNum = 5;
        adapter.setMaxSelectNum(5);
        break;
      case R.id.rb_image:
        this.mediaType = PictureMimeType.ofImage();
        maxSelectNum = 3;
        adapter.setMaxSelectNum(3);
        break;
      case R.id.rb_video:
        this.mediaType = PictureMimeType.ofVideo();
        maxSelectNum = 1;
        adapter.setMaxSelectNum(1);
        break;
      case R.id.rb_audio:
        this.mediaType = PictureMimeType.ofAudio();
        break;
    }
  }

  /**
   * 更新adapter的数据集，回调此方法。
   */
  @Override public void onListChanged(List<LocalMedia> selectedMedia) {
    // When the list empties, for example after the last item is removed, the filter and limit
    // return to all media and 3.
    this.selectedMedia = selectedMedia;
    if (selectedMedia == null || selectedMedia.size() == 0) {
      this.maxSelectNum = 3;
      adapter.setMediasWithMax(this.selectedMedia, maxSelectNum);
      this.mediaType = PictureMimeType.ofAll();
    }
  }

  @Override public void showLoading(boolean isShow) {
    showLoading2(isShow);
  }

  /**
   * When ret is false, only the server message is shown and nothing is uploaded.
   */
  @Override public void showExperienceResult(boolean ret, BeanExperence data, String msg) {
    if (ret) {
      if (data != null) {
        // perceptionId is stored before branching because both upload paths send it.
        perceptionId = data.perceptionId;
      }
      collectPicPaths();
      if (picPaths != null && picPaths.size() > 0) {
        if (isVideo) {
          showLoadingWithMessage(true, "正在压缩..");
          final File videoDic =
              new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                  + "/Silicompressor/videos");
          // mkdirs returns false when the folder already exists, so isDirectory covers that case.
          boolean x = videoDic.mkdirs();
          if (x || videoDic.isDirectory()) {
            // Compression runs off the main thread; its result path returns to the main thread as
            // a what 1 message to mHandler, which then calls uploadMedia.
            new Thread() {
              @Override public void run() {
                super.run();

                try {
                  String filePath = VideoCompressor.with(context)
                      .compressVideo(picPaths.get(0), videoDic.getPath(), 1280, 720, 1500000);
                  Message message = new Message();
                  message.obj = filePath;
                  message.what = 1;
                  mHandler.sendMessage(message);
                } catch (URISyntaxException e) {
                  e.printStackTrace();
                }
              }
            }.start();
          }
        } else {
          uploadMedia();
        }
      } else {
        // With no media the upload is skipped and the flow branches on contentOverLimit just as
        // after a successful upload.
        if (contentOverLimit) {
          presenter.saveExperience(buildChildParams());
        } else {
          EventBus.getDefault().post(2);
          finish();
        }
      }
    } else {
      showToast(msg);
    }
  }

  @Override public void showExperienceCount(boolean ret, Integer data, String msg) {
    if (ret) {
      // data is unboxed here, so a true ret needs a non-null count.
      integral = data;
      showIntegralDialog();
    } else {
      showToast(msg);
    }
  }

  @Override public void setPresenter(ExperienceSaveContract.ExperienceSavePresenter presenter) {
    // Both the submit and the points save go through this reference.
    this.presenter = presenter;
  }
}
