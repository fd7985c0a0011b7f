/*
 * Stand-in for TwinklingRefreshLayout's com.lcodecore.tkrefreshlayout.IBottomView (not served by
 * Maven Central): a view shown at the bottom while the layout loads more.
 */
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IBottomView {

    View getView();
}
