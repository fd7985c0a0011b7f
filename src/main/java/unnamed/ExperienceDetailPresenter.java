/*
 * Serves an experience detail view with two requests through StudentApi. loadExperience fetches a
 * list of BeanExperence via getChildrenPerceptionList and shows a loading indicator around it.
 * saveExperience posts the map to votePerception and reports only a success flag and message,
 * without touching the indicator. Both methods pass on the server message from the HttpResult
 * given to the callback.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanExperence;

import java.util.List;
import java.util.Map;

public class ExperienceDetailPresenter implements ExperienceDetailContract.ExperienceDetailContractPresenter {
    ExperienceDetailContract.ExperienceDetailContractView view;

    public ExperienceDetailPresenter(ExperienceDetailContract.ExperienceDetailContractView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadExperience(Map<String, Object> params) {
        view.showLoading(true);
        StudentApi.getInstance().getChildrenPerceptionList(0,
                params, new ResultCallback<List<BeanExperence>>() {
                    @Override
                    public void onSuccess(List<BeanExperence> data, HttpResult error) {
                        super.onSuccess(data, error);
                        view.showExperiences(true, data, error.message);
                    }

                    @Override
                    public void onFailure(HttpResult error) {
                        super.onFailure(error);
                        // Failure passes null for the list, so showExperiences must handle a null
                        // list when the flag is false.
                        view.showExperiences(false, null, error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }

    @Override
    public void saveExperience(Map<String, Object> params) {
        // Response data is dropped; only the flag and message reach showSaveResult, and no loading
        // indicator is shown for this request.
        StudentApi.getInstance().votePerception(0,
                params, new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object data, HttpResult error) {
                        super.onSuccess(data, error);
                        view.showSaveResult(true, error.message);
                    }

                    @Override
                    public void onFailure(HttpResult error) {
                        super.onFailure(error);
                        view.showSaveResult(false, error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }
}
