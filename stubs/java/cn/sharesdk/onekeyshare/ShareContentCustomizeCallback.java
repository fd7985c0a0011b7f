/*
 * Stand-in for ShareSDK's cn.sharesdk.onekeyshare.ShareContentCustomizeCallback (not served by
 * Maven Central): lets the app change the parameters for the chosen platform before sharing.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
