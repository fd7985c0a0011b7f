/*
 * Shows a paged list of growth dynamics for one owner. It starts from the list, ids and tag passed
 * in the arguments, then reloads or pages through the presenter. Pull-to-refresh asks for page 1
 * and replaces the list, while load-more asks for page + 1 and appends. showDynamics tells the two
 * apart through loadType and uses the result size to decide whether load-more stays on. Praise
 * taps are queued by position and matched in order by onLikeResult, and a type-10 BeanEvent
 * toggles a vote directly.
 */
package com.selnerex.yuerushui_stu.mvp.ui.fragment.growing;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teldero.framework.frame.BaseFragment;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanDynamic;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanEvent;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterGrowing;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.UserHolder;
import unnamed.DynamicContract;
import unnamed.DynamicPresenter;
import unnamed.LoadMoreFooter;
import unnamed.SimpleRefreshListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentGrowing extends BaseFragment implements DynamicContract.View {

    @BindView(R.id.recyclerView_growing)
    RecyclerView mRecyclerGrowing;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    Unbinder unbinder;
    AdapterGrowing adapter;
    DynamicContract.Presenter presenter;
    private ArrayList<BeanDynamic> dynamics;
    private long userId;
    private final LinkedList<Integer> clickedPositions = new LinkedList<>();
    private String tag;

    /**
     * The list, child id and tag travel in the arguments bundle, so they come back with a
     * recreated fragment; initView reads them under the same keys.
     */
    public static FragmentGrowing newInstance(ArrayList<BeanDynamic> list, long childrenId, String type) {
        FragmentGrowing fragment = new FragmentGrowing();

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key_list", list);
        bundle.putLong("key_id", childrenId);
        bundle.putString("key_tag", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_growing;
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroy, not onDestroyView, so a new view finds it
        // registered already.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        dynamics = new ArrayList<>();
        // The passed list becomes the adapter's backing list, so the first screen needs no
        // request. It is null when newInstance got a null list, a case initRefreshLayout allows
        // for.
        dynamics = getArguments().getParcelableArrayList("key_list");
        userId = getArguments().getLong("key_id");
        tag = getArguments().getString("key_tag");

        initAdapter();
        initRefreshLayout();
        new DynamicPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BeanEvent event) {
        if (10 == event.type) {
            // event.object must hold an Integer position, or this cast throws.
            adapter.toggleVote((Integer) event.object);
        }
    }

    private void initAdapter() {
        adapter = new AdapterGrowing(context, dynamics, false, false);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerGrowing.setLayoutManager(manager);
        mRecyclerGrowing.setAdapter(adapter);

        adapter.setPraiseListener(new AdapterGrowing.GrowingPraiseListener() {
            @Override
            public void onPraiseClick(long id, int position) {
                // Positions are queued in click order and onLikeResult takes the oldest one. Each
                // result therefore lands on the right row only while replies come back in the
                // order the requests were sent.
                clickedPositions.add(position);
                presenter.loadDynamics(buildDetailParams(id));
            }
        });
    }

    /**
     * 加载更多辅助值
     */
    private int loadType = 1;
    /**
     * page is the last page received, not the next one to ask for: load-more requests page + 1 and
     * advances page only when that page returns items.
     */
    private int page = 1;
    private int pageSize = 10;

    private void initRefreshLayout() {
        final ProgressLayout headerView = new ProgressLayout(context);
        headerView.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorLightBlue),
                ContextCompat.getColor(context, R.color.Orange), ContextCompat.getColor(context, R.color.colorYellow));
        mRefreshLayout.setHeaderView(headerView);

        // The passed list enables load-more only when it holds exactly pageSize items, while later
        // results use >=. For example, 10 passed items turn it on; 7 items or a null list turn it
        // off.
        if (dynamics != null && dynamics.size() == pageSize) {
            enableLoadMore();
        } else {
            disableLoadMore();
        }

        mRefreshLayout.setOnRefreshListener(new SimpleRefreshListener() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadType = 1;
                page = 1;
                presenter.loadDynamicList(buildPageParams(page));
                // e() and f() are called as soon as each request is started, not when its result
                // arrives.
                mRefreshLayout.e();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadType = 2;
                presenter.loadDynamicList(buildPageParams(page + 1));
                mRefreshLayout.f();
            }
        });
    }

    private Map<String, Object> buildPageParams(int pageNum) {
        Map<String, Object> map = new HashMap<>();
        // For the tag "全部", no dynamicTag goes into the map; any other tag, null included, is put
        // in as it is.
        if (!"全部".equals(tag)) {
            map.put("dynamicTag", tag);
        }
        map.put("ownerId", userId);
        // Requires a logged-in user, because UserHolder.currentUser is dereferenced without a
        // check here and in buildDetailParams.
        map.put("visitorId", UserHolder.currentUser.getChildrenId());
        map.put("page", pageNum);
        map.put("limit", pageSize);
        return map;
    }

    private void enableLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(true);
            mRefreshLayout.setBottomView(new LoadingView(context));
        }
    }

    private void disableLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(false);
            mRefreshLayout.setBottomView(new LoadMoreFooter(context));
        }
    }

    private Map<String, Object> buildDetailParams(long id) {
        Map<String, Object> map = new HashMap<>();
        map.put("dynamicId", id);
        map.put("childrenId", UserHolder.currentUser.getChildrenId());
        return map;
    }

    @Override
    public void showRefreshing(boolean show) {
        showLoading(show);
    }

    @Override
    public void onLikeResult(boolean success, String message) {
        // The oldest position is taken off whether or not the request succeeded, which keeps the
        // queue aligned with the results that follow.
        Integer clickedPosition = clickedPositions.poll();
        if (success) {
            adapter.toggleVote(clickedPosition);
        } else {
            showToast(message);
        }
    }

    @Override
    public void showDynamics(boolean success, ArrayList<BeanDynamic> list, String msg) {
        if (success) {
            // Trace with pageSize 10. A refresh result of 10 items replaces the list and keeps
            // load-more on. Load-more then asks for page 2: 10 items make page 2 and keep it on, 3
            // items make page 2 and turn it off, and an empty result leaves page at 1 and turns it
            // off. A failed result changes nothing.
            if (loadType == 1) {
                dynamics = list;
                adapter.setItems(dynamics);
                if (dynamics != null && dynamics.size() >= pageSize) {
                    enableLoadMore();
                } else {
                    disableLoadMore();
                }
            } else if (loadType == 2) {
                if (list != null && list.size() > 0) {
                    page++;
                    dynamics.addAll(list);
                    adapter.setItems(dynamics);
                }
                if (list != null && list.size() >= pageSize) {
                    enableLoadMore();
                } else {
                    disableLoadMore();
                }
            }
        }
    }

    @Override
    public void setPresenter(DynamicContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
