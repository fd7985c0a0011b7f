package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanLable;

import java.util.List;

/**
 * Interest tags: all of them, and saving the chosen ones. Screen side View/Presenter, presenter
 * side LabelContractView/LabelContractPresenter: one type per role.
 */
public interface LabelContract {

    interface Presenter extends BasePresenter {
        void loadLabels();
        void saveLabels(String userId, List<Integer> tagIds);
    }

    interface LabelContractPresenter extends Presenter {
    }

    interface LabelContractView extends BaseView<Presenter> {
        void showLabels(boolean result, List<BeanLable> data, String message);
        void showSaveResult(boolean result, String message);
        void showLoading(boolean show);
    }

    interface View extends LabelContractView {
    }
}
