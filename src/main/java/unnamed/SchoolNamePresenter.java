package unnamed;

import java.util.List;

/**
 * Presenter that loads a list of names and takes no parameters.
 */
public class SchoolNamePresenter implements SchoolNameContract.SchoolNameContractPresenter {
    SchoolNameContract.SchoolNameContractView view;

    public SchoolNamePresenter(SchoolNameContract.SchoolNameContractView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadNames() {
        // Turned off in onFinish whether the request succeeds or fails.
        view.showLoading(true);
        ApiClient.getInstance().getDynamicTags(0,
                new ApiCallback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> data, ApiError error) {
                        super.onSuccess(data, error);
                       view.showNames(true, data, error.message);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        super.onFailure(error);
                        // On failure the list is null, not empty.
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
