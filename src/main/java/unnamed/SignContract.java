/*
 * Pairs a presenter that loads a sign record by id with a view showing the BeanSign and loading
 * state.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSign;

public interface SignContract {

    interface SignPresenter extends BasePresenter {
        void loadSign(long id);
    }

    interface SignView extends BaseView<SignPresenter> {
        void showSign(boolean result, BeanSign data, String message);
        void showLoading(boolean show);
    }
}
