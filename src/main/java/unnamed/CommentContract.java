package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanComment;

import java.util.List;
import java.util.Map;

/**
 * Comments on a dynamic: loading them and replying. Screen side View/Presenter, presenter side
 * CommentContractView/CommentContractPresenter: one type per role.
 */
public interface CommentContract {

    interface Presenter extends BasePresenter {
        void loadComments(Map<String, Object> map);
        void submitComment(Map<String, Object> map);
    }

    interface CommentContractPresenter extends Presenter {
    }

    interface CommentContractView extends BaseView<Presenter> {
        void showComments(boolean result, List<BeanComment> data, String message);
        void onReplyResult(boolean result, String message);
        void showRefreshing(boolean show);
    }

    interface View extends CommentContractView {
    }
}
