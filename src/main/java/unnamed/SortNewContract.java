package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSortNew;

import java.util.List;

/**
 * All book categories. Screen side View/Presenter, presenter side
 * SortNewViewContract/SortNewPresenterContract: one type per role.
 */
public interface SortNewContract {

    interface Presenter extends BasePresenter {
        void loadSortNew();
    }

    interface SortNewPresenterContract extends Presenter {
    }

    interface SortNewViewContract extends BaseView<Presenter> {
        void setData(boolean result, List<BeanSortNew> data, String message);
        void showLoading(boolean show);
    }

    interface View extends SortNewViewContract {
    }
}
