/*
 * Pairs a presenter that submits one request map with a view that shows only a success flag,
 * message and loading state.
 */
package unnamed;

import java.util.Map;

public interface SimpleResultContract {

    interface SimpleResultPresenter extends BasePresenter {
        void submitRequest(Map<String, Object> map);
    }

    interface SimpleResultView extends BaseView<SimpleResultPresenter> {
        void showResult(boolean result, String message);
        void showLoading(boolean show);
    }
}
