package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanDynamic;

import java.util.ArrayList;
import java.util.Map;

/**
 * A child's growth dynamics and praising one of them. Screen side View/Presenter, presenter side
 * DynamicContractView/DynamicContractPresenter: one type per role.
 */
public interface DynamicContract {

    interface Presenter extends BasePresenter {
        void loadDynamics(Map<String, Object> map);
        void loadDynamicList(Map<String, Object> map);
    }

    interface DynamicContractPresenter extends Presenter {
    }

    interface DynamicContractView extends BaseView<Presenter> {
        void showDynamics(boolean result, ArrayList<BeanDynamic> data, String message);
        void onLikeResult(boolean result, String message);
        void showRefreshing(boolean show);
    }

    interface View extends DynamicContractView {
    }
}
