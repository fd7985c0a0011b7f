/*
 * Stand-in for TwinklingRefreshLayout's com.lcodecore.tkrefreshlayout.IHeaderView (not served by
 * Maven Central): a view shown at the top while the layout refreshes.
 */
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {

    View getView();
}
