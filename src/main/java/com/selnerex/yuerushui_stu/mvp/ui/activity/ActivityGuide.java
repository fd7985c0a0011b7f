/*
 * Bare activity whose onCreate only calls the platform; it sets no layout.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;

public class ActivityGuide extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
