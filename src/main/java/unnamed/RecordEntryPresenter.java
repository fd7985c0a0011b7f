/*
 * Manages a list of history entries for a view with two requests, each run with the view's loading
 * indicator on. loadEntries fetches a list of BeanRecordEntry via getBookHistoryList and shows it,
 * or null on failure. saveEntry sends its map to deleteBookHistoryRecords and reports only a
 * success flag and message through showResult. saveEntry does not reload the list, so a caller
 * that wants it refreshed has to call loadEntries again.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanRecordEntry;

import java.util.List;
import java.util.Map;

public class RecordEntryPresenter implements RecordEntryContract.RecordEntryPresenter {
    RecordEntryContract.RecordEntryView view;

    public RecordEntryPresenter(RecordEntryContract.RecordEntryView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadEntries(Map<String, Object> params) {
        view.showLoading(true);
        StudentApi.getInstance().getBookHistoryList(0,
                params, new ResultCallback<List<BeanRecordEntry>>() {
                    @Override
                    public void onSuccess(List<BeanRecordEntry> data, HttpResult error) {
                        super.onSuccess(data, error);
                        // The message from the HttpResult is passed even on success.
                        view.showEntries(true, data, error.message);
                    }

                    @Override
                    public void onFailure(HttpResult error) {
                        super.onFailure(error);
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
        // The map goes to deleteBookHistoryRecords; any returned data is ignored.
        StudentApi.getInstance().deleteBookHistoryRecords(0,
                params, new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object data, HttpResult error) {
                        super.onSuccess(data, error);
                        view.showResult(true, error.message);
                    }

                    @Override
                    public void onFailure(HttpResult error) {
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
