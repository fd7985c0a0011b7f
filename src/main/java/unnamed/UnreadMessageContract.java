/*
 * Pairs a presenter that runs one argument-free action with a view that shows its outcome and a
 * loading state.
 */
package unnamed;

/**
 * 设置: logging out.
 */
public interface UnreadMessageContract {

    interface UnreadMessageContractPresenter extends BasePresenter {
        void performAction();
    }

    interface UnreadMessageContractView extends BaseView<UnreadMessageContractPresenter> {
        void showActionResult(boolean result, String message);
        void showLoading(boolean show);
    }
}
