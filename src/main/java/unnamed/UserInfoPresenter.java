/*
 * Submits a user's details for a view. submitInfo passes the caller's map to
 * StudentApi.getChildren and keeps the loading indicator on until onFinish. The returned BeanUser,
 * or null on failure, goes to showResult with a success flag and the server message.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanUser;

import java.util.Map;

public class UserInfoPresenter implements PerfectInfoContract.PerfectInfoPresenter {

    PerfectInfoContract.PerfectInfoView view;

    public UserInfoPresenter(PerfectInfoContract.PerfectInfoView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void submitInfo(Map<String, Object> params) {
        view.showLoading(true);
        StudentApi.getInstance().getChildren(0,
                params, new ResultCallback<BeanUser>() {
                    @Override
                    public void onSuccess(BeanUser data, HttpResult error) {
                        super.onSuccess(data, error);
                        view.showResult(true, data, error.message);
                    }

                    @Override
                    public void onFailure(HttpResult error) {
                        super.onFailure(error);
                        // null replaces the user on failure, so the view must check the flag
                        // before reading it.
                        view.showResult(false, null, error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }
}
