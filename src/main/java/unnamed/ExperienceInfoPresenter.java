/*
 * Drives an experience view with two independent requests, and both keep the view's loading
 * indicator on while they run. loadExperience sends the map to publishPerception and passes back
 * the BeanExperence it returns. saveExperience sends the map to insertPoints and passes back an
 * Integer through showExperienceCount. On failure each method passes null in place of the data,
 * together with the server message.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanExperence;

import java.util.Map;

public class ExperienceInfoPresenter implements ExperienceSaveContract.ExperienceSavePresenter {
    /**
     * Read by the callbacks of both requests; set once in the constructor.
     */
    ExperienceSaveContract.ExperienceSaveView view;

    public ExperienceInfoPresenter(ExperienceSaveContract.ExperienceSaveView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadExperience(Map<String,Object> params){
        view.showLoading(true);
        // The publishPerception result arrives as a single BeanExperence, not a list.
        StudentApi.getInstance().publishPerception(0,
                params, new ResultCallback<BeanExperence>() {
                    @Override
                    public void onSuccess(BeanExperence data, HttpResult error) {
                        super.onSuccess(data, error);
                        view.showExperienceResult(true, data, error.message);
                    }

                    @Override
                    public void onFailure(HttpResult error) {
                        super.onFailure(error);
                        view.showExperienceResult(false, null, error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }

    @Override
    public void saveExperience(Map<String,Object> params){
        view.showLoading(true);
        // insertPoints answers with an Integer; on failure the view gets null, so
        // showExperienceCount must not unbox it when the flag is false.
        StudentApi.getInstance().insertPoints(0,
                params, new ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer data, HttpResult error) {
                        super.onSuccess(data, error);
                        view.showExperienceCount(true, data, error.message);
                    }

                    @Override
                    public void onFailure(HttpResult error) {
                        super.onFailure(error);
                        view.showExperienceCount(false, null, error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });

    }
}
