/*
 * Loads a list of names for a view. loadNames calls StudentApi.getDynamicTags with no parameter
 * map and keeps the loading indicator on until onFinish. The list of strings, or null on failure,
 * goes to showNames with a success flag and the server message.
 */
package unnamed;

import java.util.List;

public class SchoolNamePresenter implements NameListContract.IPresenter {
    NameListContract.IView view;

    public SchoolNamePresenter(NameListContract.IView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadNames() {
        view.showLoading(true);
        StudentApi.getInstance().getDynamicTags(0,
                new ResultCallback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> data, HttpResult error) {
                        super.onSuccess(data, error);
                       view.showNames(true, data, error.message);
                    }

                    @Override
                    public void onFailure(HttpResult error) {
                        super.onFailure(error);
                        // null replaces the list on failure.
                        view.showNames(false, null, error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }
}
