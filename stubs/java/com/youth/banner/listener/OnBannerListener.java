/*
 * Stand-in for com.youth.banner.listener.OnBannerListener v1 (not served by Maven Central; the
 * served v2 passes the data too): a click on the banner page at position.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
