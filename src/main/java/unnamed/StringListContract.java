/*
 * Pairs a presenter that loads or searches strings with a view that shows the list, a separate
 * Integer count, and loading state.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface StringListContract {

    interface StringListPresenter extends BasePresenter {
        void loadStrings();
        void searchStrings(Map<String, Object> map);
    }

    interface StringListView extends BaseView<StringListPresenter> {
        void showStrings(boolean result, List<String> data, String message);
        void showCount(boolean result, Integer data, String message);
        void showLoading(boolean show);
    }
}
