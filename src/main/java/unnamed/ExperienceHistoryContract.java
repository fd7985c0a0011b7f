/*
 * Declares an experience history screen that loads a list of BeanExperence from a request map. Its
 * loading hook is named showExperienceLoading rather than showLoading.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanExperence;

import java.util.List;
import java.util.Map;

public interface ExperienceHistoryContract {

    interface ExperienceHistoryPresenter extends BasePresenter {
        void loadExperienceHistory(Map<String, Object> map);
    }

    interface ExperienceHistoryView extends BaseView<ExperienceHistoryPresenter> {
        void showExperienceHistory(boolean result, List<BeanExperence> data, String message);
        void showExperienceLoading(boolean show);
    }
}
