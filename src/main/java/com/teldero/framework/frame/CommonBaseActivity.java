/*
 * Abstract activity base built on a shared frame layout. onCreate installs a frame with a content
 * area and an error/empty overlay, registers with ActivityModule, applies a status bar without
 * dark font and binds the frame's views, after which a subclass's setContentView lands inside the
 * content area. showState drives the overlay and its StateListener buttons. A counted loading
 * dialog shares one spinner across overlapping calls, and finish and back pass this activity to
 * HttpModule.cancel.
 */
package com.teldero.framework.frame;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldero.framework.R;

import unnamed.ActivityModule;
import unnamed.AppLog;
import unnamed.AppRestarter;
import unnamed.BaseModule;
import unnamed.HttpModule;
import unnamed.KeyboardUtils;
import unnamed.LoadingDialog;
import unnamed.ModuleManager;
import unnamed.StatusBarManager;
import unnamed.VersionInfo;

public abstract class CommonBaseActivity extends AppCompatActivity {

    protected Context context;
    protected Activity activity;

    public StateListener listener;

    LinearLayout rootLayout;
    TextView retryButton;
    View stateLayout;
    public LinearLayout noNetLayout;

    /**
     * An extra view bound from the frame and exposed publicly; this class never changes it itself.
     */
    public View helpView;
    LinearLayout noDataLayout;
    TextView noNetTitle;
    TextView noDataTitle;
    TextView noDataContent;
    TextView backNoNetButton;
    TextView backNoDataButton;

    private LoadingDialog loadingDialog;
    private int loadingCount;

    //屏幕状态 NORMAL EMPTY ERROR
    public enum ViewState {
        NORMAL, EMPTY, ERROR
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int activityBase = R.layout.activity_base_1;
        // Goes straight to the superclass so the frame becomes the window content; this class's
        // override would add it to a still-null rootLayout, which does nothing.
        super.setContentView(activityBase);

        // Re-creation from saved state restarts the app instead. The return exits only this
        // method, so a subclass's onCreate still runs, with its views unbound and context null.
        if (savedInstanceState != null) {
            //异常情况，重启应用
            VersionInfo.checkVersion(getPackageName());
            AppLog.error("BaseActivity", "重新启动");
            AppRestarter.restart();
            return;
        }
        getComponent(ActivityModule.class).register(this);
        //初始化上下文
        context = this;
        activity = this;
        //初始化状态栏
        StatusBarManager.get(this)
                .init()
                .setDarkFont(false)
                .apply();

        // Must come before any subclass setContentView, which adds content only once rootLayout is
        // bound.
        bindViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (KeyboardUtils.isSoftInputShown(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
        // Fetched through get again rather than from a kept reference, so release runs even when
        // onCreate returned early.
        StatusBarManager.get(this).release();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (KeyboardUtils.isSoftInputShown(this )) {
            KeyboardUtils.hideSoftInput(this );
        }
        // Unregisters from ActivityModule as soon as finishing begins, before onDestroy.
        getComponent(ActivityModule.class).unregister(this );
        getComponent(HttpModule.class).cancel(this );
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back cancels the loading dialog and resets loadingCount.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        loadingCount = 0;
        getComponent(HttpModule.class).cancel(this );
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed arrive here, so tapping empty space closes the
        // keyboard.
        if (KeyboardUtils.isSoftInputShown(this )) {
            KeyboardUtils.hideSoftInput(this );
        }
        return super.onTouchEvent(event);
    }

    protected void showLoading3(boolean show) {
        showLoadingWithMessage(show, "");
    }

    public void showLoadingDialog(boolean show) {
        showLoadingWithMessage(show, "");
    }

    protected void showLoadingWithMessage(boolean show, String message) {
        if (show) {
            // Example: show, show, then hide leaves loadingCount at 1 and the dialog up; a second
            // hide reaches 0 and dismisses it. Unlike BaseActivity, no delay is set before
            // showing.
            loadingCount++;
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this );
            }
            loadingDialog.show(message, true);
        } else {
            loadingCount--;
            if (loadingDialog != null && loadingCount <= 0) {
                loadingDialog.dismiss();
            }
        }
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String message) {
        showToast(message);
    }

    protected void showToastWithGravity(String message,int gravity){
        Toast toast  =  Toast.makeText(this,message,Toast.LENGTH_SHORT);
        // Zero x and y offsets place the toast exactly at the requested gravity.
        toast.setGravity(gravity,0,0);
        toast.show();
    }

    /**
     * Returns the shared instance of that module class from the ModuleManager singleton.
     */
    protected <T extends BaseModule> T getComponent(Class<T> moduleClass) {
        return ModuleManager.getInstance().getModule(moduleClass);
    }


    //显示状态 (正常-错误-空视图)
    public void showState(ViewState viewState, String message, String emptyContent) {
        // ERROR and EMPTY fill the overlay only while it is hidden, so a repeated call with a new
        // message changes nothing until NORMAL hides it first.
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
                    // Handlers are set each time the overlay opens and call listener without a
                    // null check, so setListener must come first.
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
                default:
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
        helpView = findViewById(R.id.view_help);
        noDataLayout = findViewById(R.id.ll_no_data);
        noNetTitle = findViewById(R.id.tv_no_net_title);
        noDataTitle = findViewById(R.id.tv_no_data_title);
        noDataContent = findViewById(R.id.tv_no_data_content);
        backNoNetButton = findViewById(R.id.tv_back_no_net);
        backNoDataButton = findViewById(R.id.tv_back_no_data);
    }

    @Override
    public void setContentView(int layoutResID) {
        // With a null parent, the layout root's own layout_ attributes are dropped and the content
        // always fills rootLayout. If rootLayout is unbound, the layout is not added anywhere.
        View viewRoot = getLayoutInflater().inflate(layoutResID , null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        if (rootLayout != null)
            rootLayout.addView(viewRoot ,params );
    }
}
