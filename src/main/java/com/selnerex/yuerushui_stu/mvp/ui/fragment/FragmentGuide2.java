/*
 * Shows the fragment_home_message layout without binding views, loading data or setting listeners;
 * the view is inflated unattached so the container can add it.
 */
package com.selnerex.yuerushui_stu.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnerex.yuerushui_stu.R;

public class FragmentGuide2 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_message, container, false);
        return view;
    }
}
