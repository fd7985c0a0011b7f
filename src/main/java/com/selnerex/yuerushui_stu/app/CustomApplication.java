/*
 * Starts the app process. It configures the app environment in debug mode and points the HTTP
 * module at the server URL from resources plus "/api". It then initializes the utility library,
 * MobSDK, Bugly with its upgrade dialog settings, and JPush, in that order.
 */
package com.selnerex.yuerushui_stu.app;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.Utils;
import com.teldero.framework.frame.BaseApplication;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.ui.activity.home.ActivityHome;
import com.mob.MobSDK;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

import unnamed.AppConfig;
import unnamed.AppEnvironment;
import unnamed.HttpModule;
import unnamed.ModuleManager;

public class CustomApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        AppEnvironment.initialize(this, new AppConfig.AppConfigBuilder().setDebugMode(true).build());
        // The server URL must be stored before the lines below read it to build the HTTP base URL.
        AppEnvironment.serverUrl = getString(R.string.server_url);
        if (AppEnvironment.getInstance().config.getDebugMode()) {
            // For example, a server_url resource of "host" gives the base URL "host/api".
            ModuleManager.getInstance().getModule(HttpModule.class).setBaseUrl(AppEnvironment.serverUrl + "/api");
        } else {
            ModuleManager.getInstance().getModule(HttpModule.class).setBaseUrl(AppEnvironment.serverUrl + "/api");
        }
        Utils.init(this);
        MobSDK.init(this);
        // The Beta upgrade settings are assigned before Bugly.init below, so they are in place
        // when Bugly starts.
        Beta.initDelay = 1 * 1000;
        Beta.upgradeDialogLayoutId = R.layout.upgrade_dialog;
        Beta.canShowUpgradeActs.add(ActivityHome.class);// 只在这些activity中弹出更新对话框
        Beta.defaultBannerId = R.drawable.icon_details_background;
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // Debug logging is switched on before JPush is initialized.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }
}
