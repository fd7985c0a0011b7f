/*
 * Gives every RefreshListener method an empty body, so a subclass overrides only the events it
 * cares about and the others do nothing.
 */
package unnamed;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * The class is abstract yet declares no abstract method, so it must be subclassed, even if only
 * anonymously, before use.
 */
public abstract class SimpleRefreshListener implements RefreshListener {
    @Override
    public void onRefreshBegin() {
    }

    @Override
    public void onRefresh(final TwinklingRefreshLayout refreshLayout) {

    }

    @Override
    public void onPullDown(TwinklingRefreshLayout refreshLayout, float fraction) {

    }

    @Override
    public void onLoadMoreBegin() {

    }

    @Override
    public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {

    }

    @Override
    public void onPullUp(TwinklingRefreshLayout refreshLayout, float fraction) {

    }

    @Override
    public void onRefreshCancel() {

    }

    @Override
    public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {

    }

    @Override
    public void onFinishRefresh() {

    }

    @Override
    public void onPullUpReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {

    }
}
