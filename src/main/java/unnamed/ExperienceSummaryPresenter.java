/*
 * Loads an experience history list for a view through StudentApi.getBookPerceptions. The request
 * is wrapped in showExperienceLoading(true) and showExperienceLoading(false). Either the list or
 * null goes to showExperienceHistory, with a success flag and the server message.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanExperence;

import java.util.List;
import java.util.Map;

public class ExperienceSummaryPresenter implements ExperienceHistoryContract.ExperienceHistoryPresenter {
    ExperienceHistoryContract.ExperienceHistoryView view;

    public ExperienceSummaryPresenter(ExperienceHistoryContract.ExperienceHistoryView view) {
        this.view = view;
        view.setPresenter(this);
    }


    @Override
    public void loadExperienceHistory(Map<String, Object> params) {
        // This view uses its own showExperienceLoading rather than a plain showLoading; the
        // matching call that hides it is in onFinish.
        view.showExperienceLoading(true);
        StudentApi.getInstance().getBookPerceptions(0,
                params, new ResultCallback<List<BeanExperence>>() {
                    @Override
                    public void onSuccess(List<BeanExperence> data, HttpResult error) {
                        super.onSuccess(data, error);
                        view.showExperienceHistory(true, data, error.message);
                    }

                    @Override
                    public void onFailure(HttpResult error) {
                        super.onFailure(error);
                        // A null list, together with the false flag, marks a failed request.
                        view.showExperienceHistory(false, null, error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showExperienceLoading(false);
                    }
                });
    }
}
