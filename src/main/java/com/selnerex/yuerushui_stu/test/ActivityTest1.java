package com.selnerex.yuerushui_stu.test;

import com.teldero.framework.frame.BaseActivity;

/**
 * Placeholder screen opened by the home page's guided-reading entry, which is not ready yet (the
 * entry says so in a toast first); it shows only the base frame.
 */
public class ActivityTest1 extends BaseActivity {
}
