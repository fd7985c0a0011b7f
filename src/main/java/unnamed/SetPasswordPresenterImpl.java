/*
 * Sends a new password for a phone number through StudentApi.retrievePassword and reports the
 * outcome to the bound ChangePasswordView. The constructor hands itself to the view.
 * changePassword turns loading on, and the callback then passes true or false with the server's
 * message. Hiding the loading state is left to onFinish, so neither outcome hides it itself.
 */
package unnamed;

/**
 * Presenter for setting a new password after the phone has been verified.
 */
public class SetPasswordPresenterImpl implements ChangePasswordContract.ChangePasswordPresenter {
    ChangePasswordContract.ChangePasswordView view;

    public SetPasswordPresenterImpl(ChangePasswordContract.ChangePasswordView view) {
        this.view = view;
        this.view.setPresenter(SetPasswordPresenterImpl.this);
    }

    @Override
    public void changePassword(String phone, String newPassword) {
        view.showLoading(true);
        StudentApi.getInstance().retrievePassword(0, phone, newPassword, new ResultCallback() {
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
