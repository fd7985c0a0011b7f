/*
 * Forwards the platform Fragment's start, stop, view-destroy and destroy callbacks to a single
 * LifecycleListener, after the superclass handles each one. setListener must run before onStart,
 * because every callback calls the listener with no null check.
 */
package com.app.hubert.guide.lifecycle;

import android.app.Fragment;

import unnamed.LifecycleListener;
import unnamed.LogUtils;

/**
 * DESC：将Fragment生命周期回调转发给监听器
 */
public class ListenerFragment extends Fragment {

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
