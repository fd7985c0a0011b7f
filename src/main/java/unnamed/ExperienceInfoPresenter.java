package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanExperence;

import java.util.Map;

/**
 * Presenter with a load returning one item and a save returning an Integer count.
 */
public class ExperienceInfoPresenter implements ExperienceInfoContract.ExperienceInfoContractPresenter {
    ExperienceInfoContract.ExperienceInfoContractView view;

    public ExperienceInfoPresenter(ExperienceInfoContract.ExperienceInfoContractView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadExperience(Map<String,Object> params){
        // Both methods set loading here and clear it in onFinish. If they overlap, the first to
        // finish hides the indicator.
        view.showLoading(true);
        ApiClient.getInstance().publishPerception(0,
                params, new ApiCallback<BeanExperence>() {
                    @Override
                    public void onSuccess(BeanExperence data, ApiError error) {
                        super.onSuccess(data, error);
                        view.showExperience(true, data, error.message);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        super.onFailure(error);
                        // On failure the item is null, and the message still reaches the view.
                        view.showExperience(false, null, error.message);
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
        ApiClient.getInstance().insertPoints(0,
                params, new ApiCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer data, ApiError error) {
                        super.onSuccess(data, error);
                        view.showExperienceCount(true, data, error.message);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        super.onFailure(error);
                        // The count is null on failure, so unboxing it in the view would throw.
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
