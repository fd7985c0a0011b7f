/*
 * Screen that shows a fixed web page in a WebView with JavaScript enabled, and closes when the
 * left header area is tapped.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;

public class ActivityWebView extends BaseActivity {

    /**
     * Start page, loaded once when the views are set up.
     */
    String homeUrl = "http://oa.example/pda";


    @BindView(R.id.webView)
    WebView mWebView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        bindViews();
    }

    /**
     * Sets a plain WebViewClient so links open inside this WebView instead of an outside browser,
     * then makes UTF-8 the default text encoding and enables JavaScript before loading homeUrl.
     */
    private void bindViews() {
        //赋值给WebView
        mWebView.setWebViewClient(new WebViewClient());
        WebSettings settings = mWebView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        mWebView.loadUrl(homeUrl);
    }

    @OnClick(R.id.rl_function_left)
    public void onViewClicked() {
        finish();
    }
}
