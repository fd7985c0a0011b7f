/*
 * Stand-in for a TwinklingRefreshLayout footer under a renamed name (the library is not served by
 * Maven Central): a thin name for com.lcodecore.tkrefreshlayout.footer.LoadingView.
 */
package unnamed;

import android.content.Context;

import com.lcodecore.tkrefreshlayout.footer.LoadingView;

public class LoadMoreFooter extends LoadingView {

    public LoadMoreFooter(Context context) {
        super(context);
    }
}
