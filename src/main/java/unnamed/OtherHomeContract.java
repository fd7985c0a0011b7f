/*
 * Declares another user's home screen. The presenter loads the page and praises a dynamic or a
 * perception entry from request maps. The view receives the BeanOtherHome and a separate
 * flag-and-message result for each praise.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanOtherHome;

import java.util.Map;

public interface OtherHomeContract {

    interface OtherHomeContractPresenter extends BasePresenter {
        void loadOtherHome(Map<String, Object> map);
        void praiseDynamic(Map<String, Object> map);
        void praisePerception(Map<String, Object> map);
    }

    interface OtherHomeContractView extends BaseView<OtherHomeContractPresenter> {
        void showOtherHome(boolean result, BeanOtherHome data, String message);
        void showDynamicPraiseResult(boolean result,String message);
        void showPerceptionPraiseResult(boolean result,String message);
        void showLoading(boolean show);
    }
}
