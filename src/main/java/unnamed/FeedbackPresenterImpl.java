/*
 * Sends the fields passed to submitFeedback unchanged to StudentApi.updateStudentPassword, with 0
 * as the first argument, and reports to the view given to the constructor. The view sees
 * showLoading(true), then showResult with true or false and the server message, and
 * showLoading(false) from onFinish; the response body is not read.
 */
package unnamed;

import java.util.Map;

/**
 * Presenter for changing the password: it sends the old and the new password as given.
 */
public class FeedbackPresenterImpl implements FeedbackContract.FeedbackPresenter {
    FeedbackContract.FeedbackView view;

    public FeedbackPresenterImpl(FeedbackContract.FeedbackView view) {
        this.view = view;
        this.view.setPresenter(FeedbackPresenterImpl.this);
    }

    @Override
    public void submitFeedback(Map<String, Object> params) {
        view.showLoading(true);
        StudentApi.getInstance().updateStudentPassword(0, params, new ResultCallback() {
            @Override
            public void onSuccess(Object data, HttpResult result) {
                super.onSuccess(data, result);
                view.showResult(true, result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                view.showResult(false, result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showLoading(false);
            }
        });
    }
}
