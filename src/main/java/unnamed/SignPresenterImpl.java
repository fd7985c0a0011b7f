/*
 * Fetches one child's sign-in state through StudentApi.getSignIn and passes it to the bound
 * SignView. The constructor registers the presenter with the view. loadSign turns loading on, and
 * the callback delivers the BeanSign and message, or null with false on failure. onFinish turns
 * loading off.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSign;

/**
 * Presenter for the sign-in screen: it signs the child in for today and shows the sign state.
 */
public class SignPresenterImpl implements SignContract.SignPresenter {
    SignContract.SignView view;

    public SignPresenterImpl(SignContract.SignView view) {
        this.view = view;
        this.view.setPresenter(SignPresenterImpl.this);
    }

    @Override
    public void loadSign(long childrenId) {
        view.showLoading(true);
        StudentApi.getInstance().getSignIn(0, childrenId, new ResultCallback<BeanSign>() {
            @Override
            public void onSuccess(BeanSign data, HttpResult result) {
                super.onSuccess(data, result);
                view.showSign(true, data, result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                // On failure the view receives null data, so showSign must not read the bean when
                // result is false.
                view.showSign(false, null, result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showLoading(false);
            }
        });
    }
}
