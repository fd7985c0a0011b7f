/*
 * The presenter only marks a user's messages as read. The view receives a message list with a
 * success flag and a message, and the loading state.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanMessage;

import java.util.List;

/**
 * 消息: the user's messages.
 */
public interface MessageListContract {

    interface MessageListContractPresenter extends BasePresenter {
        void markMessageRead(long userId);
    }

    interface MessageListContractView extends BaseView<MessageListContractPresenter> {
        void showMessages(boolean result, List<BeanMessage> data, String message);
        void showLoading(boolean show);
    }
}
