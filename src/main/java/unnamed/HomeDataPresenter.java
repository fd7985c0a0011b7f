/*
 * Backs a view that shows a list of strings and a count. loadStrings takes no parameters and asks
 * StudentApi.getParentRelationships for the strings. searchStrings sends its map to insertPoints
 * and reports the returned Integer through showCount. Both keep the view's loading indicator on
 * while their request runs and pass null instead of data on failure.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class HomeDataPresenter implements StringListContract.StringListPresenter {

    StringListContract.StringListView view;

    public HomeDataPresenter(StringListContract.StringListView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadStrings() {
        view.showLoading(true);
        // This StudentApi call takes only the leading 0 and the callback, with no parameter map.
        StudentApi.getInstance().getParentRelationships(0,
                new ResultCallback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> data, HttpResult error) {
                        super.onSuccess(data, error);
                        view.showStrings(true, data, error.message);
                    }

                    @Override
                    public void onFailure(HttpResult error) {
                        super.onFailure(error);
                        view.showStrings(false, null, error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }

    @Override
    public void searchStrings(Map<String, Object> params) {
        view.showLoading(true);
        // The map goes to insertPoints. The Integer it returns, or null on failure, is passed to
        // showCount, so the view must check the flag before unboxing it.
        StudentApi.getInstance().insertPoints(0,
                params, new ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer data, HttpResult error) {
                        super.onSuccess(data, error);
                        view.showCount(true, data, error.message);
                    }

                    @Override
                    public void onFailure(HttpResult error) {
                        super.onFailure(error);
                        view.showCount(false, null, error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }
}
