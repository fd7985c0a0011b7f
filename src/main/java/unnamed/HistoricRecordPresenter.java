/*
 * Manages the reading history for a HistoricRecordContract.View with three requests: load, delete
 * one, and clear. Each turns the view's loading state on with setLoading(true), calls StudentApi,
 * reports the outcome through its own callback on the view, and resets the loading state in
 * onFinish. Only loading returns data: a BeanEntry that wraps the list of books. Delete and clear
 * report just a flag and the server message.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanEntry;

import java.util.List;
import java.util.Map;

public class HistoricRecordPresenter implements HistoricRecordContract.Presenter {
    HistoricRecordContract.View view;

    public HistoricRecordPresenter(HistoricRecordContract.View view){
        this.view=view;
        // This registers the presenter with the view, which uses it to start all three requests. A
        // null view would throw here.
        this.view.setPresenter(HistoricRecordPresenter.this);

    }
    @Override
    public void loadRecords(Map<String, Object> params) {
        view.setLoading(true);
        // The book list arrives wrapped in BeanEntry, so the view receives the wrapper and not a
        // bare list.
        StudentApi.getInstance().getBookHistory(0, params, new ResultCallback<BeanEntry<List<BeanBook>>>() {
            @Override
            public void onSuccess(BeanEntry<List<BeanBook>> data, HttpResult result) {
                super.onSuccess(data, result);
                view.onRecordsLoaded(true,data,result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                // On failure null is passed in place of the wrapper, so onRecordsLoaded must check
                // the flag before reading data.
                view.onRecordsLoaded(false,null,result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.setLoading(false);
            }
        });
    }

    @Override
    public void deleteRecord(long userId) {
        view.setLoading(true);
        // Only a userId is sent, and the response body is ignored. The view learns of success
        // through onRecordDeleted and must refresh its own list.
        StudentApi.getInstance().deleteBookHistory(0, userId, new ResultCallback() {
            @Override
            public void onSuccess(Object data, HttpResult result) {
                super.onSuccess(data, result);
                view.onRecordDeleted(true,result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                view.onRecordDeleted(false,result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.setLoading(false);
            }
        });
    }

    @Override
    public void clearRecords(long userId,int begin) {
        view.setLoading(true);
        // begin is sent to clearBookHistory alongside userId unchanged, with no range check here.
        StudentApi.getInstance().clearBookHistory(0, userId,begin, new ResultCallback() {
            @Override
            public void onSuccess(Object data, HttpResult result) {
                super.onSuccess(data, result);
                view.onRecordsCleared(true,result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                view.onRecordsCleared(false,result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // All three methods share one loading flag, and each resets it when its own
                // request finishes.
                view.setLoading(false);
            }
        });
    }
}
