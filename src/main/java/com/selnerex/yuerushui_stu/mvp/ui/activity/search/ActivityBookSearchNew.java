/*
 * Runs the book search screen: a search box, a panel of category tags, hot keywords and saved
 * history, and a result list with an empty-state view. On creation it checks connectivity and asks
 * the presenter for hot keywords, which come back through showStrings. Typed searches, hot-keyword
 * taps and history taps reset paging, send a keyword map to presenter.loadBooks, save the keyword
 * and redraw the history panel. Results arrive in showBooks, which either replaces or appends
 * depending on searchType. The search text also decides which panel shows: emptying the box brings
 * back the keyword panel and clears the results.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanTag;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterBookSortList;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BookListContract;
import unnamed.BookListPresenterImpl;
import unnamed.HistoryAdapter;
import unnamed.HotKeywordAdapter;
import unnamed.TagAdapter;
import unnamed.SearchHistoryCache;
import unnamed.NetworkUtils;

/**
 * ClassName    ActivityBookSearchNew
 * Description  书籍搜索
 */
public class ActivityBookSearchNew extends BaseActivity implements BookListContract.BookListView {

    /**
     * Assigned only through setPresenter; onCreate and the click handlers call it, so it must be
     * set before loadStrings runs in onCreate.
     */
    private BookListContract.BookListPresenter presenter;

    @BindView(R.id.etSearch)
    AppCompatEditText mEtSearch;
    @BindView(R.id.btn_clear_search)
    Button mBtnClearSearch;
    @BindView(R.id.sv_search_container)
    ScrollView mSvSearchContainer;
    @BindView(R.id.flowlayout_sort)
    TagFlowLayout mFlowlayoutTags;
    @BindView(R.id.ll_sort_container)
    LinearLayout mLlSortContainer;
    @BindView(R.id.flowlayout_hot)
    TagFlowLayout mFlowlayoutHot;
    @BindView(R.id.ll_hot_container)
    LinearLayout mLlHotContainer;
    @BindView(R.id.flowlayout_history)
    TagFlowLayout mFlowlayoutHistory;
    @BindView(R.id.ll_history_container)
    LinearLayout mLlHistoryContainer;
    @BindView(R.id.recycler_search_result)
    RecyclerView mRecyclerSearchResult;
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;

    /**
     * Points at the list last shown: first the empty list handed to bookAdapter in initListeners,
     * later the list received in showBooks for a new search or first page.
     */
    private List<BeanBook> bookList;

    private AdapterBookSortList bookAdapter;

    private TagAdapter tagAdapter;
    private HotKeywordAdapter hotAdapter;
    private HistoryAdapter historyAdapter;

    private List<BeanTag> tagList;

    private List<String> hotKeywords;
    private List<String> historyKeywords;

    /**
     * Read by showBooks: 0 and 1 replace the results, 2 appends a further page; every search entry
     * point resets it to 0.
     */
    private int searchType = 0;//0新搜索 1第一页 2第n页
    /**
     * Set to 1 when a search starts, and raised by one only when an appended page (searchType 2)
     * brings at least one book.
     */
    private int pageNumber;//当前请求的页数
    private long selectedTagId;//tag id
    private int sourceType = 1;//搜索来源 1关键词 2 tag

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_search);
        // Binding must follow setContentView, since the ids are looked up in the inflated layout.
        ButterKnife.bind(this);
        // The presenter is handed this view; the presenter field itself is filled only by
        // setPresenter, and the next branch relies on that having happened.
        new BookListPresenterImpl(this);
        // The error state shows only when both checks report no network; if either one reports a
        // connection, hot keywords are requested.
        if (!NetworkUtils.isNetworkAvailable() && !NetworkUtils.isNetworkConnected()) {
            //没有网络
            showState(ViewState.ERROR, getResources().getString(R.string.str_no_net_title), "");
        } else {
            presenter.loadStrings();
        }
        // Retry repeats the same network check but only toasts on failure, so the error state
        // stays until loadStrings succeeds and showStrings switches back to NORMAL.
        setListener(new StateListener() {
            @Override
            public void onRetry() {
                if (!NetworkUtils.isNetworkAvailable() && !NetworkUtils.isNetworkConnected()) {
                    //没有网络
                    showToast(getResources().getString(R.string.str_no_net_show));
                } else {
                    presenter.loadStrings();
                }
            }

            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onClose() {
                finish();
            }
        });
        // initListeners must run before any search, because it creates bookAdapter, which
        // clearBookList and showBooks use; bindViews then sets up the tag and hot-keyword
        // adapters.
        initListeners();
        bindViews();
        // Start with the keyword panel visible and both the result list and the no-data view
        // hidden.
        mSvSearchContainer.setVisibility(View.VISIBLE);
        mRecyclerSearchResult.setVisibility(View.GONE);
        mLlNoData.setVisibility(View.GONE);
    }

    /**
     * Gives both flow layouts adapters over empty lists; the hot-keyword adapter is replaced whole
     * in showStrings once keywords arrive.
     */
    private void bindViews() {
        //分类
        tagList = new ArrayList<>();
        tagAdapter = new TagAdapter(context, tagList);
        mFlowlayoutTags.setAdapter(tagAdapter);
        //热门搜索
        hotKeywords = new ArrayList<>();
        hotAdapter = new HotKeywordAdapter(context, hotKeywords);
        mFlowlayoutHot.setAdapter(hotAdapter);
    }

    /**
     * One handler for the four click targets wired by the binding class: back, search, clear text
     * and delete history.
     */
    @OnClick({R.id.rl_function_left, R.id.tv_search, R.id.btn_clear_search, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_function_left:
                finish();
                break;
            case R.id.tv_search:
                doSearch();
                break;
            case R.id.btn_clear_search:
                //清空搜索框内容
                if (!TextUtils.isEmpty(mEtSearch.getText())) {
                    clearBookList();
                    mEtSearch.setText("");
                    mSvSearchContainer.setVisibility(View.VISIBLE);
                    if (mLlNoData.getVisibility() == View.VISIBLE) {
                        mLlNoData.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.iv_delete:
                // Deleting is skipped when no history is held, so no toast appears for an already
                // empty history; after the cache is cleared, loadHistory reads it back and hides
                // the history panel.
                if (null != historyKeywords && historyKeywords.size() > 0) {
                    SearchHistoryCache.getInstance(context).clearSearchHistory();
                    loadHistory();
                    showToast("已清空全部搜索历史");
                }
                break;
        }
    }

    /**
     * 加载历史
     */
    private void loadHistory() {
        //历史搜索
        historyKeywords = SearchHistoryCache.getInstance(context).getSearchHistory();
        // A new adapter is built on every call instead of updating the old one, so the flow layout
        // always shows the list just read from the cache.
        historyAdapter = new HistoryAdapter(context, historyKeywords);
        mFlowlayoutHistory.setAdapter(historyAdapter);
        // A null or empty history hides the whole history block.
        if (null != historyKeywords && historyKeywords.size() != 0) {
            mLlHistoryContainer.setVisibility(View.VISIBLE);
        } else {
            mLlHistoryContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading(boolean show) {
        showLoading2(show);
    }

    @Override
    public void showStrings(boolean isSuccess, List<String> keywords, String msg) {
        // On success the page state returns to NORMAL, which also clears the no-network error set
        // in onCreate; a failure only shows the message.
        if (isSuccess) {
            //切换页面状态
            showState(ViewState.NORMAL, "", "");
            hotKeywords = keywords;
            int size = 0;
            if (hotKeywords != null) {
                size = hotKeywords.size();
            }
            hotAdapter = new HotKeywordAdapter(context, hotKeywords);
            mFlowlayoutHot.setAdapter(hotAdapter);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void showBooks(boolean isSuccess, List<BeanBook> books, String msg) {
        if (isSuccess) {
            // New searches and first pages replace the results: a null or empty page hides the
            // list and shows the no-data view, otherwise the list shows and the adapter gets the
            // new books.
            if (searchType == 0 || searchType == 1) {
                if (null == books || books.size() == 0) {
                    //空页面
                    mRecyclerSearchResult.setVisibility(View.GONE);
                    if (mLlNoData.getVisibility() == View.GONE) {
                        mLlNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    mRecyclerSearchResult.setVisibility(View.VISIBLE);
                    if (mLlNoData.getVisibility() == View.VISIBLE) {
                        mLlNoData.setVisibility(View.GONE);
                    }
                    bookList = books;
                    bookAdapter.setData(bookList);
                }
            } else if (searchType == 2) {
                // Later pages are appended. pageNumber rises only when books arrive: at page 1, a
                // non-empty next page makes it 2, while an empty one leaves it at 1 and adds
                // nothing.
                if (null != books && books.size() > 0) {
                    pageNumber++;
                    bookAdapter.addData(books);
                }
                if (null != books) {
                    books.size();
                }
            }
        } else {
            showToast(msg);
        }
    }

    @Override
    public void setPresenter(BookListContract.BookListPresenter presenter) {
        this.presenter = presenter;
    }

    private void initListeners() {
        //设置输入框点击回车实现搜索功能
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false so
                // their default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击搜索的时候隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    doSearch();
                    return true;
                }
                return false;
            }
        });

        //判断searchEdittext是否有 内容
        if (TextUtils.isEmpty(mEtSearch.getText())) {
            mBtnClearSearch.setVisibility(View.GONE);
        } else {
            mBtnClearSearch.setVisibility(View.VISIBLE);
        }
        //监听searchEdittext的变化
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box, by typing or through the clear button, returns to the keyword
                // panel and empties the result list; the result list's own visibility is left as
                // it is.
                if (TextUtils.isEmpty(s.toString())) {
                    //隐藏叉
                    mBtnClearSearch.setVisibility(View.GONE);
                    //展示搜索历史
                    mSvSearchContainer.setVisibility(View.VISIBLE);
                    //清空搜索结果
                    clearBookList();
                } else {
                    //当Edittext有内容出现时显示叉叉
                    if (mBtnClearSearch.getVisibility() == View.GONE) {
                        mBtnClearSearch.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        //分类
        mFlowlayoutTags.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            // Fills the search box with the tag name and records a tag-sourced search starting at
            // page 1, together with the tag's id.
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //首先清空列表
                clearBookList();
                //隐藏搜索历史视图
                mSvSearchContainer.setVisibility(View.GONE);
                //赋值
                mEtSearch.setText(tagList.get(position).getTagName());
                //将光标移动到最后
                moveCursorToEnd();
                //tag点击搜索
                sourceType = 2;
                searchType = 0;
                pageNumber = 1;
                selectedTagId = tagList.get(position).getTagId();
                return true;
            }
        });

        //热门搜索
        mFlowlayoutHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            // Old results are cleared before the request so they never show under the new keyword.
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //首先清空列表
                clearBookList();
                //隐藏搜索历史视图
                mSvSearchContainer.setVisibility(View.GONE);
                //赋值
                mEtSearch.setText(hotKeywords.get(position));
                //将光标移动到最后
                moveCursorToEnd();
                //关键词搜索
                sourceType = 1;
                // Paging restarts for a fresh keyword search, so showBooks will replace the
                // results rather than append.
                searchType = 0;
                pageNumber = 1;
                //请求搜索
                presenter.loadBooks(buildSearchParams(hotKeywords.get(position), pageNumber));
                //添加到历史记录
                SearchHistoryCache.getInstance(context).saveSearchKeyword(mEtSearch.getText().toString().trim());
                //刷新历史
                loadHistory();
                return true;
            }
        });

        //绑定数据
        bookList = new ArrayList<>();
        // The adapter keeps this one instance; later results reach it through setData and addData
        // instead of a new adapter.
        bookAdapter = new AdapterBookSortList(context, bookList, 0);
        // Results scroll as a single vertical column.
        LinearLayoutManager rvColumnLinearLayoutManager = new LinearLayoutManager(context);
        rvColumnLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerSearchResult.setLayoutManager(rvColumnLinearLayoutManager);
        mRecyclerSearchResult.setAdapter(bookAdapter);

        //历史搜索记录
        historyKeywords = new ArrayList<>();
        // loadHistory at once replaces this empty list with the cached one; the empty list is only
        // a starting value.
        loadHistory();
        mFlowlayoutHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            // position is read from historyKeywords before loadHistory replaces that list and its
            // adapter, so the tapped keyword is the one searched and saved again.
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //首先清空列表
                clearBookList();
                //隐藏搜索历史视图
                mSvSearchContainer.setVisibility(View.GONE);
                //赋值
                mEtSearch.setText(historyKeywords.get(position));
                //将光标移动到最后
                moveCursorToEnd();
                //关键词搜索
                sourceType = 1;
                searchType = 0;
                pageNumber = 1;
                //请求搜索
                presenter.loadBooks(buildSearchParams(historyKeywords.get(position), pageNumber));
                //添加到历史记录
                SearchHistoryCache.getInstance(context).saveSearchKeyword(mEtSearch.getText().toString().trim());
                //刷新历史
                loadHistory();
                return true;
            }
        });
    }

    /**
     * 构建搜索参数
     */
    private Map<String, Object> buildSearchParams(String name, int page) {
        // The presenter receives a map holding the search text under the key "keyword".
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", name);
        return params;
    }

    /**
     * 清空搜索列表
     */
    private void clearBookList() {
        // bookList may point at the list received in showBooks, so that list is cleared in place
        // before it goes back to the adapter; bookAdapter must already exist, which initListeners
        // ensures.
        if (bookList != null) {
            bookList.clear();
        }
        bookAdapter.setData(bookList);
    }

    /**
     * 搜索
     */
    private void doSearch() {
        //判断输入框是否为空，不为空就进行搜索
        if (!TextUtils.isEmpty(mEtSearch.getText())) {
            //外部输入搜索
            sourceType = 1;
            // Every typed search restarts at page 1 as a new keyword search.
            searchType = 0;
            pageNumber = 1;
            //隐藏搜索历史视图
            mSvSearchContainer.setVisibility(View.GONE);
            // The keyword is trimmed before it is sent and stored, so "abc " and "abc" search and
            // save the same.
            String keyword = mEtSearch.getText().toString().trim();
            //请求搜索
            presenter.loadBooks(buildSearchParams(keyword, pageNumber));
            //添加到历史记录
            SearchHistoryCache.getInstance(context).saveSearchKeyword(keyword);
            //刷新历史
            loadHistory();
        }
    }

    /**
     * 光标移动到最后
     */
    private void moveCursorToEnd() {
        if (!TextUtils.isEmpty(mEtSearch.getText())) {
            // The cursor goes to the trimmed length: for "abc " (4 chars) it lands at 3, before
            // the trailing space.
            mEtSearch.setSelection(mEtSearch.getText().toString().trim().length());
        }
    }
}
