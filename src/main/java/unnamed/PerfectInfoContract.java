/*
 * The presenter submits the profile fields as a parameter map. The view gets the outcome as a
 * flag, a user bean and a message, and the loading state.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanUser;

import java.util.Map;

/**
 * Completing the child profile after the first login.
 */
public interface PerfectInfoContract {

    interface PerfectInfoPresenter extends BasePresenter {
        void submitInfo(Map<String, Object> map);
    }

    interface PerfectInfoView extends BaseView<PerfectInfoPresenter> {
        void showResult(boolean result, BeanUser data, String message);
        void showLoading(boolean show);
    }
}
