/*
 * A non-cancelable dialog with a title, content and two buttons. Its views are bound in the
 * constructor, and clicks on either button go to a TipsListener if one is set. Without a listener,
 * a click just dismisses the dialog.
 */
package com.selnerex.yuerushui_stu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerex.yuerushui_stu.R;

/**
 * 主要功能：弹出信息
 */
public class DialogCustomTips extends Dialog {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_cancle)
    TextView mTvCancle;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    /**
     * While this is null, both buttons dismiss the dialog. Once set, it receives the clicks and
     * must dismiss the dialog itself.
     */
    TipsListener listener;

    public DialogCustomTips(@NonNull Context context) {
        super(context, R.style.TransDialog);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_custom_layout_tips);
        // Binding must come after setContentView, since the bound views live in that content.
        ButterKnife.bind(this);
        setCancelable(false);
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

    /**
     * A later call replaces the earlier listener; passing null restores dismiss-on-click.
     */
    public void setTipsListener(TipsListener listener) {
        this.listener = listener;
    }

    public interface TipsListener {
        void onConfirm();

        void onCancel();
    }


}
