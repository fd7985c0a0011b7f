/*
 * Loads the parent information for a PatriarchContractView. loadPatriarchNames fetches the allowed
 * parent relationship names as plain strings. loadPatriarch fetches one student's parent record as
 * a BeanPatriarch. Each turns the loading indicator on, calls StudentApi, returns the data or null
 * with the server message, and turns the indicator off in onFinish.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanPatriarch;

import java.util.List;

public class PatriarchPresenter implements PatriarchContract.PatriarchContractPresenter {
    PatriarchContract.PatriarchContractView view;

    public PatriarchPresenter(PatriarchContract.PatriarchContractView view){
        this.view=view;
        // A null view would throw here. Otherwise the view now holds this presenter.
        this.view.setPresenter(PatriarchPresenter.this);
    }
    @Override
    public void loadPatriarchNames() {
        view.showLoading(true);
        // The relationship names arrive as a List of String, so showStrings gets them as raw text
        // with no ids.
        StudentApi.getInstance().getParentRelationships(0, new ResultCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> data, HttpResult result) {
                super.onSuccess(data, result);
                view.showStrings(true,data,result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                // A failed request passes null in place of the list, so the view must check the
                // flag first.
                view.showStrings(false,null,result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showLoading(false);
            }
        });
    }

    @Override
    public void loadPatriarch( long studentId) {
        view.showLoading(true);
        // studentId is passed through unchanged, and the response is a single BeanPatriarch.
        StudentApi.getInstance().getParentInfo(0, studentId, new ResultCallback<BeanPatriarch>() {
            @Override
            public void onSuccess(BeanPatriarch data, HttpResult result) {
                super.onSuccess(data, result);
                view.showPatriarch(true,data,result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                // On failure showPatriarch is given null data, so the view must not read it when
                // the flag is false.
                view.showPatriarch(false,null,result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showLoading(false);
            }
        });
    }
}
