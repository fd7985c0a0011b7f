/*
 * Declares a screen that loads dynamic sort entries from a request map. The view shows them as a
 * list of BeanDynamicSort with a success flag, message and loading state.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanDynamicSort;

import java.util.List;
import java.util.Map;

public interface DynamicSortContract {

    interface DynamicSortContractPresenter extends BasePresenter {
        void loadDynamicSorts(Map<String, Object> map);
    }

    interface DynamicSortContractView extends BaseView<DynamicSortContractPresenter> {
        void showDynamicSorts(boolean result, List<BeanDynamicSort> data, String message);
        void showLoading(boolean show);
    }
}
