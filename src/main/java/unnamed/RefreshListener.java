/*
 * Callbacks for a TwinklingRefreshLayout across pull-down refresh and pull-up load-more: start,
 * pull or release progress as a fraction, and finish or cancel of a refresh.
 */
package unnamed;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public interface RefreshListener {
    void onRefreshBegin();
    /**
     * Several of these methods receive the layout itself, so the receiver can act on the layout
     * that raised the event.
     */
    void onRefresh(TwinklingRefreshLayout refreshLayout);
    void onPullDown(TwinklingRefreshLayout refreshLayout, float fraction);
    void onLoadMoreBegin();
    void onLoadMore(TwinklingRefreshLayout refreshLayout);
    void onPullUp(TwinklingRefreshLayout refreshLayout, float fraction);
    void onRefreshCancel();
    void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction);
    void onFinishRefresh();
    void onPullUpReleasing(TwinklingRefreshLayout refreshLayout, float fraction);
}
