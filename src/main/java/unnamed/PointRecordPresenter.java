package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanPointRecord;

import java.util.Map;

/**
 * Presenter that loads one point-record object using the caller's params.
 */
public class PointRecordPresenter implements PointRecordContract.PointRecordContractPresenter {
    PointRecordContract.PointRecordContractView view;

    public PointRecordPresenter(PointRecordContract.PointRecordContractView view) {
        this.view = view;
        view.setPresenter(this);
    }


    @Override
    public void loadPointRecord(Map<String, Object> params) {
        // Cleared in onFinish after either outcome, so the indicator cannot stay on.
        view.showLoading(true);
        ApiClient.getInstance().getPointRecord(0,
                params, new ApiCallback<BeanPointRecord>() {
                    @Override
                    public void onSuccess(BeanPointRecord data, ApiError error) {
                        super.onSuccess(data, error);
                        view.showPointRecord(true, data, error.message);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        super.onFailure(error);
                        // On failure the record is null; the view should check the flag first.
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
