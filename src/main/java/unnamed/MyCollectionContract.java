/*
 * Pairs a presenter that loads and deletes favourite books from parameter maps with a view. The
 * view gets the book list, the delete outcome and the loading state, with each result given as a
 * flag plus a message.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;

import java.util.List;
import java.util.Map;

public interface MyCollectionContract {

    interface Presenter extends BasePresenter {
        void loadCollections(Map<String, Object> map);
        void deleteCollections(Map<String, Object> map);
    }

    interface View2 extends BaseView<Presenter> {
        void showBooks(boolean result, List<BeanBook> data, String message);
        void onDeleteResult(boolean result, String message);
        void showLoading(boolean show);
    }
}
