package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanFamilyEntry;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanIntegralsContainer;

import java.util.Map;

/**
 * The My tab: points summary and family info. Screen side View/Presenter, presenter side
 * IntegralContractView/IntegralContractPresenter: one type per role.
 */
public interface IntegralContract {

    interface Presenter extends BasePresenter {
        void loadIntegrals(Map<String, Object> map);
        void loadIntegralFamily(long userId);
    }

    interface IntegralContractPresenter extends Presenter {
    }

    interface IntegralContractView extends BaseView<Presenter> {
        void showIntegrals(boolean result, BeanIntegralsContainer data, String message);
        void showFamilyInfo(boolean result, BeanFamilyEntry data, String message);
        void showLoading(boolean show);
    }

    interface View extends IntegralContractView {
    }
}
