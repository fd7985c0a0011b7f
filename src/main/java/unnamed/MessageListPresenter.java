/*
 * Loads a user's messages for a message list view. markMessageRead takes a numeric user id and
 * calls StudentApi.getUserMessages with it. The resulting list of BeanMessage, or null on failure,
 * goes to showMessages with a success flag and the server message, and the loading indicator stays
 * on until onFinish.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanMessage;

import java.util.List;

public class MessageListPresenter implements MessageListContract.MessageListContractPresenter {

    MessageListContract.MessageListContractView view;

    public MessageListPresenter(MessageListContract.MessageListContractView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void markMessageRead(long userId) {
        view.showLoading(true);
        // This call takes a long id instead of a parameter map.
        StudentApi.getInstance().getUserMessages(0,
                userId, new ResultCallback<List<BeanMessage>>() {
                    @Override
                    public void onSuccess(List<BeanMessage> data, HttpResult error) {
                        super.onSuccess(data, error);
                        view.showMessages(true, data, error.message);
                    }

                    @Override
                    public void onFailure(HttpResult error) {
                        super.onFailure(error);
                        view.showMessages(false, null, error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }
}
