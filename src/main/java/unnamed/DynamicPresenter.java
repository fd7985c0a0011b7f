/*
 * Handles the dynamics feed for a DynamicContractView with two requests that share the view's
 * refreshing indicator. loadDynamics sends its params to voteDynamic and reports a like result
 * without data. loadDynamicList fetches the dynamics for the given params through
 * getChildrenDynamicTags and shows them. Each turns refreshing on before its request and off in
 * onFinish.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanDynamic;

import java.util.ArrayList;
import java.util.Map;

public class DynamicPresenter implements DynamicContract.DynamicContractPresenter {
    DynamicContract.DynamicContractView view;

    public DynamicPresenter(DynamicContract.DynamicContractView view){
        this.view=view;
        // A null view would throw here. After the call, the view holds this presenter.
        this.view.setPresenter(DynamicPresenter.this);
    }

    @Override
    public void loadDynamics(Map<String, Object> params) {
        view.showRefreshing(true);
        // The params go to voteDynamic, so this call casts a vote rather than fetching a list, and
        // onLikeResult receives only a flag and a message.
        StudentApi.getInstance().voteDynamic(0, params, new ResultCallback() {
            @Override
            public void onSuccess(Object data, HttpResult result) {
                super.onSuccess(data, result);
                view.onLikeResult(true,result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                view.onLikeResult(false,result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showRefreshing(false);

            }
        });
    }

    @Override
    public void loadDynamicList(Map<String, Object> params) {
        view.showRefreshing(true);
        // The callback is typed to ArrayList, so showDynamics receives an ArrayList and not just
        // any List.
        StudentApi.getInstance().getChildrenDynamicTags(0, params, new ResultCallback<ArrayList<BeanDynamic>>() {
            @Override
            public void onSuccess(ArrayList<BeanDynamic> data, HttpResult result) {
                super.onSuccess(data, result);
                view.showDynamics(true,data,result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                // When fetching fails, null is passed in place of the list, so the view must check
                // the flag first.
                view.showDynamics(false,null,result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both methods turn off the same refreshing indicator, so it is hidden when the
                // request finishes, whether it succeeded or failed.
                view.showRefreshing(false);

            }
        });
    }
}
