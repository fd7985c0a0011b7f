package unnamed;

/**
 * Retrieving a password: asking for a code for a phone number, then checking phone and code.
 * Screen side View/Presenter, presenter side TextContractView/TextContractPresenter: one type per
 * role.
 */
public interface TextContract {

    interface Presenter extends BasePresenter {
        void submitText(String phone);
        void submitTextPair(String phone, String code);
    }

    interface TextContractPresenter extends Presenter {
    }

    interface TextContractView extends BaseView<Presenter> {
        void showResult(boolean result, String message);
        void onCheckResult(boolean result, String message, String sessionId);
        void showLoading(boolean show);
    }

    interface View extends TextContractView {
    }
}
