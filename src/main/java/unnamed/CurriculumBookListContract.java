package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;

import java.util.List;

/**
 * The books of one curriculum book list, for the current child.
 */
public interface CurriculumBookListContract {

    interface Presenter extends BasePresenter {
        void loadBookList(long bookListId, long childrenId);
    }

    interface View2 extends BaseView<Presenter> {
        void showBooks(boolean result, List<BeanBook> data, String message);
        void showLoading(boolean show);
    }
}
