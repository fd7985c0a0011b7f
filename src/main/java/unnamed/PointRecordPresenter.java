/*
 * Loads a point record for a view. loadPointRecord passes the caller's map to
 * StudentApi.getPointRecord and shows the loading indicator until onFinish. The single
 * BeanPointRecord, or null on failure, goes to showPointRecord with a success flag and the server
 * message.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanPointRecord;

import java.util.Map;

public class PointRecordPresenter implements PointRecordContract.Presenter {
    PointRecordContract.PointRecordView view;

    public PointRecordPresenter(PointRecordContract.PointRecordView view) {
        this.view = view;
        view.setPresenter(this);
    }


    @Override
    public void loadPointRecord(Map<String, Object> params) {
        view.showLoading(true);
        StudentApi.getInstance().getPointRecord(0,
                params, new ResultCallback<BeanPointRecord>() {
                    @Override
                    public void onSuccess(BeanPointRecord data, HttpResult error) {
                        super.onSuccess(data, error);
                        // The message comes from the HttpResult argument even on success.
                        view.showPointRecord(true, data, error.message);
                    }

                    @Override
                    public void onFailure(HttpResult error) {
                        super.onFailure(error);
                        // null replaces the record when the request fails.
                        view.showPointRecord(false, null, error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }
}
