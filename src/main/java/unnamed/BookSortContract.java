/*
 * Pairs a presenter that loads a book list from a map of request parameters with a view that
 * receives the books, a success flag, a message and the loading state.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;

import java.util.ArrayList;
import java.util.Map;

public interface BookSortContract {

    interface Presenter extends BasePresenter {
        void loadBookList(Map<String, Object> map);
    }

    interface SortBookViewContract extends BaseView<Presenter> {
        void onBookListLoaded(boolean result, ArrayList<BeanBook> data, String message);
        void onLoadingChanged(boolean loading);
    }
}
