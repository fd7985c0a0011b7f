/*
 * Declares a screen that loads and saves a single experience. The view gets one BeanExperence
 * through showExperienceResult and a separate Integer through showExperienceCount.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanExperence;

import java.util.Map;

public interface ExperienceSaveContract {

    interface ExperienceSavePresenter extends BasePresenter {
         void loadExperience(Map<String, Object> map);
        void saveExperience(Map<String, Object> map);
    }

    interface ExperienceSaveView extends BaseView<ExperienceSavePresenter> {
        void showExperienceResult(boolean result, BeanExperence data, String message);
        void showExperienceCount(boolean result, Integer data, String message);
        void showLoading(boolean show);
    }
}
