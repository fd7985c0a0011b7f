package unnamed;

import java.util.Map;

/**
 * Presenter that submits params and reports only a success flag and a message.
 */
public class SignRecordPresenter implements SignRecordContract.SignRecordContractPresenter {
    SignRecordContract.SignRecordContractView view;

    public SignRecordPresenter(SignRecordContract.SignRecordContractView view) {
        this.view = view;
        view.setPresenter(this);
    }


    @Override
    public void submitRequest(Map<String, Object> params) {
        // Turned off in onFinish, which runs on both outcomes.
        view.showLoading(true);
        ApiClient.getInstance().updateStudentIntroduce(0,
                params, new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object data, ApiError error) {
                        super.onSuccess(data, error);
                        // The server message reaches the view on success too.
                        view.showResult(true, error.message);
                    }

                    @Override
                    public void onFailure(ApiError error) {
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
