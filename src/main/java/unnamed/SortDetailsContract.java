package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSortDetails;

import java.util.List;
import java.util.Map;

/**
 * The sub-categories of a category. Screen side View/Presenter, presenter side
 * SortDetailsViewContract/SortDetailsPresenterContract: one type per role.
 */
public interface SortDetailsContract {

    interface Presenter extends BasePresenter {
        void loadSortDetails(Map<String, Object> map);
    }

    interface SortDetailsPresenterContract extends Presenter {
    }

    interface SortDetailsViewContract extends BaseView<Presenter> {
        void setData(boolean result, List<BeanSortDetails> data, String message);
        void showLoading(boolean show);
    }

    interface View extends SortDetailsViewContract {
    }
}
