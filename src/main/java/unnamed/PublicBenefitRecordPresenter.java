package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanPublicBenefitRecord;

import java.util.Map;

/**
 * Presenter that loads one benefit record using the caller's params.
 */
public class PublicBenefitRecordPresenter
    implements PublicBenefitRecordContract.PublicBenefitRecordContractPresenter{
    PublicBenefitRecordContract.PublicBenefitRecordContractView view;


    public PublicBenefitRecordPresenter(PublicBenefitRecordContract.PublicBenefitRecordContractView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadBenefitRecord(Map<String, Object> params) {
        // Cleared in onFinish, which covers both success and failure.
        view.showLoading(true);
        ApiClient.getInstance().getCommonwealDetail(0,
                params, new ApiCallback<BeanPublicBenefitRecord>() {
                    @Override
                    public void onSuccess(BeanPublicBenefitRecord data, ApiError error) {
                        super.onSuccess(data, error);
                        view.showBenefitRecord(true, data, error.message);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        super.onFailure(error);
                        // On failure the record is null, so the view must check the flag before
                        // reading it.
                        view.showBenefitRecord(false, null, error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }
}
