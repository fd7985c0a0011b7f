package com.selnerex.yuerushui_stu.mvp.ui.fragment.bookdetails;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teldero.framework.frame.BaseFragment;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;
import com.selnerex.yuerushui_stu.mvp.ui.adapter.AdapterBookLike;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BookSearchContract;
import unnamed.BookSearchPresenter;
import unnamed.CommonUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserHolder;

public class FragmentBookDetais extends BaseFragment implements BookSearchContract.BookSearchViewContract {

    Unbinder unbinder;
    @BindView(R.id.tv_bookProfile)
    TextView mTvBookProfile;
    @BindView(R.id.tv_master_guide_num)
    TextView mTvMasterGuideNum;
    @BindView(R.id.tv_toLook)
    TextView mTvToLook;
    @BindView(R.id.tv_change_anothor)
    TextView mTvChangeAnothor;
    @BindView(R.id.recyclerView_book_like)
    RecyclerView mRecyclerViewBookLike;

    private AdapterBookLike bookLikeAdapter;
    @BindView(R.id.tv_copyright_bookPress)
    TextView mTvCopyrightBookPress;
    @BindView(R.id.tv_copyright_bookIsbn)
    TextView mTvCopyrightBookIsbn;
    @BindView(R.id.tv_copyright_bookPubDate)
    TextView mTvCopyrightBookPubDate;

    BookSearchContract.BookSearchPresenterContract presenter;

    private long bookId = -1;
    private List<BeanBook> books;

    /**
     * Index of the next group of four to show; it goes up by one per rotation and drops to 0 when
     * the list has no full group left at that index.
     */
    int pageIndex = 0;

    @Override
    protected void initView(View rootView) {

        unbinder = ButterKnife.bind(this, rootView);

        // Unregistered in onDestroyView, as each new view registers again here.
        EventBus.getDefault().register(this);
        initBookLikeList();
        // Stays -1 when the activity was started without a bookId extra.
        bookId = getActivity().getIntent().getLongExtra("bookId", -1);

        // Not kept from this line; the presenter field is set through setPresenter and must be set
        // before loadBookLikes runs.
        new BookSearchPresenter(this);

        loadBookLikes();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_toLook, R.id.tv_change_anothor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toLook:
                showToast("立即查看");
                break;
            case R.id.tv_change_anothor:
                rotateBookLikes();
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread, so the text views can be changed directly; a null book changes
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BeanBook book) {
        if (book != null) {
            // Empty or null values leave just the label, so text from an earlier event is still
            // replaced.
            mTvBookProfile.setText("简介:" + (TextUtils.isEmpty(book.getBookOutline()) ? "" : book.getBookOutline()));
            mTvCopyrightBookPress.setText("出版社:" + (TextUtils.isEmpty(book.getBookPress()) ? "" : book.getBookPress()));
            mTvCopyrightBookIsbn.setText("ISBN:" + (TextUtils.isEmpty(book.getBookIsbn()) ? "" : book.getBookIsbn()));
            // A publication date of 0 counts as unset and shows only the label.
            mTvCopyrightBookPubDate.setText("出版日期:" + (book.getBookPubDate() == 0 ? "" : CommonUtils.formatDate(book.getBookPubDate(), "yyyy-MM-dd")));
        }
    }


    private void initBookLikeList() {
        books = new ArrayList<>();
        bookLikeAdapter = new AdapterBookLike(context, books, R.layout.item_book);
        // Four columns match the four books that rotateBookLikes shows per group.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerViewBookLike.setLayoutManager(layoutManager);
        mRecyclerViewBookLike.setAdapter(bookLikeAdapter);
        // Scrolling is left to the enclosing layout, and fixed size keeps the grid from
        // remeasuring when its items change.
        mRecyclerViewBookLike.setNestedScrollingEnabled(false);
        mRecyclerViewBookLike.setHasFixedSize(true);
    }


    private Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>();
        // childrenId is sent only when a user is held; otherwise the search runs without it.
        if (UserHolder.user != null) {
            params.put("childrenId", UserHolder.user.getChildrenId());
        }
        params.put("page", 1);
        // 16 books give four groups of four for the rotation.
        params.put("limit", 16);
        return params;
    }


    private void loadBookLikes() {
        presenter.searchBooks(buildParams());
    }

    // shows the next group of four books, starting over when the list runs out
    private void rotateBookLikes() {
        // Trace with 10 books: pageIndex 0 shows 0 to 3, pageIndex 1 shows 4 to 7, and pageIndex 2
        // would need 12, so it resets and shows 0 to 3 again. Four or fewer books are shown whole.
        if (books != null && books.size() > 4) {
            if (books.size() < pageIndex * 4 + 4) {
                pageIndex = 0;
            }
            List<BeanBook> loadBooks = new ArrayList<>();
            loadBooks.add(books.get(0 + pageIndex * 4));
            loadBooks.add(books.get(1 + pageIndex * 4));
            loadBooks.add(books.get(2 + pageIndex * 4));
            loadBooks.add(books.get(3 + pageIndex * 4));
            bookLikeAdapter.setData(loadBooks);
            pageIndex++;
        } else {
            bookLikeAdapter.setData(books);
        }

    }

    @Override
    public void showBookLoading(boolean loading) {
        showLoading(loading);
    }

    @Override
    public void showBookLikes(boolean succeed, List<BeanBook> books, String msg) {
        if (succeed) {
            if (books != null) {
                // The new list replaces the old one but pageIndex is kept, so the first group
                // shown is the one at the current index, or group 0 if the list is too short for
                // it.
                this.books = books;
                rotateBookLikes();
            }
        } else {
            showToast(msg);
        }
    }

    @Override
    public void setPresenter(BookSearchContract.BookSearchPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_details;
    }


}
