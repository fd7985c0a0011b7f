/*
 * Fills the points screen of an IntegralContractView with the user's family information and the
 * points data. loadIntegralFamily calls the same getUserFamilyInfo request as FamilyEntryPresenter
 * but reports through showFamilyInfo. loadIntegrals sends a parameter map to getCenterTag and
 * returns a BeanIntegralsContainer. Both share the view's loading indicator, set to true before
 * the request and false in onFinish.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanFamilyEntry;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanIntegralsContainer;

import java.util.Map;

public class IntegralPresenter implements IntegralContract.IntegralContractPresenter {
    IntegralContract.IntegralContractView view;

    public IntegralPresenter(IntegralContract.IntegralContractView view){
        this.view=view;
        // A null view would throw here. Otherwise the view now holds this presenter.
        this.view.setPresenter(IntegralPresenter.this);
    }

    @Override
    public void loadIntegralFamily(long userId) {
        view.showLoading(true);
        // userId is passed through unchanged, and the response is the same BeanFamilyEntry type
        // that FamilyEntryPresenter receives.
        StudentApi.getInstance().getUserFamilyInfo(0, userId, new ResultCallback<BeanFamilyEntry>() {
            @Override
            public void onSuccess(BeanFamilyEntry data, HttpResult result) {
                super.onSuccess(data, result);
                view.showFamilyInfo(true,data,result.message);

            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                // On failure showFamilyInfo is given null data, so the view must check the flag
                // first.
                view.showFamilyInfo(false,null,result.message);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showLoading(false);

            }
        });
    }

    @Override
    public void loadIntegrals(Map<String, Object> params) {
        view.showLoading(true);
        // The params map is forwarded as given, and the whole points payload arrives as one
        // BeanIntegralsContainer.
        StudentApi.getInstance().getCenterTag(0, params, new ResultCallback<BeanIntegralsContainer>() {
            @Override
            public void onSuccess(BeanIntegralsContainer data, HttpResult result) {
                super.onSuccess(data, result);
                view.showIntegrals(true,data,result.message);

            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                // A failed request passes null for the container, so showIntegrals must not read
                // it when the flag is false.
                view.showIntegrals(false,null,result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Because both methods use the same indicator, it is hidden when the request
                // finishes, whichever branch ran.
                view.showLoading(false);

            }
        });
    }
}
