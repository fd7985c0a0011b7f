/*
 * Loads a list of BeanDynamicSort items for a view. loadDynamicSorts turns the view's loading
 * indicator on, calls StudentApi.getChildrenDynamics with the caller's parameter map, and hands
 * the result (or null on failure) to showDynamicSorts with a success flag and the server message.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanDynamicSort;

import java.util.List;
import java.util.Map;

public class DynamicSortPresenter implements DynamicSortContract.DynamicSortContractPresenter {

    DynamicSortContract.DynamicSortContractView view;

    public DynamicSortPresenter(DynamicSortContract.DynamicSortContractView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadDynamicSorts(Map<String, Object> params) {
        // Turned on before the request so the indicator covers the whole call; onFinish below
        // turns it off.
        view.showLoading(true);
        StudentApi.getInstance().getChildrenDynamics(0,
                params, new ResultCallback<List<BeanDynamicSort>>() {
                    @Override
                    public void onSuccess(List<BeanDynamicSort> data, HttpResult error) {
                        super.onSuccess(data, error);
                        view.showDynamicSorts(true, data, error.message);
                    }

                    @Override
                    public void onFailure(HttpResult error) {
                        super.onFailure(error);
                        // On failure the view gets null for the list and must rely on the false
                        // flag.
                        view.showDynamicSorts(false, null, error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }
}
