/*
 * Declares an experience detail screen. The presenter loads and saves experiences from request
 * maps, and the view receives the loaded list, the save outcome and the loading state.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanExperence;

import java.util.List;
import java.util.Map;

public interface ExperienceDetailContract {

    interface ExperienceDetailContractPresenter extends BasePresenter {
        void loadExperience(Map<String, Object> map);
        void saveExperience(Map<String, Object> map);
    }

    interface ExperienceDetailContractView extends BaseView<ExperienceDetailContractPresenter> {
        void showExperiences(boolean result, List<BeanExperence> data, String message);
        void showSaveResult(boolean result,String message);
        void showLoading(boolean show);
    }
}
