/*
 * Fetches a list of BeanExperence for a list view via StudentApi.getChildrenPerceptions. The
 * view's loading indicator stays on from the call until the callback's onFinish. It reports
 * success with the list, or failure with null, each with the server message.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanExperence;

import java.util.List;
import java.util.Map;

public class ExperienceListPresenter implements ExperienceListContract.ExperienceListContractPresenter {
    ExperienceListContract.ExperienceListContractView view;

    public ExperienceListPresenter(ExperienceListContract.ExperienceListContractView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadExperiences(Map<String, Object> params) {
        view.showLoading(true);
        StudentApi.getInstance().getChildrenPerceptions(0,
                params, new ResultCallback<List<BeanExperence>>() {
                    @Override
                    public void onSuccess(List<BeanExperence> data, HttpResult error) {
                        super.onSuccess(data, error);
                        // The message comes from the HttpResult even when the request succeeds.
                        view.showExperiences(true, data, error.message);
                    }

                    @Override
                    public void onFailure(HttpResult error) {
                        super.onFailure(error);
                        // On failure the view gets null in place of the list and must check the
                        // flag before using it.
                        view.showExperiences(false, null, error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }
}
