package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanPersonalInformation;

import java.util.Map;

/**
 * Presenter that sends params unchanged and shows the returned personal information.
 */
public class PersonalInfoPresenter implements PersonalInfoContract.PersonalInfoContractPresenter {
    PersonalInfoContract.PersonalInfoContractView view;

    public PersonalInfoPresenter(PersonalInfoContract.PersonalInfoContractView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void updatePersonalInfo(Map<String, Object> params) {
        // Turned off in onFinish, which runs whether the request succeeds or fails.
        view.showLoading(true);
        ApiClient.getInstance().getStudentInfo(0,
                params, new ApiCallback<BeanPersonalInformation>() {
                    @Override
                    public void onSuccess(BeanPersonalInformation data, ApiError error) {
                        super.onSuccess(data, error);
                        view.showPersonalInfo(true, data, error.message);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        super.onFailure(error);
                        // On failure the data is null and only the message is useful.
                        view.showPersonalInfo(false, null, error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }
}
