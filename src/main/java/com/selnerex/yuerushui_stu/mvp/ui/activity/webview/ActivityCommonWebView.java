/*
 * Shows a web page whose URL and title come from the launch Intent, optionally with a share
 * button, and opens a picture preview when the user taps an image on the page. The static start
 * methods write the extras and onCreate reads them back under the same keys. The page loads
 * through bindViews only when a network check passes; otherwise an error state is shown, and its
 * retry runs the check again. After each page finishes loading, injected JavaScript gives every
 * img a click handler that calls JsImageBridge, registered under the name imagelistner, with the
 * tapped image's src and the srcs of all images.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.JavascriptInterface;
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
import com.selnerex.yuerushui_stu.mvp.ui.activity.preview.ActivityPicturePreview;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.login.ActivityLoginNew;
import com.selnerex.yuerushui_stu.mvp.widget.MyWebView;

import java.util.ArrayList;

import unnamed.NetworkUtils;
import unnamed.ShareUtils;
import unnamed.UserHolder;

public class ActivityCommonWebView extends BaseActivity {


    @BindView(R.id.webview)
    MyWebView mWebview;
    @BindView(R.id.tv_function_left)
    ImageView mTvFunctionLeft;
    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;
    @BindView(R.id.iv_shared)
    ImageView mIvShared;

    private String url;
    private String title;
    private String icon;
    /**
     * Defaults to false; onCreate sets it from key_share, which only startWithShare writes.
     */
    private boolean shareEnabled = false;

    /**
     * The extra keys written here must match the ones read in onCreate, or the page opens without
     * its URL, title or icon.
     */
    public static void startWithShare(Context context, String url, String title, String icon, boolean shareEnabled) {
        Intent intent = new Intent(context, ActivityCommonWebView.class);
        intent.putExtra("key_url", url);
        intent.putExtra("key_title", title);
        intent.putExtra("key_icon", icon);
        intent.putExtra("key_share", shareEnabled);
        context.startActivity(intent);
    }

    /**
     * Omits the icon and share extras, so onCreate reads icon as null and shareEnabled as false.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, ActivityCommonWebView.class);
        intent.putExtra("key_url", url);
        intent.putExtra("key_title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growing_webview);
        ButterKnife.bind(this);

        url = getIntent().getStringExtra("key_url");
        title = getIntent().getStringExtra("key_title");
        icon = getIntent().getStringExtra("key_icon");
        shareEnabled = getIntent().getBooleanExtra("key_share", false);

        // Only ever shows the button; when sharing is off, the visibility is left as the layout
        // sets it.
        if (shareEnabled) mIvShared.setVisibility(View.VISIBLE);
        // Either check passing counts as online.
        if (NetworkUtils.isNetworkConnected() || NetworkUtils.isNetworkAvailable()) {
            bindViews();
        } else {
            showState(BaseActivity.ViewState.ERROR, "无网络", "");
        }
        // Retry runs the same network check; on success it sets the state back to NORMAL before
        // loading so the page replaces the error view. Back and close both just finish the
        // activity.
        setListener(new StateListener() {
            @Override
            public void onRetry() {
                if (NetworkUtils.isNetworkConnected() || NetworkUtils.isNetworkAvailable()) {
                    showState(BaseActivity.ViewState.NORMAL, "", "");
                    bindViews();
                } else {
                    showToast(getResources().getString(R.string.str_no_net_show));
                }
            }

            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onClose() {
                finish();
            }
        });
    }

    /**
     * Sets the title, turns on JavaScript and DOM storage, registers the image bridge, installs
     * the page client and loads url. It runs once from onCreate when online, and again on each
     * successful retry.
     */
    @SuppressLint("JavascriptInterface")
    private void bindViews() {
        mTvCommonHeaderTitle.setText(title);
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // The name imagelistner must match window.imagelistner in the script injected in
        // onPageFinished; renaming one without the other stops image taps from reaching
        // openImages.
        mWebview.addJavascriptInterface(new JsImageBridge(this), "imagelistner");
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Runs the injection after every finished load, so images on each newly loaded page
            // get handlers; imageUrl holds all img srcs in document order, the same order
            // openImages uses to build the preview list.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // make every image on the page open the preview through the JS bridge
                mWebview.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); var imageUrl = new Array();for(var j=0;j<objs.length;j++){imageUrl[j]=objs[j].src;}for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistner.openImages(this.src,imageUrl);      }  }})()");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {

                }
            }
        });
        mWebview.loadUrl(url);
    }

    /**
     * Both views reach this through the binding class. Sharing needs a logged-in user; without
     * one, the login screen opens with argument 0 and nothing is shared.
     */
    @OnClick({R.id.iv_shared, R.id.tv_function_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shared:
                if (UserHolder.currentUser != null) {
                    ShareUtils.shareLink(title, url, icon, context, activity);
                } else {
                    ActivityLoginNew.start(context, 0);
                }
                break;
            case R.id.tv_function_left:
                finish();
                break;
        }
    }


    /**
     * 监听 & JS 交互
     */
    public class JsImageBridge {
        /**
         * The activity passed in from bindViews, used to start the picture preview.
         */
        private Context context;

        public JsImageBridge(Context context) {
            this.context = context;
        }

        /**
         * 点击图片js交互
         */
        @JavascriptInterface
        public void openImages(String imgUrl, String[] data) {
            // Does nothing when data is null or empty. Copies every src in order and takes the
            // index of the last one equal to imgUrl; with no match, curr stays 0. Example: imgUrl
            // "b" and data ["a","b","b"] give curr 1 at i=1, then 2 at i=2.
            if (data != null && data.length > 0) {
                ArrayList<String> photos = new ArrayList<>();
                int curr = 0;
                for (int i = 0; i < data.length; i++) {
                    photos.add(data[i]);
                    if (imgUrl.equals(data[i])) {
                        curr = i;
                    }
                }
                ActivityPicturePreview.start(context, photos, curr);
            }
        }
    }


}
