/*
 * Sends votes and comments for a dynamic from an InteractionContractView. loadInteractions
 * forwards its params to voteDynamic without any loading state and reports through onPraiseResult.
 * submitInteraction posts a comment through publishDynamicComment, shows the loading indicator
 * around the request, and reports through onCommentResult. Neither returns data to the view, only
 * a success flag and the server message.
 */
package unnamed;

import java.util.Map;

public class InteractionPresenter implements InteractionContract.InteractionContractPresenter {
    InteractionContract.InteractionContractView view;

    public InteractionPresenter(InteractionContract.InteractionContractView view) {
        this.view=view;
        // The view keeps this presenter to trigger both actions. A null view would throw here.
        this.view.setPresenter(InteractionPresenter.this);
    }

    @Override
    public void loadInteractions(Map<String, Object> params) {
        // Despite the method name, this casts a vote, and the screen shows no loading state while
        // it runs.
        StudentApi.getInstance().voteDynamic(0, params, new ResultCallback() {
            @Override
            public void onSuccess(Object data, HttpResult result) {
                super.onSuccess(data, result);
                view.onPraiseResult(true,result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                view.onPraiseResult(false,result.message);
            }

            @Override
            public void onFinish() {
                // Nothing was shown when the vote started, so onFinish has no indicator to hide.
                super.onFinish();
            }
        });
    }

    @Override
    public void submitInteraction(Map<String, Object> params) {
        view.showLoading(true);
        // This is the same publishDynamicComment request that CommentPresenter uses, but here it
        // is wrapped in showLoading.
        StudentApi.getInstance().publishDynamicComment(0, params, new ResultCallback() {
            @Override
            public void onSuccess(Object data, HttpResult result) {
                super.onSuccess(data, result);
                view.onCommentResult(true,result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                // Only the flag and message reach the view, so the posted comment itself is not
                // returned.
                view.onCommentResult(false,result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showLoading(false);
            }
        });
    }
}
