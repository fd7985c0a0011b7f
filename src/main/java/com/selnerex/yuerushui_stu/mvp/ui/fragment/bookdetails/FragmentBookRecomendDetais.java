/*
 * Fills the recommendation tab of a book screen: the reason and recommender come as a BeanBook
 * event on the EventBus, and reading-experience entries are loaded by book id through the
 * presenter. initView starts one load, and an Integer event of 2 loads again; other values are
 * ignored. Whether the experience section is shown depends on whether the last successful reply
 * had entries.
 */
package com.selnerex.yuerushui_stu.mvp.ui.fragment.bookdetails;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teldero.framework.frame.BaseFragment;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanExperence;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterRecommendExperence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import unnamed.ExperienceHistoryContract;
import unnamed.ExperienceSummaryPresenter;
import org.greenrobot.eventbus.Subscribe;

public class FragmentBookRecomendDetais extends BaseFragment implements ExperienceHistoryContract
        .ExperienceHistoryView {

    @BindView(R.id.recyclerView_recomend_experence)
    RecyclerView mRecyclerViewRecomendExperence;
    @BindView(R.id.llContainer_recomend_experence)
    LinearLayout mLlContainerRecomendExperence;
    @BindView(R.id.tv_recomend_reason)
    TextView mTvRecomendReason;
    @BindView(R.id.rlContainer_recomend_people)
    RelativeLayout mRlContainerRecomendPeople;
    Unbinder unbinder;
    @BindView(R.id.tv_recommend_people)
    TextView mTvRecommendPeople;

    /**
     * Set through setPresenter, which must happen while the ExperienceSummaryPresenter below is
     * being built, or the first load cannot run.
     */
    ExperienceHistoryContract.ExperienceHistoryPresenter presenter;
    AdapterRecommendExperence experienceAdapter;
    long bookId;

    @Override
    protected void initView(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);

        // Both handlers below use the views bound above, so registration comes after binding.
        EventBus.getDefault().register(this);

        // Stays -1 when the intent has no bookId, and that value is still sent in the query.
        bookId = getActivity().getIntent().getLongExtra("bookId", -1);

        initExperienceList();
        // Not kept from this line; the presenter field is filled by setPresenter before the load
        // below.
        new ExperienceSummaryPresenter(this);

        presenter.loadExperienceHistory(buildParams());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Integer bookDetailsFlag) {
        // Only flag 2 starts a reload, with the same book id as before.
        switch (bookDetailsFlag) {
            case 2:
                presenter.loadExperienceHistory(buildParams());
                break;
            default:
                break;
        }
    }

    private Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("bookId", bookId);
        return params;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The bus registration lasts as long as the bound view, as initView registers each new one.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BeanBook book) {
        if (book != null) {
            // An empty reason hides the text view instead of showing a blank line.
            if (!TextUtils.isEmpty(book.getRecommendContent())) {
                mTvRecomendReason.setText(book.getRecommendContent());
            } else {
                mTvRecomendReason.setVisibility(View.GONE);
            }
            // The recommender text is set even when the reason is hidden.
            mTvRecommendPeople.setText(book.getBookRecommender());
        }
    }

    private void initExperienceList() {
        List<BeanExperence> experences = new ArrayList<>();
        // The adapter starts empty; showExperienceHistory hands it each successful reply.
        experienceAdapter = new AdapterRecommendExperence(getContext(), experences);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewRecomendExperence.setLayoutManager(layoutManager);
        mRecyclerViewRecomendExperence.setAdapter(experienceAdapter);
        // The list keeps a fixed size and does not scroll by itself, leaving scrolling to the
        // enclosing layout.
        mRecyclerViewRecomendExperence.setHasFixedSize(true);
        mRecyclerViewRecomendExperence.setNestedScrollingEnabled(false);
    }

    @Override
    public void showExperienceLoading(boolean loading) {
        showLoading(loading);
    }

    @Override
    public void showExperienceHistory(boolean succeed, List<BeanExperence> historys, String msg) {
        if (succeed) {
            // The reply is passed on as it is, null included, before visibility is decided.
            experienceAdapter.setExperences(historys);
            // the section is hidden when there is no experience data
            if (historys == null || historys.size() == 0) {
                mLlContainerRecomendExperence.setVisibility(View.GONE);
            } else {
                mLlContainerRecomendExperence.setVisibility(View.VISIBLE);
            }
        } else {
            // On failure the list and section stay as they were and only the message is shown.
            showToast(msg);
        }
    }

    @Override
    public void setPresenter(ExperienceHistoryContract.ExperienceHistoryPresenter
                                     presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_recomend_details;
    }

}
