/*
 * Pairs a presenter that runs one action with a view that shows its result and loading state.
 */
package unnamed;

public interface ActionContract {

    interface ActionPresenter extends BasePresenter {
        void performAction();
    }

    interface ActionView extends BaseView<ActionPresenter> {
        void showActionResult(boolean result, String message);
        void showLoading(boolean show);
    }
}
