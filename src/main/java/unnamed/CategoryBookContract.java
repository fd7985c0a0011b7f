package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;

import java.util.List;

/**
 * The books of one category. Screen side View/Presenter, presenter side
 * CategoryBookViewContract/CategoryBookPresenterContract: one type per role.
 */
public interface CategoryBookContract {

    interface Presenter extends BasePresenter {
        void loadCategoryBooks(long categoryId);
    }

    interface CategoryBookPresenterContract extends Presenter {
    }

    interface CategoryBookViewContract extends BaseView<Presenter> {
        void setData(boolean result, List<BeanBook> data, String message);
        void showLoading(boolean show);
    }

    interface View extends CategoryBookViewContract {
    }
}
