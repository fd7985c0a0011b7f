/*
 * Declares a special topic detail screen. The presenter loads details, collects the topic and
 * praises a message from request maps. The view gets the BeanSpecialTopicDetails, a separate
 * flag-and-message result for the collect and praise actions, and the loading state.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSpecialTopicDetails;

import java.util.Map;

public interface SpecialTopicDetailsContract {

    interface SpecialTopicDetailsPresenter extends BasePresenter {
        void loadTopicDetails(Map<String, Object> map);
        void collectTopic(Map<String, Object> map);
        void praiseMessage(Map<String, Object> map);
    }

    interface SpecialTopicDetailsView extends BaseView<SpecialTopicDetailsPresenter> {
        void showTopicDetails(boolean result, BeanSpecialTopicDetails data, String message);
        void showCollectResult(boolean result, String message);
        void showPraiseResult(boolean result, String message);
        void showLoading(boolean show);
    }
}
