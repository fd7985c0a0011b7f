/*
 * Pairs a presenter that loads and submits interactions from parameter maps with a view. The view
 * is told of praise and comment results as a success flag and a message, and of the loading state.
 */
package unnamed;

import java.util.Map;

/**
 * Praising and commenting on one dynamic.
 */
public interface InteractionContract {

    interface InteractionContractPresenter extends BasePresenter {
        void loadInteractions(Map<String, Object> map);
        void submitInteraction(Map<String, Object> map);
    }

    interface InteractionContractView extends BaseView<InteractionContractPresenter> {
        void onPraiseResult(boolean result, String message);
        void onCommentResult(boolean result, String message);
        void showLoading(boolean show);
    }
}
