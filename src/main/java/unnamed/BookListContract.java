/*
 * Pairs a presenter that loads a string list and books from a request map with a view that shows
 * each plus a loading state.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;

import java.util.List;
import java.util.Map;

public interface BookListContract {

    interface BookListPresenter extends BasePresenter {
        void loadStrings();
        void loadBooks(Map<String, Object> map);
    }

    interface BookListView extends BaseView<BookListPresenter> {
        void showStrings(boolean result, List<String> data, String message);
        void showBooks(boolean result, List<BeanBook> data, String message);
        void showLoading(boolean show);
    }
}
