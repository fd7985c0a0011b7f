/*
 * Runs the search screen's two requests through StudentApi with 0 as the first argument and
 * reports to the view passed in: loadStrings fetches the keyword list, and loadBooks sends the
 * search fields. Each request first shows loading, then calls showStrings or showBooks with true
 * and the data on success, or false and null on failure, and hides loading in onFinish.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;

import java.util.List;
import java.util.Map;

/**
 * Presenter for the search screen; it loads the hot search keywords and searches books by keyword.
 */
public class BookListPresenterImpl implements BookListContract.BookListPresenter {
    BookListContract.BookListView view;

    public BookListPresenterImpl(BookListContract.BookListView view) {
        this.view = view;
        // The presenter registers itself with the view while constructing, so the view can call it
        // as soon as this constructor returns.
        this.view.setPresenter(BookListPresenterImpl.this);
    }

    @Override
    public void loadStrings() {
        view.showLoading(true);
        StudentApi.getInstance().getSearchTags(0, new ResultCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> data, HttpResult result) {
                // The superclass handler runs before the view is told, so ResultCallback's own
                // handling is kept.
                super.onSuccess(data, result);
                view.showStrings(true, data, result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                view.showStrings(false, null, result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showLoading(false);
            }
        });
    }

    @Override
    public void loadBooks(Map<String, Object> params) {
        view.showLoading(true);
        StudentApi.getInstance().searchBooks(0, params, new ResultCallback<List<BeanBook>>() {
            @Override
            public void onSuccess(List<BeanBook> data, HttpResult result) {
                super.onSuccess(data, result);
                view.showBooks(true, data, result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                view.showBooks(false, null, result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showLoading(false);
            }
        });
    }
}
