package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;

import java.util.List;
import java.util.Map;

/**
 * Books liked by readers of the same book. The screen names the roles BookSearchViewContract and
 * BookSearchPresenterContract, the presenter BookSearchContractView and BookSearchContractPresenter:
 * one type per role under both names.
 */
public interface BookSearchContract {

    interface BookSearchPresenterContract extends BasePresenter {
        void searchBooks(Map<String, Object> map);
    }

    interface BookSearchContractPresenter extends BookSearchPresenterContract {
    }

    interface BookSearchContractView extends BaseView<BookSearchPresenterContract> {
        void showBookLikes(boolean result, List<BeanBook> data, String message);
        void showBookLoading(boolean show);
    }

    interface BookSearchViewContract extends BookSearchContractView {
    }
}
