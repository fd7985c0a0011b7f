/*
 * Pairs a presenter that loads the bulb list or saves a bulb from a parameter map with a view that
 * gets each outcome as a success flag, data and message, plus the loading state.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBulb;

import java.util.List;
import java.util.Map;

public interface BulbContract {

    interface BulbContractPresenter extends BasePresenter {
        void loadBulbs();
        void saveBulb(Map<String, Object> map);
    }

    interface BulbContractView extends BaseView<BulbContractPresenter> {
        void onBulbListLoaded(boolean result, List<BeanBulb> data, String message);
        void onBulbControlled(boolean result, BeanBulb data, String message);
        void showLoading(boolean show);
    }
}
