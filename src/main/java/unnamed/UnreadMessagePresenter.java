/*
 * Runs a single request with no parameters for a view. performAction calls StudentApi.logout and
 * shows the loading indicator until onFinish. It reports the outcome to showActionResult as a flag
 * and the server message, ignoring any returned data.
 */
package unnamed;

public class UnreadMessagePresenter implements UnreadMessageContract.UnreadMessageContractPresenter {
    UnreadMessageContract.UnreadMessageContractView view;

    public UnreadMessagePresenter(UnreadMessageContract.UnreadMessageContractView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void performAction() {
        view.showLoading(true);
        // Only the leading 0 and the callback are passed; no parameter map is needed.
        StudentApi.getInstance().logout(0,
                new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object data, HttpResult error) {
                        super.onSuccess(data, error);
                        view.showActionResult(true, error.message);
                    }

                    @Override
                    public void onFailure(HttpResult error) {
                        super.onFailure(error);
                        view.showActionResult(false, error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }
}
