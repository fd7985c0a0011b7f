/*
 * A two-button confirmation dialog that cannot be cancelled. The constructor inflates the layout
 * and binds its views. Chainable setters fill in the message and button texts. A click on either
 * button goes to a ConfirmListener if one is set; otherwise the click just dismisses the dialog.
 */
package com.selnerex.yuerushui_stu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerex.yuerushui_stu.R;

/**
 * 主要功能：确认对话框
 */
public class DialogCustom extends Dialog {
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_cancle)
    TextView mTvCancle;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    /**
     * While this is null, both buttons simply dismiss the dialog. Once it is set, the dialog stays
     * open and the listener must dismiss it.
     */
    ConfirmListener listener;

    public DialogCustom(@NonNull Context context) {
        super(context, R.style.TransDialog);
        initView();
    }

    @OnClick({R.id.tv_cancle, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                if (null != listener) {
                    listener.onCancel();
                } else {
                    dismiss();
                }
                break;
            case R.id.tv_sure:
                if (null != listener) {
                    listener.onConfirm();
                } else {
                    dismiss();
                }
                break;
        }
    }

    private void initView() {
        setContentView(R.layout.dialog_custom_layout);
        // Binding must follow setContentView, because the bound views are looked up in that
        // content; the setText below needs mTvContent already bound.
        ButterKnife.bind(this);
        // The back key cannot close the dialog, so only the two buttons end it.
        setCancelable(false);
        mTvContent.setText("确定要退出程序吗?");
    }

    /**
     * Empty or null input falls back to a default text, and the dialog is returned for chaining.
     * For example, setMessage(null).setConfirmText("") shows "no message!" and "确定".
     */
    public DialogCustom setMessage(String message) {
        mTvContent.setText(TextUtils.isEmpty(message) ? "no message!" : message);
        return this;
    }

    public DialogCustom setConfirmText(String confirm) {
        mTvSure.setText(TextUtils.isEmpty(confirm) ? "确定" : confirm);
        return this;
    }

    public DialogCustom setCancelText(String cancel) {
        mTvCancle.setText(TextUtils.isEmpty(cancel) ? "取消" : cancel);
        return this;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * This is an alias of setListener; a later listener replaces the earlier one.
     */
    public void setConfirmListener(ConfirmListener listener) {
        setListener(listener);
    }


    /**
     * Each callback replaces the automatic dismiss, so implementations decide when to close the
     * dialog.
     */
    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

}
