/*
 * Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare (not served by Maven Central).
 * Sharing is an outside service: show() shares at once to WeChat, the first platform of the share
 * panel, as a user who picked it and shared would. The default parameters are set, the customize
 * callback adjusts them for that platform, and the callback's onComplete is called.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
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
        Platform platform = new Wechat();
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
