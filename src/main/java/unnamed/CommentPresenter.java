/*
 * Loads the comments on a dynamic and posts new replies, using a CommentContractView for display.
 * loadComments wraps queryDynamicComments in the view's refreshing indicator and returns the list
 * through showComments. submitComment sends the reply through publishDynamicComment and reports
 * only a success flag and message through onReplyResult. Both requests end by calling
 * showRefreshing(false) in onFinish.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanComment;

import java.util.List;
import java.util.Map;

public class CommentPresenter implements CommentContract.CommentContractPresenter {
    CommentContract.CommentContractView view;

    public CommentPresenter(CommentContract.CommentContractView view){
        this.view=view;
        // A null view would throw here. Otherwise the view now holds this presenter.
        this.view.setPresenter(CommentPresenter.this);
    }
    @Override
    public void loadComments(Map<String, Object> params) {
        // The refreshing indicator stays on until onFinish of this request runs.
        view.showRefreshing(true);
        StudentApi.getInstance().queryDynamicComments(0, params, new ResultCallback<List<BeanComment>>() {
            @Override
            public void onSuccess(List<BeanComment> data, HttpResult result) {
                super.onSuccess(data, result);
                view.showComments(true,data,result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                // When the query fails, null is passed in place of the list, so showComments must
                // check the success flag before reading data.
                view.showComments(false,null,result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showRefreshing(false);

            }
        });
    }
    @Override
    public void submitComment(Map<String, Object> params) {
        // Loading is not shown here, yet onFinish still sends showRefreshing(false).
        StudentApi.getInstance().publishDynamicComment(0, params, new ResultCallback() {
            @Override
            public void onSuccess(Object data, HttpResult result) {
                super.onSuccess(data, result);
                // Only the server message reaches the view, so the new comment is not handed back.
                // The view would need to reload the comments to show it.
                view.onReplyResult(true,result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                view.onReplyResult(false,result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showRefreshing(false);

            }
        });
    }

}
