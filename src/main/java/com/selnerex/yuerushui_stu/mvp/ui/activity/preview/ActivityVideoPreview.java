/*
 * Plays one video whose path arrives in the intent, using a JzvdStd player. onCreate checks for
 * any network; without one it shows an error state whose retry checks again and, once connected,
 * binds the player. The lifecycle overrides and back handling pass through to player calls. A tap
 * on the continue view makes the same call that bindViews makes on Wi-Fi.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.teldero.framework.frame.CommonBaseActivity;
import com.selnerex.yuerushui_stu.R;

import com.bumptech.glide.Glide;
import unnamed.NetworkUtils;

public class ActivityVideoPreview extends CommonBaseActivity {

    @BindView(R.id.videoplayer)
    JzvdStd mVideoplayer;
    @BindView(R.id.tvPlayFlow)
    TextView mTvPlayFlow;
    @BindView(R.id.tvPlayContinue)
    TextView mTvPlayContinue;
    /**
     * Read once from the "key_path" extra and used both as the player source and as the thumbnail
     * image source.
     */
    private String videoPath;

    public static void start(Context context, String path) {
        Intent intent = new Intent(context, ActivityVideoPreview.class);
        intent.putExtra("key_path", path);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        ButterKnife.bind(this);
        videoPath = getIntent().getStringExtra("key_path");

        // Having neither Wi-Fi nor mobile data counts as offline, and the player is not bound in
        // that case.
        if (!NetworkUtils.isWifiConnected()&&!NetworkUtils.isMobileConnected()) {
            showState(ViewState.ERROR, "无网络", "");
        } else {
            bindViews();
        }

        setListener(new StateListener() {
            @Override
            public void onRetry() {
                // Retry rechecks the connection; if still offline, it only shows a toast and keeps
                // the error state.
                if (!NetworkUtils.isWifiConnected() && !NetworkUtils.isMobileConnected()) {
                    showToast(getResources().getString(R.string.str_no_net_show));
                } else {
                    // The normal state is restored before the player is bound.
                    showState(ViewState.NORMAL, "", "");
                    bindViews();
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

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true, the back press is consumed and the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    private void bindViews() {
        // The same path feeds the player and, through Glide, the image in mVideoplayer.thumbImageView.
        mVideoplayer.setUp(videoPath, "", 0);
        Glide.with(this).load(videoPath).into(mVideoplayer.thumbImageView);
        // autoplay only on Wi-Fi
        if (NetworkUtils.isWifiConnected())
            mVideoplayer.startVideo();
    }

    @OnClick(R.id.tvPlayContinue)
    public void onViewClicked() {
        // This is the same call that bindViews makes only on Wi-Fi, so on mobile data this tap is
        // what triggers it.
        mVideoplayer.startVideo();
    }
}
