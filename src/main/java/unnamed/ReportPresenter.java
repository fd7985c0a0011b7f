/*
 * Saves a student's profile changes through a UserInfoContract.View. saveInfo sets the loading
 * state, sends the parameter map to updateStudentInfo, reports the success flag and server message
 * through onSaveResult, and clears the loading state in onFinish.
 */
package unnamed;

import java.util.Map;

public class ReportPresenter implements UserInfoContract.Presenter {
    UserInfoContract.View view;

    public ReportPresenter(UserInfoContract.View view){
        this.view=view;
        // A null view would throw here. Otherwise the view now holds this presenter.
        this.view.setPresenter(ReportPresenter.this);
    }
    @Override
    public void saveInfo(Map<String,Object> params) {
        view.setLoading(true);
        // The params map goes to updateStudentInfo unchanged, and the response body is ignored.
        StudentApi.getInstance().updateStudentInfo(0, params, new ResultCallback() {
            @Override
            public void onSuccess(Object data, HttpResult result) {
                super.onSuccess(data, result);
                view.onSaveResult(true,result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                // Only the message is passed on failure, so the view must keep the user's unsaved
                // input itself.
                view.onSaveResult(false,result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.setLoading(false);
            }
        });
    }
}
