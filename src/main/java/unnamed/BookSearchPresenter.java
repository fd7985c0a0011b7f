/*
 * Runs a book search and shows the results on a BookSearchContractView. The view and presenter are
 * linked in the constructor. searchBooks shows the loading indicator, sends the caller's parameter
 * map to StudentApi.guessBooks, reports the result through showBookLikes and then hides the
 * indicator.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;

import java.util.List;
import java.util.Map;

public class BookSearchPresenter implements BookSearchContract.BookSearchContractPresenter {
    BookSearchContract.BookSearchContractView view;

    public BookSearchPresenter(BookSearchContract.BookSearchContractView view){
        this.view=view;
        // This registers the presenter with the view, which uses it to start searches. A null view
        // would throw here.
        this.view.setPresenter(BookSearchPresenter.this);
    }
    @Override
    public void searchBooks(Map<String, Object> params) {
        view.showBookLoading(true);
        // The params map is passed on as given, so the caller decides which search fields are
        // sent.
        StudentApi.getInstance().guessBooks(0, params, new ResultCallback<List<BeanBook>>() {
            @Override
            public void onSuccess(List<BeanBook> data, HttpResult result) {
                super.onSuccess(data, result);
                view.showBookLikes(true,data,result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                // A failed search reaches showBookLikes with null data and the server message, so
                // the view must not read the list when the flag is false.
                view.showBookLikes(false,null,result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showBookLoading(false);

            }
        });
    }
}
