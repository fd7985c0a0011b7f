/*
 * Shows the fragment_home_book layout as it is, with no views bound, data loaded or listeners set;
 * it is inflated unattached so the container adds the returned view.
 */
package com.selnerex.yuerushui_stu.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnerex.yuerushui_stu.R;

public class FragmentGuide extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_book, container, false);
        return view;
    }
}
