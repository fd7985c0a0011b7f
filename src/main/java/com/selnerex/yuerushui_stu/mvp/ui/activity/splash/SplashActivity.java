/*
 * Launch screen that sends the user to home, a book page or login, using the bookId and type query
 * parameters from the intent data when present. On a fresh launch at the task root it asks for
 * storage and camera permissions. Whether they are granted or denied, it then calls
 * startNextScreen, which waits one second and chooses a destination by login state. When the
 * activity is brought to front or is not the task root, it opens book details straight from the
 * URI and finishes without waiting. The logged-in path copies the cached user and cookie into
 * UserHolder before it launches home.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.splash;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.teldero.framework.frame.CommonBaseActivity;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanUser;
import com.selnerex.yuerushui_stu.mvp.ui.activity.bookdetails.ActivityBookDetailsNew;
import com.selnerex.yuerushui_stu.mvp.ui.activity.home.ActivityHome;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.login.ActivityLoginNew;

import java.util.List;

import unnamed.PermissionListener;
import unnamed.PermissionDialogConfig;
import unnamed.PermissionRequester;
import unnamed.UserHolder;
import unnamed.UserCache;

/**
 * 启动页
 */
public class SplashActivity extends CommonBaseActivity{

    UserCache userManager;

    /**
     * Read once in onCreate; it is null when the launch carried no URI, and every route checks for
     * that first.
     */
    Uri dataUri;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dataUri = getIntent().getData();

        // The flag test together with isTaskRoot separates a cold start from a relaunch into an
        // existing task; only a cold start goes through permissions and the delayed routing.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == 0 && isTaskRoot()) {
                requestPermissions();
        } else {
            if(dataUri != null){
                bindViews();
            }
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void bindViews() {
        String bookIdStr = dataUri.getQueryParameter("bookId");
        String type = dataUri.getQueryParameter("type");
        // Details open only for type "2" with a non-empty bookId. For example, type=2&bookId=15
        // calls startBookDetails(context, 15). A bookId that is not a plain decimal long is
        // ignored.
        Long bookId = parseBookId(bookIdStr);
        if ("2".equals(type) && bookId != null) {
            ActivityBookDetailsNew.startBookDetails(context, bookId);
        }

    }

    private Long parseBookId(String bookIdStr) {
        if (TextUtils.isEmpty(bookIdStr)) {
            return null;
        }
        try {
            return Long.parseLong(bookIdStr);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void startNextScreen() {
        boolean isLogin;
        userManager = UserCache.getInstance(this);
        isLogin = userManager.isLogin();
        if (isLogin) {
            // Both branches wait 1000 ms before routing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initUserAndGoHome();
                }
            }, 1000);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Without a login, a URI still leads to home rather than login: type "2" with
                    // a valid bookId opens home with that book, and anything else opens plain home.
                    // Only a missing URI goes to login.
                    if(dataUri != null)  {
                        String bookIdStr = dataUri.getQueryParameter("bookId");
                        String type = dataUri.getQueryParameter("type");
                        if ("2".equals(type)) {
                            Long bookId = parseBookId(bookIdStr);
                            if (bookId != null) {
                                ActivityHome.launchWithBook(context, 0, bookId);
                            } else {
                                ActivityHome.launch(context, 0);
                            }
                        } else {
                            ActivityHome.launch(context, 0);
                        }
                        finish();
                    }else{
                        goToLogin();
                    }
                }
            }, 1000);
        }
    }

    private void initUserAndGoHome() {
        BeanUser user = userManager.getUser();
        // UserHolder's static cookie and user are set before home is launched, so the screens
        // opened next can read them.
        UserHolder.sessionId =userManager.getCookie();
        UserHolder.setCurrentUser(user);
        if(dataUri != null)  {
            String bookIdStr = dataUri.getQueryParameter("bookId");
            String type = dataUri.getQueryParameter("type");
            if ("2".equals(type)) {
                Long bookId = parseBookId(bookIdStr);
                if (bookId != null) {
                    ActivityHome.launchWithBook(this, 0, bookId);
                } else {
                    ActivityHome.launch(this, 0);
                }
            } else {
                ActivityHome.launch(this, 0);
            }
        }else{
            ActivityHome.launch(this, 0);
        }
        finish();
        // The fade animations are applied right after finish, so the switch to home cross-fades.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void goToLogin() {
        ActivityLoginNew.startWithCurrentPage(SplashActivity.this, 0, true);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void requestPermissions() {
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA

        };
        PermissionDialogConfig config = new PermissionDialogConfig.PermissionDialogBuilder()
                .setPermissions(permissions)
                .build();
        PermissionRequester permissionRequester = getComponent(PermissionRequester.class);
        // Both callbacks go on to startNextScreen, so denied permissions do not stop the app from
        // opening.
        permissionRequester.request(config, new PermissionListener() {

            @Override
            public void onGranted() {
                startNextScreen();
            }

            @Override
            public void onDenied(List<String> deniedList) {
                startNextScreen();
            }

        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A new intent delivered to an existing instance only shows a message; the routing does
        // not run again.
        showMessage("onNewIntent");
    }
}
