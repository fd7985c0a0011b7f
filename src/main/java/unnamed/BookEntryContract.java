/*
 * Loads book entries from a map of query fields; the view receives the books inside a BeanEntry
 * wrapper with a success flag and message, and showBookLoading toggles its indicator.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanEntry;

import java.util.List;
import java.util.Map;

public interface BookEntryContract {

    interface BookEntryPresenterContract extends BasePresenter {
        void loadBookEntries(Map<String, Object> map);
    }

    interface BookEntryViewContract extends BaseView<BookEntryPresenterContract> {
        void showBookEntries(boolean result, BeanEntry<List<BeanBook>> data, String message);
        void showBookLoading(boolean show);
    }
}
