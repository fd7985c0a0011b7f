/*
 * Shows the about screen: it fills in the header title and the version text, then builds a
 * declaration line whose trailing agreement phrase can be tapped to open the agreement page in the
 * common web view. onCreate must inflate the layout and bind the views with ButterKnife before
 * bindViews and showDeclaration touch the fields. Tapping the left header area only closes the
 * screen.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user.set;

import unnamed.AppEnvironment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.ui.activity.webview.ActivityCommonWebView;

import unnamed.VersionInfo;

/**
 * 关于
 *
 */

public class ActivityAbout extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate. It holds the plain declaration text, with the
     * clickable agreement span appended after it.
     */
    @BindView(R.id.tv_declaration)
    TextView mTvDeclaration;
    @BindView(R.id.tv_common_header_title)
    TextView mTvCommonHeaderTitle;
    @BindView(R.id.iv_app_icon)
    ImageView mIvAppIcon;
    @BindView(R.id.tv_app_name)
    TextView mTvAppName;
    @BindView(R.id.tv_app_version)
    TextView mTvAppVersion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the annotated
        // views up in the inflated content.
        setContentView(R.layout.activity_about_new);
        ButterKnife.bind(this);
        bindViews();
        showDeclaration();
    }

    /**
     * The version label is the literal "Version " followed by whatever VersionInfo.getVersionName
     * returns.
     */
    private void bindViews() {
        mTvCommonHeaderTitle.setText("关于");
        mTvAppVersion.setText("Version " + VersionInfo.getVersionName());
    }

    /**
     * setText replaces any earlier content, and append then adds the span. Calling this twice
     * therefore still gives a single declaration rather than two.
     */
    private void showDeclaration() {
        mTvDeclaration.setText("登录代表您同意示例应用");
        SpannableString agreementString = new SpannableString("《用户使用协议》");
        // The span covers the whole agreement string, from 0 to its length. EXCLUSIVE_EXCLUSIVE
        // keeps text inserted at either edge from inheriting the click.
        agreementString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                ActivityCommonWebView.start(context, AppEnvironment.serverUrl + "/AppAgreement.html", "用户协议");
            }
            // Replaces the default link look with the primary colour, no underline and a white
            // background, so the phrase reads as coloured text rather than a standard link.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
                ds.bgColor = Color.parseColor("#ffffff");
            }
        }, 0, agreementString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvDeclaration.append(agreementString);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so the
        // agreement would never open.
        mTvDeclaration.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R.id.rl_function_left)
    public void onViewClicked() {
        //返回
        finish();
    }
}
