/*
 * Base dialog fragment that inflates the subclass's getLayoutId layout without attaching it to the
 * container, keeps it in rootView, and passes it to initView before returning it. context is set
 * from the host activity first, so initView can use it.
 */
package com.teldero.framework.frame;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseDialogFragment extends DialogFragment {

    protected Context context;
    protected View rootView;
    protected final int style = 0;

    protected abstract void initView(View rootView);

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView(rootView);
        return rootView;
    }
}
