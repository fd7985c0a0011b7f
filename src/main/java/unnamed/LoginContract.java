/*
 * The presenter handles password login, sending a code to a phone, and verifying that phone with
 * the code. The view receives each result with a flag and a message. Login and verification
 * results also carry a user bean and a session id.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanUser;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanVerificationUser;

/**
 * Login by password or by a verification code. Screen side View2/Presenter, presenter side
 * LoginContractView/LoginContractPresenter: one type per role.
 */
public interface LoginContract {

    interface Presenter extends BasePresenter {
        void login(String account, String password);
        void sendCode(String phone);
        void verifyAccount(String phone, String code);
    }

    interface LoginContractPresenter extends Presenter {
    }

    interface LoginContractView extends BaseView<Presenter> {
        void onLoginResult(boolean result, BeanUser data, String message, String sessionId);
        void onVerificationResult(boolean result, BeanVerificationUser data, String message, String sessionId);
        void onVerificationCodeSent(boolean result, String message);
        void showMessage(String message);
        void showLoading(boolean show);
    }

    /**
     * Adds nothing to LoginContractView; it is the same role under a second name.
     */
    interface View2 extends LoginContractView {
    }
}
