/*
 * Loads a public-benefit record for a view. loadBenefitRecord passes the caller's map to
 * StudentApi.getCommonwealDetail with the view's loading indicator on. The
 * BeanPublicBenefitRecord, or null on failure, goes to showBenefitRecord with a success flag and
 * the server message.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanPublicBenefitRecord;

import java.util.Map;

public class PublicBenefitRecordPresenter
    implements PublicBenefitContract.IPresenter{
    PublicBenefitContract.IView view;


    public PublicBenefitRecordPresenter(PublicBenefitContract.IView view) {
        this.view = view;
        // The presenter registers itself with the view after the field is set, so the view can
        // call loadBenefitRecord right away.
        view.setPresenter(this);
    }

    @Override
    public void loadBenefitRecord(Map<String, Object> params) {
        view.showLoading(true);
        StudentApi.getInstance().getCommonwealDetail(0,
                params, new ResultCallback<BeanPublicBenefitRecord>() {
                    @Override
                    public void onSuccess(BeanPublicBenefitRecord data, HttpResult error) {
                        super.onSuccess(data, error);
                        view.showBenefitRecord(true, data, error.message);
                    }

                    @Override
                    public void onFailure(HttpResult error) {
                        super.onFailure(error);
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
