/*
 * Abstract activity base that wraps every screen in a shared frame layout holding a content area
 * and an error/empty state overlay. onCreate installs the frame, styles the status bar, registers
 * with ActivityModule and binds the frame's views. After that, a subclass's setContentView
 * inflates its layout into the content area. showState toggles the overlay and routes its buttons
 * to a StateListener, and a counted loading dialog lets overlapping requests share one spinner.
 */
package com.teldero.framework.frame;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.activity.CaptureActivity;
import com.teldero.framework.R;

import java.util.List;

import unnamed.ActivityModule;
import unnamed.AppLog;
import unnamed.AppRestarter;
import unnamed.BaseModule;
import unnamed.HttpModule;
import unnamed.KeyboardUtils;
import unnamed.LoadingDialog;
import unnamed.ModuleManager;
import unnamed.PermissionDialogConfig;
import unnamed.PermissionListener;
import unnamed.PermissionModule;
import unnamed.StatusBarManager;
import unnamed.VersionInfo;

public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    protected Activity activity;

    /**
     * Kept so that onDestroy can release it; it stays null when onCreate returns early for a
     * restored state.
     */
    protected StatusBarManager statusBarManager;

    public StateListener listener;

    LinearLayout rootLayout;
    TextView retryButton;
    View stateLayout;
    public LinearLayout noNetLayout;
    LinearLayout noDataLayout;
    TextView noNetTitle;
    TextView noDataTitle;
    TextView noDataContent;
    TextView backNoNetButton;
    TextView backNoDataButton;

    private LoadingDialog loadingDialog;
    /**
     * Number of showLoadingWithMessage(true) calls not yet matched by a hide; the dialog is
     * dismissed only when this reaches zero or below.
     */
    private int loadingCount;

    //屏幕状态 NORMAL EMPTY ERROR
    public enum ViewState {
        NORMAL, EMPTY, ERROR
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int activityBase = R.layout.activity_base_1;
        // Calls the superclass directly so the frame becomes the window content; this class's own
        // override would try to add it to rootLayout, which is still null, and so would add
        // nothing.
        super.setContentView(activityBase);

        // A non-null bundle means the activity is being re-created from saved state, and the app
        // is restarted instead. The return only leaves this method, so a subclass's onCreate still
        // continues, with its views unbound and context null.
        if (savedInstanceState != null) {
            //异常情况，重启应用
            VersionInfo.checkVersion(getPackageName());
            AppLog.error("BaseActivity", "重新启动");
            AppRestarter.restart();
            return;
        }
        //初始化状态栏
        statusBarManager = StatusBarManager.get(this);
        statusBarManager.setTransparent(true).setDarkFont(true).setColor(R.color.colorWhite);
        statusBarManager.apply();
        getComponent(ActivityModule.class).register(this);
        //初始化上下文
        context = this;
        activity = this;
        // Must run before a subclass calls setContentView, because the override adds the inflated
        // layout only when rootLayout is already bound.
        bindViews();
    }

    @Override
    public void finish() {
        super.finish();
        if (KeyboardUtils.isSoftInputShown(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
        // Unregisters as soon as finishing begins rather than waiting for onDestroy, then passes
        // this activity to HttpModule.cancel.
        getComponent(ActivityModule.class).unregister(this);
        getComponent(HttpModule.class).cancel(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        loadingCount = 0;
        getComponent(HttpModule.class).cancel(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onTouchEvent only receives touches that no child view consumed, so tapping empty space
        // closes the soft keyboard.
        if (KeyboardUtils.isSoftInputShown(this )) {
            KeyboardUtils.hideSoftInput(this );
        }
        return super.onTouchEvent(event);
    }

    protected void showLoading2(boolean show) {
        showLoadingWithMessage(show, "");
    }

    public void showLoadingDialog(boolean show) {
        showLoadingWithMessage(show, "");
    }

    public void showLoadingView(boolean show) {
        showLoadingWithMessage(show, "");
    }

    protected void showLoadingWithMessage(boolean show, String message) {
        if (show) {
            // Example: show, show, then hide leaves the count at 1 and the dialog up; a second
            // hide brings it to 0 and dismisses it. A single dialog instance is reused for all
            // calls.
            loadingCount++;
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            loadingDialog.setDelay(500L);
            loadingDialog.show(message, true);
        } else {
            loadingCount--;
            if (loadingDialog != null && loadingCount <= 0) {
                loadingDialog.dismiss();
            }
        }
    }

   /**
    * Requests CAMERA through PermissionModule. Only on grant is CaptureActivity started, with
    * request code 100, so its result comes back to onActivityResult under that code. A denial does
    * nothing, and the Intent is built from the context argument, not the field.
    */
   public void scanQrCode(final Context context) {
        PermissionModule permission =getComponent(PermissionModule.class);
        PermissionDialogConfig config = new PermissionDialogConfig.PermissionDialogBuilder().setPermissions(Manifest.permission.CAMERA).build();
        permission.request(config, new PermissionListener() {
            @Override
            public void onGranted() {
                Intent openCameraIntent = new Intent(context, CaptureActivity.class);
                startActivityForResult(openCameraIntent, 100);
            }

            @Override
            public void onDenied(List<String> unauthorizedPermissions) {

            }
        });
   }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Looks up the shared instance of the given module class from the ModuleManager singleton.
     */
    protected <T extends BaseModule> T getComponent(Class<T> moduleClass) {
        return ModuleManager.getInstance().getModule(moduleClass);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is null when onCreate took the early restart path, hence the check.
        if (statusBarManager != null) {
            statusBarManager.release();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    //显示状态 (正常-错误-空视图)
    public void showState(ViewState viewState, String message, String emptyContent) {
        // Each branch acts only on a visibility change. ERROR and EMPTY fill the overlay only
        // while it is hidden, so while it shows, another ERROR or EMPTY call with a new message
        // changes nothing until NORMAL hides it.
        switch (viewState) {
            case NORMAL:
                if (stateLayout.getVisibility() == View.VISIBLE) {
                    stateLayout.setVisibility(View.GONE);
                }
                break;
            case ERROR:
                if (stateLayout.getVisibility() == View.GONE) {
                    stateLayout.setVisibility(View.VISIBLE);
                    noNetLayout.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    noNetTitle.setText(message);
                    // Click handlers are rebuilt each time the overlay opens and call listener
                    // directly, so setListener must have run before the user taps.
                    retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onRetry();
                        }
                    });
                    backNoNetButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onBack();
                        }
                    });
                }
                break;
            case EMPTY:
                if (stateLayout.getVisibility() == View.GONE) {
                    stateLayout.setVisibility(View.VISIBLE);
                    noNetLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    noDataTitle.setText(message);
                    // A null or empty emptyContent falls back to a fixed default text.
                    if (TextUtils.isEmpty(emptyContent)) {
                        noDataContent.setText("还没有数据呢~");
                    } else {
                        noDataContent.setText(emptyContent);
                    }

                    backNoDataButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onClose();
                        }
                    });
                }
                break;
        }
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public interface StateListener {
        void onRetry();

        void onBack();

        void onClose();
    }

    private void bindViews() {
        rootLayout = findViewById(R.id.activity_base_root);
        retryButton = findViewById(R.id.tv_retry);
        stateLayout = findViewById(R.id.activity_base_state_layout);
        noNetLayout = findViewById(R.id.ll_no_net);
        noDataLayout = findViewById(R.id.ll_no_data);
        noNetTitle = findViewById(R.id.tv_no_net_title);
        noDataTitle = findViewById(R.id.tv_no_data_title);
        noDataContent = findViewById(R.id.tv_no_data_content);
        backNoNetButton = findViewById(R.id.tv_back_no_net);
        backNoDataButton = findViewById(R.id.tv_back_no_data);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent ignores the layout root's own layout_ attributes, and the
        // content always fills rootLayout in both directions. If rootLayout is unbound, as after
        // the early restart return, the layout is not added anywhere.
        View viewRoot = getLayoutInflater().inflate(layoutResID , null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        if (rootLayout != null)
            rootLayout.addView(viewRoot ,params );
    }
}
