/*
 * Loads a user's family entry and submits family entry data that earns points, both shown on a
 * FamilyEntryContractView. Each method turns the loading indicator on, calls StudentApi, returns
 * the result or null with the server message, and turns the indicator off in onFinish. The submit
 * path returns an Integer point value through showIntegral.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanFamilyEntry;

import java.util.Map;

public class FamilyEntryPresenter implements FamilyEntryContract.FamilyEntryContractPresenter {
    FamilyEntryContract.FamilyEntryContractView view;

    public FamilyEntryPresenter(FamilyEntryContract.FamilyEntryContractView view){
        this.view=view;
        // The view keeps this presenter so it can call both methods. A null view would throw here.
        this.view.setPresenter(FamilyEntryPresenter.this);
    }
    @Override
    public void loadFamilyEntry(long userId) {
        view.showLoading(true);
        // userId is sent as given to getUserFamilyInfo, which IntegralPresenter also calls with a
        // different view method.
        StudentApi.getInstance().getUserFamilyInfo(0, userId, new ResultCallback<BeanFamilyEntry>() {
            @Override
            public void onSuccess(BeanFamilyEntry data, HttpResult result) {
                super.onSuccess(data, result);
                view.showFamilyEntry(true,data,result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                // On failure the view is given null for the entry and must check the flag before
                // using it.
                view.showFamilyEntry(false,null,result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showLoading(false);
            }
        });
    }

    @Override
    public void submitFamilyEntry(Map<String, Object> params) {
        view.showLoading(true);
        // The params go to insertPoints, and the response body is read as an Integer, so success
        // gives the view a number, not an entry.
        StudentApi.getInstance().insertPoints(0, params, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer data, HttpResult result) {
                super.onSuccess(data, result);
                view.showIntegral(true,data,result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                // The failure path passes a null Integer, so if showIntegral takes a primitive int
                // this would throw while unboxing.
                view.showIntegral(false,null,result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showLoading(false);
            }
        });
    }
}
