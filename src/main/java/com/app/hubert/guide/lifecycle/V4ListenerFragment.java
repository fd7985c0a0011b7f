/*
 * Does the same forwarding on the support-library Fragment: start, stop, view-destroy and destroy
 * each run the superclass first, then call the LifecycleListener. The listener must be set before
 * the fragment starts, because no callback checks it for null.
 */
package com.app.hubert.guide.lifecycle;

import android.support.v4.app.Fragment;

import unnamed.LifecycleListener;
import unnamed.LogUtils;

/**
 * DESC：将V4 Fragment生命周期回调转发给监听器
 */
public class V4ListenerFragment extends Fragment {

    LifecycleListener listener;

    public void setListener(LifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.print("onStart: ");
        listener.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        listener.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listener.destroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.print("onDestroy: ");
        listener.destroy();
    }
}
