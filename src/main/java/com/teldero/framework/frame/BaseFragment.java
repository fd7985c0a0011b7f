/*
 * Abstract support-library fragment base that builds its view from a shared frame layout.
 * onCreateView inflates the frame, binds its views, inflates the subclass's getLayoutId layout
 * into the content area and then calls initView with the outer frame. showState shows error or
 * empty overlays whose buttons call a StateListener, with the back buttons hidden from the start.
 * It also provides an uncounted loading dialog and hides the keyboard on destroy.
 */
package com.teldero.framework.frame;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldero.framework.R;

import unnamed.KeyboardUtils;
import unnamed.LoadingDialog;

public abstract class BaseFragment extends Fragment {

    protected Context context;

    protected abstract int getLayoutId();

    public StateListener listener;

    LinearLayout rootLayout;
    TextView retryButton;
    View stateLayout;
    public LinearLayout noNetLayout;
    LinearLayout noDataLayout;
    TextView noNetTitle;
    TextView noDataTitle;
    TextView noDataContent;
    TextView backNoNetButton;
    TextView backNoDataButton;
    RelativeLayout noNetToolbar;
    private LoadingDialog loadingDialog;

    //屏幕状态 NORMAL EMPTY ERROR
    public enum ViewState {
        NORMAL, EMPTY, ERROR
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View rootView = inflater.inflate(R.layout.activity_base_1, container, false);
        bindViews(rootView);
        // Inflated with a null parent, so the layout root's own layout_ attributes are ignored and
        // it always fills rootLayout in both directions.
        View viewRoot = getLayoutInflater().inflate(getLayoutId() , null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        if (rootLayout != null)
            rootLayout.addView(viewRoot ,params );
        // initView receives the outer frame, not the subclass layout, but findViewById on the
        // frame still reaches the subclass's views, because they are now its descendants.
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        showLoading(false);
        if (KeyboardUtils.isSoftInputShown(getActivity())) {
            KeyboardUtils.hideSoftInput(getActivity());
        }
    }

    protected abstract void initView(View rootView);

    protected void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uncounted: any hide dismisses the dialog at once, even after several shows, and a hide
     * before any show does nothing.
     */
    protected void showLoading(boolean show) {
        if (show) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getActivity() );
            }
            loadingDialog.show("", true);
        } else if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void bindViews(View view) {
        rootLayout = view.findViewById(R.id.activity_base_root);
        retryButton = view.findViewById(R.id.tv_retry);
        stateLayout = view.findViewById(R.id.activity_base_state_layout);
        noNetLayout = view.findViewById(R.id.ll_no_net);
        noDataLayout = view.findViewById(R.id.ll_no_data);
        noNetTitle = view.findViewById(R.id.tv_no_net_title);
        noDataTitle = view.findViewById(R.id.tv_no_data_title);
        noDataContent = view.findViewById(R.id.tv_no_data_content);
        backNoNetButton = view.findViewById(R.id.tv_back_no_net);
        backNoDataButton = view.findViewById(R.id.tv_back_no_data);
        noNetToolbar = view.findViewById(R.id.rl_no_net_toolbar);
        //隐藏返回按钮
        backNoNetButton.setVisibility(View.GONE);
        backNoDataButton.setVisibility(View.GONE);
    }


    /**
     * Only valid after onCreateView has bound noNetToolbar.
     */
    public void hideNoNetToolbar() {
        noNetToolbar.setVisibility(View.GONE);
    }

    //显示状态 (正常-错误-空视图)
    public void showState(ViewState viewState, String message, String emptyContent) {
        // Acts only on a visibility change. ERROR and EMPTY fill the overlay only while it is
        // hidden, so switching from EMPTY to ERROR needs a NORMAL call in between.
        switch (viewState) {
            case NORMAL:
                if (stateLayout.getVisibility() == View.VISIBLE) {
                    stateLayout.setVisibility(View.GONE);
                }
                break;
            case ERROR:
                if (stateLayout.getVisibility() == View.GONE) {
                    stateLayout.setVisibility(View.VISIBLE);
                    noNetLayout.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    noNetTitle.setText(message);
                    // Handlers call listener without a null check, so setListener must run before
                    // the overlay can be tapped.
                    retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onRetry();
                        }
                    });
                    backNoNetButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onBackNoNet();
                        }
                    });

                }
                break;
            case EMPTY:
                if (stateLayout.getVisibility() == View.GONE) {
                    stateLayout.setVisibility(View.VISIBLE);
                    noNetLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    noDataTitle.setText(message);
                    // A null or empty emptyContent falls back to a fixed default text.
                    if (TextUtils.isEmpty(emptyContent)) {
                        noDataContent.setText("还没有数据呢~");
                    } else {
                        noDataContent.setText(emptyContent);
                    }

                    backNoDataButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onBackNoData();
                        }
                    });
                }
                break;
        }
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public interface StateListener {
        void onRetry();

        void onBackNoNet();

        void onBackNoData();
    }
}
