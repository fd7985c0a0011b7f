/*
 * Pairs a presenter that submits feedback as a request map with a view showing the outcome and
 * loading state.
 */
package unnamed;

import java.util.Map;

public interface FeedbackContract {

    interface FeedbackPresenter extends BasePresenter {
        void submitFeedback(Map<String, Object> map);
    }

    interface FeedbackView extends BaseView<FeedbackPresenter> {
        void showResult(boolean result, String message);
        void showLoading(boolean show);
    }
}
