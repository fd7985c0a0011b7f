package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanLeaveMessage;

import java.util.List;
import java.util.Map;

/**
 * The messages left on a topic and praising one. Screen side View/Presenter, presenter side
 * LeaveMessageContractView/LeaveMessageContractPresenter: one type per role.
 */
public interface LeaveMessageContract {

    interface Presenter extends BasePresenter {
        void loadLeaveMessages(Map<String, Object> map);
        void submitLeaveMessage(Map<String, Object> map);
    }

    interface LeaveMessageContractPresenter extends Presenter {
    }

    interface LeaveMessageContractView extends BaseView<Presenter> {
        void showMessages(boolean result, List<BeanLeaveMessage> data, String message);
        void showPraiseResult(boolean result, String message);
        void showLoading(boolean show);
    }

    interface View extends LeaveMessageContractView {
    }
}
