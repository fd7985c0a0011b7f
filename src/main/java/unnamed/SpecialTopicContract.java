/*
 * Pairs a presenter that loads special topics without arguments with a view showing a list of
 * BeanSpecialTopic, a flag, message and loading state.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSpecialTopic;

import java.util.List;

public interface SpecialTopicContract {

    interface SpecialTopicPresenter extends BasePresenter {
        void loadTopics();
    }

    interface SpecialTopicView extends BaseView<SpecialTopicPresenter> {
        void showTopics(boolean result, List<BeanSpecialTopic> data, String message);
        void showLoading(boolean show);
    }
}
