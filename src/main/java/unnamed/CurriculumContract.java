package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanCurriculm;

import java.util.List;

/**
 * The recommended book lists of a child. Screen side View/Presenter, presenter side
 * CurriculumContractView/CurriculumContractPresenter: one type per role.
 */
public interface CurriculumContract {

    interface Presenter extends BasePresenter {
        void loadCurriculum(long childrenId);
    }

    interface CurriculumContractPresenter extends Presenter {
    }

    interface CurriculumContractView extends BaseView<Presenter> {
        void showCurriculms(boolean result, List<BeanCurriculm> data, String message);
        void showLoading4(boolean show);
    }

    interface View extends CurriculumContractView {
    }
}
