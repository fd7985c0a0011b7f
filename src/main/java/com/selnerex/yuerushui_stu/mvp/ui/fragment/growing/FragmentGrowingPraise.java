/*
 * Shows the praises for one dynamic item, loaded page by page through a presenter, with a pull-up
 * footer for further pages. newInstance stores the item in the arguments and onAttach reads it
 * back. initView binds the views, registers for events, builds the list and refresh layout, then
 * requests page 1. Each request records in loadMode whether it is a first load, a refresh or a
 * load more, and onPraisesLoaded uses that mode to replace or extend the list.
 */
package com.selnerex.yuerushui_stu.mvp.ui.fragment.growing;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teldero.framework.frame.BaseFragment;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanDynamic;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanPraise;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterPraise;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import unnamed.LoadMoreFooter;
import unnamed.PraiseContract;
import unnamed.PraisePresenter;
import unnamed.SimpleRefreshListener;
import org.greenrobot.eventbus.Subscribe;

public class FragmentGrowingPraise extends BaseFragment implements PraiseContract.View {
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_praise)
    RecyclerView mRecyclerPraise;
    Unbinder unbinder;

    BeanDynamic dynamic;
    /**
     * Last page successfully shown; every request path sets this to 1 or asks for page + 1, so the
     * initial 0 is never sent.
     */
    int page = 0;
    List<BeanPraise> praiseList;

    AdapterPraise adapter;
    PraiseContract.Presenter presenter;

    // 0 = first load, 1 = refresh, 2 = load more
    private int loadMode = 0;
    /**
     * Rows requested per call; a reply with fewer rows than this is treated as the last page.
     */
    private int pageSize = 20;

    public static FragmentGrowingPraise newInstance(BeanDynamic dynamic) {
        FragmentGrowingPraise praise = new FragmentGrowingPraise();

        Bundle bundle = new Bundle();
        bundle.putParcelable("key_bean", dynamic);
        praise.setArguments(bundle);

        return praise;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Bundle extras = getArguments();
        // Expects the arguments written by newInstance; buildParams later reads dynamicId from
        // this item.
        dynamic = extras.getParcelable("key_bean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_growing_praise;
    }

    @Override
    protected void initView(View root) {
        unbinder = ButterKnife.bind(this, root);

        // The check keeps a repeated initView from registering twice; onDestroy is where the
        // registration ends.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initRecyclerView();
        initRefreshLayout();

        // The presenter field is filled only through setPresenter, so the request below relies on
        // that callback having run during this construction.
        new PraisePresenter(this);
        loadMode = 0;
        page = 1;
        presenter.loadPraises(buildParams(page));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Integer id) {
        // Any posted Integer equal to 12 restarts from page 1 in first-load mode, replacing the
        // list.
        if (12 == id) {
            loadMode = 0;
            page = 1;
            presenter.loadPraises(buildParams(page));
        }
    }

    /**
     * Example: page 3 yields the item's dynamicId, page 3 and limit 20.
     */
    private Map<String, Object> buildParams(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("dynamicId", dynamic.dynamicId);
        params.put("page", page);
        params.put("limit", pageSize);

        return params;
    }

    private void initRecyclerView() {
        praiseList = new ArrayList<>();
        adapter = new AdapterPraise(context, praiseList, R.layout.item_recyclerview_growing_praise);
        LinearLayoutManager manager = new LinearLayoutManager(context, OrientationHelper.VERTICAL, false);
        mRecyclerPraise.setLayoutManager(manager);
        mRecyclerPraise.setAdapter(adapter);

        mRecyclerPraise.setNestedScrollingEnabled(false);
        mRecyclerPraise.setHasFixedSize(true);
    }

    private void initRefreshLayout() {
        ProgressLayout header = new ProgressLayout(context);
        showLoadingFooter();

        // Pull-down refresh is switched off, so load more is the gesture this layout starts with.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshListener(new SimpleRefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                showLoadingFooter();
                loadMode = 1;
                page = 1;
                presenter.loadPraises(buildParams(page));

                mRefreshLayout.e();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

                loadMode = 2;
                // The next page is requested without touching page; onPraisesLoaded advances it
                // only when rows arrive, so an empty or failed reply repeats the same page next
                // time.
                presenter.loadPraises(buildParams(page + 1));

                mRefreshLayout.f();
            }
        });
    }

    private void showLoadingFooter() {
        if (null != mRefreshLayout) {
            mRefreshLayout.setEnableLoadmore(true);
            mRefreshLayout.setBottomView(new LoadingView(context));
        }
    }

    private void disableLoadMore() {
        if (null != mRefreshLayout) {
            mRefreshLayout.setEnableLoadmore(false);
            mRefreshLayout.setBottomView(new LoadMoreFooter(context));
        }
    }

    @Override
    public void setLoading(boolean loading) {
        showLoading(loading);
    }

    @Override
    public void onPraisesLoaded(boolean result, List<BeanPraise> praiseList, String errMag) {
        if (result) {
            // Modes 0 and 1 replace the shown list with the reply; mode 2 appends to it.
            switch (loadMode) {
                case 0:
                case 1:
                    // The reply list object itself becomes the one that later load-more results
                    // are appended to.
                    this.praiseList = praiseList;
                    adapter.setData(this.praiseList);

                    // A full page keeps the footer: with pageSize 20, a reply of 20 rows leaves
                    // load more on, while 7 rows or null turn it off.
                    if (null != praiseList && praiseList.size() >= pageSize) {
                        showLoadingFooter();
                    } else {
                        disableLoadMore();
                    }
                    break;

                case 2:
                    if (null != praiseList && praiseList.size() > 0) {
                        // The only place page advances. For example, at page 2 a reply of 5 rows
                        // makes it 3, and the footer then turns off because 5 < 20.
                        page++;
                        this.praiseList.addAll(praiseList);
                        adapter.setData(this.praiseList);
                    }

                    if (null != praiseList && praiseList.size() >= pageSize) {
                        showLoadingFooter();
                    } else {
                        disableLoadMore();
                    }
                    break;
            }
        } else {
            // On failure the list, page and footer stay as they were; only the message is shown.
            showToast(errMag);
        }
    }

    @Override
    public void setPresenter(PraiseContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
