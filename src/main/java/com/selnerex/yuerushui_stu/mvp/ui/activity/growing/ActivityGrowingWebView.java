/*
 * Shows one web page, whose address arrives in the intent extra "key_url", inside a WebView under
 * a header with a back button. onCreate binds the views and reads the address, then calls
 * bindViews only when the device reports a network; otherwise it shows the error state, and that
 * state's retry handler checks the network again before loading. bindViews configures the WebView,
 * copies each finished page's title into the header, sets a JSESSIONID cookie for the address from
 * UserHolder.sessionId and then loads the page.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.growing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.widget.MyWebView;

import unnamed.NetworkUtils;
import unnamed.UserHolder;

public class ActivityGrowingWebView extends BaseActivity {

    @BindView(R.id.tv_function_left)
    ImageView mTvFunctionLeft;
    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;
    @BindView(R.id.webview)
    MyWebView mWebview;
    private String url;

    /**
     * Launches the screen for the given address; the extra key must match the one read in
     * onCreate.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ActivityGrowingWebView.class);
        intent.putExtra("key_url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growing_webview);
        ButterKnife.bind(this);
        // Read once here and passed unchanged to both setCookie and loadUrl in bindViews.
        url = getIntent().getStringExtra("key_url");

        // Either check passing is enough for the page to be loaded.
        if (NetworkUtils.isNetworkAvailable() || NetworkUtils.isNetworkConnected()) {
            bindViews();
        } else {
            showState(ViewState.ERROR, getResources().getString(R.string.str_no_net_title), "");
        }
        setListener(new StateListener() {
            @Override
            public void onRetry() {
                if (NetworkUtils.isNetworkAvailable()||NetworkUtils.isNetworkConnected()) {
                    // Leaves the error state before loading so the page can be shown.
                    showState(ViewState.NORMAL,"","");
                    bindViews();
                } else {
                    showToast(getResources().getString(R.string.str_no_net_show));
                }
            }

            @Override
            public void onBack() {
                ActivityGrowingWebView.this.finish();
            }

            @Override
            public void onClose() {
                ActivityGrowingWebView.this.finish();
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    private void bindViews() {
        WebSettings settings = mWebview.getSettings();
        settings.setJavaScriptEnabled(true);//设置可以运行js代码
        settings.setDomStorageEnabled(true);//开启本地DOM存储
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only a non-empty page title replaces the header text, so a page without one
                // keeps whatever text was shown before.
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    mTvCommonHeaderTitle.setText(title);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                request.isForMainFrame();
            }
        });

        // Before Lollipop, CookieManager works through CookieSyncManager, so its instance is
        // created first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context);//同步cookie
        }
        CookieManager cookieManager = CookieManager.getInstance();
        // Without a session id, an empty string is passed to setCookie instead of a JSESSIONID
        // pair.
        String cookie = "";
        if (!TextUtils.isEmpty(UserHolder.sessionId)) {
            cookie = "JSESSIONID=" + UserHolder.sessionId;
        }
        // The cookie is set for the page address before loadUrl, so the first request for the page
        // can carry it.
        cookieManager.setCookie(url, cookie);

        mWebview.loadUrl(url);
    }

    /**
     * Header back button, wired up by the generated ActivityGrowingWebView_ViewBinding class.
     */
    @OnClick(R.id.tv_function_left)
    public void onViewClicked() {
        finish();
    }
}
