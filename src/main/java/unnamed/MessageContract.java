/*
 * Declares a message screen. The presenter marks a message read by id, and the view shows a list
 * of BeanMessage with a flag, message and loading state.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanMessage;

import java.util.List;

/**
 * 消息
 */
public interface MessageContract {

    interface MessagePresenter extends BasePresenter {
        void markMessageRead(long id);
    }

    interface MessageView extends BaseView<MessagePresenter> {
        void showMessages(boolean result, List<BeanMessage> data, String message);
        void showLoading(boolean show);
    }
}
