/*
 * Loads the list of votes on an item for a PraiseContractView. loadPraises sets the view's loading
 * state, sends the caller's params to getVoteDetail, returns the list of BeanPraise or null
 * through onPraisesLoaded, and clears the loading state in onFinish.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanPraise;

import java.util.List;
import java.util.Map;

public class PraisePresenter implements PraiseContract.PraiseContractPresenter {
    PraiseContract.PraiseContractView view;

    public PraisePresenter(PraiseContract.PraiseContractView view){
        this.view=view;
        // A null view would throw here. After the call, the view holds this presenter.
        this.view.setPresenter(PraisePresenter.this);
    }
    @Override
    public void loadPraises(Map<String, Object> params) {
        view.setLoading(true);
        // The params map is forwarded unchanged, so the caller chooses which item and which page
        // of votes are requested.
        StudentApi.getInstance().getVoteDetail(0, params, new ResultCallback<List<BeanPraise>>() {
            @Override
            public void onSuccess(List<BeanPraise> data, HttpResult result) {
                super.onSuccess(data, result);
                view.onPraisesLoaded(true,data,result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                // On failure the view receives null for the list and must check the flag before
                // using it.
                view.onPraisesLoaded(false,null,result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.setLoading(false);
            }
        });
    }
}
