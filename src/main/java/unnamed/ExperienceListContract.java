/*
 * Declares an experience list screen. Its presenter takes a request map, and its view gets the
 * list of BeanExperence, a success flag, a message and the loading state.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanExperence;

import java.util.List;
import java.util.Map;

public interface ExperienceListContract {

    interface ExperienceListContractPresenter extends BasePresenter {
        void loadExperiences(Map<String, Object> map);
    }

    interface ExperienceListContractView extends BaseView<ExperienceListContractPresenter> {
        void showExperiences(boolean result, List<BeanExperence> data, String message);
        void showLoading(boolean show);
    }
}
