package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanUser;

import java.util.Map;

/**
 * Presenter that sends the params map as-is and shows the returned user, or null on failure.
 */
public class UserInfoPresenter implements UserInfoContract.UserInfoContractPresenter {

    UserInfoContract.UserInfoContractView view;

    public UserInfoPresenter(UserInfoContract.UserInfoContractView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void updateUserInfo(Map<String, Object> params) {
        // The loading indicator set here is cleared in onFinish after either outcome.
        view.showLoading(true);
        ApiClient.getInstance().getChildren(0,
                params, new ApiCallback<BeanUser>() {
                    @Override
                    public void onSuccess(BeanUser data, ApiError error) {
                        super.onSuccess(data, error);
                        // The error object is read on success too, because it carries the server's
                        // message.
                        view.showUserInfo(true, data, error.message);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        super.onFailure(error);
                        view.showUserInfo(false, null, error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }
}
