/*
 * Declares a personal information screen. Its presenter updates the info from a request map, and
 * its view shows the resulting BeanPersonalInformation, a message and the loading state.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanPersonalInformation;

import java.util.Map;

public interface PersonalInfoContract {

    interface PersonalInfoPresenter extends BasePresenter {
        void updatePersonalInfo(Map<String, Object> map);
    }

    interface PersonalInfoView extends BaseView<PersonalInfoPresenter> {
        void showPersonalInfo(boolean result, BeanPersonalInformation data, String message);
        void showLoading(boolean show);
    }
}
