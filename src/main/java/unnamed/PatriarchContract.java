package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanPatriarch;

import java.util.List;

/**
 * One pick-up person and the relationship names to choose from. Screen side View/Presenter,
 * presenter side PatriarchContractView/PatriarchContractPresenter: one type per role.
 */
public interface PatriarchContract {

    interface Presenter extends BasePresenter {
        void loadPatriarch(long parentId);
        void loadPatriarchNames();
    }

    interface PatriarchContractPresenter extends Presenter {
    }

    interface PatriarchContractView extends BaseView<Presenter> {
        void showPatriarch(boolean result, BeanPatriarch data, String message);
        void showStrings(boolean result, List<String> data, String message);
        void showLoading(boolean show);
    }

    interface View extends PatriarchContractView {
    }
}
