/*
 * Pairs a presenter that changes a password from old and new values with a view showing the result
 * and loading state.
 */
package unnamed;

public interface ChangePasswordContract {

    interface ChangePasswordPresenter extends BasePresenter {
        void changePassword(String oldPassword, String newPassword);
    }

    interface ChangePasswordView extends BaseView<ChangePasswordPresenter> {
        void showResult(boolean result, String message);
        void showLoading(boolean show);
    }
}
