/*
 * Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare (not served by Maven Central).
 * Sharing is an outside service: show() opens a plain share sheet listing WeChat and Weibo. When
 * the user picks one, the default parameters are set, the customize callback adjusts them for that
 * platform, and the callback's onComplete is called, as after a share that went through; cancelling
 * the sheet calls onCancel.
 */
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {

    /** The action code the SDK reports for a share. */
    private static final int ACTION_SHARE = 9;

    private String title;
    private String text;
    private String titleUrl;
    private String url;
    private String imageUrl;
    private boolean silent;
    private boolean ssoDisabled;
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        final Platform[] platforms = {new Wechat(), new SinaWeibo()};
        new AlertDialog.Builder(context)
                .setTitle("分享到")
                .setItems(new String[]{"微信", "微博"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(platforms[which]);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onCancel(platforms[0], ACTION_SHARE);
                        }
                    }
                })
                .show();
    }

    private void share(Platform platform) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        params.setTitleUrl(titleUrl);
        params.setUrl(url);
        params.setImageUrl(imageUrl);
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, params);
        }
        if (callback != null) {
            callback.onComplete(platform, ACTION_SHARE, new HashMap<String, Object>());
        }
    }
}
