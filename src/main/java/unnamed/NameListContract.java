/*
 * Pairs a presenter that loads names with a view showing them as strings plus a loading state.
 */
package unnamed;

import java.util.List;

public interface NameListContract {

    interface IPresenter extends BasePresenter {
        void loadNames();
    }

    interface IView extends BaseView<IPresenter> {
        void showNames(boolean result, List<String> data, String message);
        void showLoading(boolean show);
    }
}
