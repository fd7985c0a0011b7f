/*
 * Settings screen whose back, password, cache, logout and about rows all go through one click
 * handler; the about row opens ActivityAbout.
 * Logout shows a confirm dialog, then calls the unread-message presenter's performAction. The
 * presenter answers through showActionResult, which on success clears the push alias, the stored
 * login flag and cookie, and the in-memory UserSession, then restarts the app and opens the login
 * page. Clearing the cache shows the current size in a confirm dialog before wiping the image
 * loader cache and the app cache.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user.set;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.dialog.DialogCustom;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.login.ActivityFindPassword;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.login.ActivityLoginNew;

import unnamed.AppLog;
import unnamed.AppRestarter;
import unnamed.CacheUtils;
import unnamed.UnreadMessageContract;
import unnamed.UnreadMessagePresenter;
import unnamed.UserCache;
import unnamed.UserSession;

/**
 * 设置页
 */

public class ActivitySetting extends BaseActivity implements UnreadMessageContract.UnreadMessageContractView{

    @BindView(R.id.tv_common_header_title)
    TextView tvCommonHeaderTitle;

    /**
     * Assigned only through setPresenter. The logout path constructs an UnreadMessagePresenter
     * with this view and then calls this field, so it depends on that constructor calling
     * setPresenter.
     */
    UnreadMessageContract.UnreadMessageContractPresenter presenter;

    /**
     * Obtained in onCreate and used in showActionResult to reset the persisted login state.
     */
    UserCache preferences;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        preferences = UserCache.getInstance(this);
        bindViews();

    }

    private void bindViews() {
        tvCommonHeaderTitle.setText("设置");
    }

    /**
     * One handler serves every listed id. The clicked view's id selects the branch.
     */
    @OnClick({R.id.rl_function_left, R.id.rl_password, R.id.rl_cache, R.id.btn_outLogin, R.id.rl_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_function_left:
                finish();
                break;
            case R.id.rl_password:
                //密码修改
                ActivityFindPassword.launch(context, UserSession.currentUser != null ? UserSession.currentUser.getMobile() : "", 2);
                break;
            case R.id.rl_cache:
                showClearCacheDialog();
                break;
            case R.id.btn_outLogin:
                // Logout is offered only while UserSession holds a user; otherwise only a toast is
                // shown.
                if (UserSession.currentUser != null) {
                    showLogoutDialog();
                } else {
                    showToast("尚未登录呢");
                }
                break;
            case R.id.rl_about:
                startActivity(new Intent(context, ActivityAbout.class));
                break;
            default:
                break;
        }
    }

    /**
     * 退出登录
     */
    private void showLogoutDialog() {
        // The dialog is shown first and its listener attached afterwards. Both buttons dismiss it
        // before acting.
        final DialogCustom dialog=new DialogCustom(context).setMessage("确定要退出账号吗?");
        dialog.show();
        dialog.setConfirmListener(new DialogCustom.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                // Constructing the presenter is what supplies the presenter field, via
                // setPresenter, before performAction runs on the next line.
                new UnreadMessagePresenter(ActivitySetting.this);
                presenter.performAction();
            }
            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
    }

    /**
     * 清理缓存
     */
    private void showClearCacheDialog() {
        // If reading the size fails, the exception is printed and cacheSize stays empty, so the
        // dialog shows only the base "清理缓存" text.
        String cacheSize = "";
        try {
            cacheSize = CacheUtils.getCacheSize(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final DialogCustom dialog=new DialogCustom(context).setMessage("清理缓存" + cacheSize);
        dialog.show();
        dialog.setConfirmListener(new DialogCustom.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                // Images cached by the image loader are cleared first, then the app cache through
                // CacheUtils.
                Glide.get((Context) context).clearMemory();
                CacheUtils.clearCache(context);
            }
            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void setPresenter(UnreadMessageContract.UnreadMessageContractPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading(boolean isLoading) {
        showLoading2(isLoading);
    }

    /**
     * The presenter's callback after the logout action; errMsg is used only when success is false.
     */
    @Override
    public void showActionResult(boolean success, String errMsg) {
        if (success) {
            // 2000 is the sequence number handed to JPush with the alias-removal request.
            JPushInterface.deleteAlias(getApplicationContext(), 2000);
            // Persisted state (login flag and cookie) is reset before the in-memory session, so
            // the restart below finds no stored login.
            preferences.setLogin(false);
            preferences.saveCookie("");
            UserSession.setCurrentUser(null);
            UserSession.sessionId = "";
            AppLog.error("BaseActivity", "重新启动");
            // The restart happens before the login page is launched; the 0 and true are passed
            // straight to startWithCurrentPage.
            AppRestarter.restart();
            ActivityLoginNew.startWithCurrentPage(context, 0, true);
        } else {
            showToast(errMsg);
        }
    }

}
