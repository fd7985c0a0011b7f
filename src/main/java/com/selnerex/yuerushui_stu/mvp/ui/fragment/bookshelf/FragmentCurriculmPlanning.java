/*
 * Shows a two-column grid of curriculum items for the logged-in child, or a login prompt when no
 * user is set. initView binds the views, sets up the list and pull-to-refresh, creates the
 * presenter and then loads. The presenter reports back through showCurriculms, which replaces the
 * adapter's items. The network is checked before the first load and again on retry from the error
 * state, but pull-to-refresh reloads without that check. Load-more is turned off, so each load
 * fetches the whole list.
 */
package com.selnerex.yuerushui_stu.mvp.ui.fragment.bookshelf;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teldero.framework.frame.BaseFragment;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanCurriculm;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.login.ActivityLoginNew;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterCurriculmPlaning;
import com.selnerex.yuerushui_stu.mvp.widget.MyDividerItemDecoration;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserHolder;
import unnamed.CurriculumContract;
import unnamed.CurriculumPresenter;
import unnamed.SimpleRefreshListener;
import unnamed.NetworkUtils;

public class FragmentCurriculmPlanning extends BaseFragment implements CurriculumContract.View {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_not_login)
    LinearLayout mLlNotLogin;
    AdapterCurriculmPlaning adapter;
    List<BeanCurriculm> curriculmList;
    CurriculumContract.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_curriculm_planning;
    }

    @Override
    protected void initView(View view) {
        // Must run first: every later step reads the bound views, and unbinder is what
        // onDestroyView releases.
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        initRefreshLayout();
        // The presenter field is only assigned in setPresenter, so this construction must come
        // before checkNetworkAndLoad, whose loadData calls presenter.loadCurriculum.
        new CurriculumPresenter(this);
        checkNetworkAndLoad();
        setRetryListener();
    }

    private void checkNetworkAndLoad() {
        if (NetworkUtils.isWifiConnected() || NetworkUtils.isMobileConnected()) {
            loadData();
        } else {
            // With neither Wi-Fi nor mobile connected, the error state is shown instead of
            // loading. The onRetry listener registered next is what starts the load once a
            // connection exists.
            showState(ViewState.ERROR, "无网络", "");
            hideNoNetToolbar();
        }
    }

    private void loadData() {
        // The list and the login block are shown one at a time: a user present shows the list and
        // requests that child's curriculum, while no user shows only the not-logged-in block and
        // sends no request.
        if (UserHolder.currentUser != null) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mLlNotLogin.setVisibility(View.GONE);
            presenter.loadCurriculum(UserHolder.currentUser.getChildrenId());
        } else {
            mRefreshLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mLlNotLogin.setVisibility(View.VISIBLE);
        }
    }

    private void setRetryListener() {
        setListener(new StateListener() {
            @Override
            public void onBackNoNet() {
                // 空实现
            }

            @Override
            public void onRetry() {
                // Retrying without a connection leaves the error state in place and only shows a
                // toast.
                if (NetworkUtils.isWifiConnected() || NetworkUtils.isMobileConnected()) {
                    loadData();
                } else {
                    showToast(getResources().getString(R.string.str_no_net_show));
                }
            }

            @Override
            public void onBackNoData() {
                // 空实现
            }
        });
    }

    @Override
    public void showLoading4(boolean show) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null and the login text no longer has a click
        // listener.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_login)
    public void onViewClicked() {
        ActivityLoginNew.start(context, 2);
    }

    private void initRecyclerView() {
        curriculmList = new ArrayList<>();
        // The adapter starts with the empty curriculmList; results later replace its items through
        // setItems.
        adapter = new AdapterCurriculmPlaning(getContext(), curriculmList, 0);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);

        MyDividerItemDecoration decoration = new MyDividerItemDecoration(getContext(), LinearLayout.VERTICAL);
        decoration.setDrawable(getContext().getResources().getDrawable(R.drawable.icon_bookshelf_bg));
        mRecyclerView.addItemDecoration(decoration);
    }

    private void initRefreshLayout() {
        ProgressLayout headerView = new ProgressLayout(context);
        headerView.setColorSchemeColors(getResources().getColor(R.color.colorLightBlue), getResources().getColor(R.color.Orange), getResources().getColor(R.color.colorYellow));
        mRefreshLayout.setHeaderView(headerView);

        mRefreshLayout.setEnableLoadmore(false);

        mRefreshLayout.setOnRefreshListener(new SimpleRefreshListener() {
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Unlike loadData, this branch leaves mRefreshLayout itself visible, since the
                // pull came from it. e() is called right after the request is started, not when
                // its result arrives.
                if (UserHolder.currentUser != null) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mLlNotLogin.setVisibility(View.GONE);
                    presenter.loadCurriculum(UserHolder.currentUser.getChildrenId());
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    mLlNotLogin.setVisibility(View.VISIBLE);
                }
                mRefreshLayout.e();
            }
        });
    }

    @Override
    public void showCurriculms(boolean showed, List<BeanCurriculm> list, String error) {
        // On success any error state is left before the new list replaces the adapter items. On
        // failure the old items stay and the error text is toasted.
        if (showed) {
            showState(ViewState.NORMAL, "", "");
            adapter.setItems(list);
        } else {
            showToast(error);
        }
    }

    @Override
    public void setPresenter(CurriculumContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
