/*
 * Submits one request for a simple result view. submitRequest passes the caller's map to
 * StudentApi.updateStudentIntroduce and keeps the loading indicator on until onFinish. It reports
 * only a success flag and the server message through showResult; any response data is ignored.
 */
package unnamed;

import java.util.Map;

public class SignRecordPresenter implements SimpleResultContract.SimpleResultPresenter {
    SimpleResultContract.SimpleResultView view;

    public SignRecordPresenter(SimpleResultContract.SimpleResultView view) {
        this.view = view;
        view.setPresenter(this);
    }


    @Override
    public void submitRequest(Map<String, Object> params) {
        view.showLoading(true);
        StudentApi.getInstance().updateStudentIntroduce(0,
                params, new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object data, HttpResult error) {
                        super.onSuccess(data, error);
                        // The message is read from the HttpResult even when the request succeeds.
                        view.showResult(true, error.message);
                    }

                    @Override
                    public void onFailure(HttpResult error) {
                        super.onFailure(error);
                        view.showResult(false, error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }
}
