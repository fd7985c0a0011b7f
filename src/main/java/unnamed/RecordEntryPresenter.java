package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanRecordEntry;

import java.util.List;
import java.util.Map;

/**
 * Presenter that loads entries and submits a change, each with its own loading cycle.
 */
public class RecordEntryPresenter implements RecordEntryContract.RecordEntryContractPresenter {
    RecordEntryContract.RecordEntryContractView view;

    public RecordEntryPresenter(RecordEntryContract.RecordEntryContractView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadEntries(Map<String, Object> params) {
        // Cleared in onFinish. If this overlaps saveEntry, the first request to finish hides the
        // indicator.
        view.showLoading(true);
        ApiClient.getInstance().getBookHistoryList(0,
                params, new ApiCallback<List<BeanRecordEntry>>() {
                    @Override
                    public void onSuccess(List<BeanRecordEntry> data, ApiError error) {
                        super.onSuccess(data, error);
                        view.showEntries(true, data, error.message);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        super.onFailure(error);
                        // On failure the list is null, not empty.
                        view.showEntries(false, null, error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });

    }

    @Override
    public void saveEntry(Map<String, Object> params) {
        view.showLoading(true);
        ApiClient.getInstance().deleteBookHistoryRecords(0,
                params, new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object data, ApiError error) {
                        super.onSuccess(data, error);
                        // The server message is shown on success as well.
                        view.showResult(true, error.message);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        super.onFailure(error);
                        view.showResult(false, error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }
}
