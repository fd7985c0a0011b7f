/*
 * Pairs a presenter that loads a public benefit record from a request map with a view showing the
 * BeanPublicBenefitRecord, a flag, message and loading state.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanPublicBenefitRecord;

import java.util.Map;

public interface PublicBenefitContract {

    interface IPresenter extends BasePresenter {
        void loadBenefitRecord(Map<String, Object> map);
    }

    interface IView extends BaseView<IPresenter> {
        void showBenefitRecord(boolean result, BeanPublicBenefitRecord data, String message);
        void showLoading(boolean show);
    }
}
