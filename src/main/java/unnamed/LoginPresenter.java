/*
 * Handles three login-screen requests through StudentApi, keeping the view's loading indicator on
 * while each one runs. login first checks locally that both fields are filled, and only then calls
 * StudentApi.login. verifyAccount checks a phone number and code with validateVerificationCode,
 * and sendCode asks for a code to be sent to a phone. Login and verification give the view the
 * returned bean, the server message and the session id from the HttpResult; sendCode gives only a
 * flag and the message.
 */
package unnamed;

import android.text.TextUtils;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanUser;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanVerificationUser;

/**
 * Presenter for the login screen. It sends each request through StudentApi and reports the outcome
 * to the view, which it holds for the whole request.
 */
public class LoginPresenter implements LoginContract.LoginContractPresenter {

    /**
     * Read by every callback and by validateInput, which shows its prompts through it.
     */
    private LoginContract.LoginContractView view;

    public LoginPresenter(LoginContract.LoginContractView view) {
        view.setPresenter(this);
        this.view = view;
    }


    @Override
    public void login(String account, String password) {
        // validateInput returns true when something is missing, so the request goes out only when
        // it returns false. With an empty account or password, no request is made and the loading
        // indicator is never shown.
        boolean res = validateInput(account, password);
        if (!res) {
            view.showLoading(true);
            StudentApi.getInstance().login(0,
                    account, password, new ResultCallback<BeanUser>() {
                        @Override
                        public void onSuccess(BeanUser data, HttpResult error) {
                            super.onSuccess(data, error);
                            // The session id is read from the HttpResult, not from the BeanUser.
                            // It is passed on failure too, next to a null user.
                            view.onLoginResult(true, data, error.message, error.sessionId);
                        }

                        @Override
                        public void onFailure(HttpResult error) {
                            super.onFailure(error);
                            view.onLoginResult(false, null, error.message, error.sessionId);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            view.showLoading(false);
                        }
                    });
        }
    }

    @Override
    public void verifyAccount(String phone, String code) {
        view.showLoading(true);
        StudentApi.getInstance().validateVerificationCode(0,
                phone, code, new ResultCallback<BeanVerificationUser>() {
                    @Override
                    public void onSuccess(BeanVerificationUser data, HttpResult error) {
                        super.onSuccess(data, error);
                        // Same shape as login: the verified user bean (or null on failure), plus
                        // the message and session id.
                        view.onVerificationResult(true, data, error.message, error.sessionId);
                    }

                    @Override
                    public void onFailure(HttpResult error) {
                        super.onFailure(error);
                        view.onVerificationResult(false, null, error.message, error.sessionId);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }

    @Override
    public void sendCode(String phone) {
        view.showLoading(true);
        // No data is expected back; only the flag and message reach onVerificationCodeSent.
        StudentApi.getInstance().sendVerificationCode(0,
                phone, new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object data, HttpResult error) {
                        super.onSuccess(data, error);
                        view.onVerificationCodeSent(true, error.message);
                    }

                    @Override
                    public void onFailure(HttpResult error) {
                        super.onFailure(error);
                        view.onVerificationCodeSent(false, error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }


    // Returns true when a field is missing (an error message has been shown)
    private boolean validateInput(String account, String password){

        // The account is checked first, so when both are empty only the username prompt appears:
        // account "" with password "" shows the account message and returns true.
        if (TextUtils.isEmpty(account)){
            view.showMessage("请输入用户名!");
            return true;
        }
        else if (TextUtils.isEmpty(password)){
            view.showMessage("请输入密码!");
            return true;
        }
        return false;

    }


}
