package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanPraise;

import java.util.List;
import java.util.Map;

/**
 * Who praised a dynamic. Screen side View/Presenter, presenter side
 * PraiseContractView/PraiseContractPresenter: one type per role.
 */
public interface PraiseContract {

    interface Presenter extends BasePresenter {
        void loadPraises(Map<String, Object> map);
    }

    interface PraiseContractPresenter extends Presenter {
    }

    interface PraiseContractView extends BaseView<Presenter> {
        void onPraisesLoaded(boolean result, List<BeanPraise> data, String message);
        void setLoading(boolean loading);
    }

    interface View extends PraiseContractView {
    }
}
