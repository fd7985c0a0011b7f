/*
 * Fetches a student's personal information for a view. updatePersonalInfo sends the caller's map
 * to StudentApi.getStudentInfo. The returned BeanPersonalInformation, or null on failure, goes to
 * showPersonalInfo with a flag and the server message, and the loading indicator stays on from the
 * call until onFinish.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanPersonalInformation;

import java.util.Map;

public class PersonalInfoPresenter implements PersonalInfoContract.PersonalInfoPresenter {
    PersonalInfoContract.PersonalInfoView view;

    public PersonalInfoPresenter(PersonalInfoContract.PersonalInfoView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void updatePersonalInfo(Map<String, Object> params) {
        view.showLoading(true);
        StudentApi.getInstance().getStudentInfo(0,
                params, new ResultCallback<BeanPersonalInformation>() {
                    @Override
                    public void onSuccess(BeanPersonalInformation data, HttpResult error) {
                        super.onSuccess(data, error);
                        view.showPersonalInfo(true, data, error.message);
                    }

                    @Override
                    public void onFailure(HttpResult error) {
                        super.onFailure(error);
                        // null stands in for the info on failure, so the view must check the flag
                        // first.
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
