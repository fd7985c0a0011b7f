/*
 * Drives one special-topic screen with three independent StudentApi requests, and each follows the
 * same steps. It turns loading on and calls the API with the caller's map. It then reports true or
 * false plus the server's message to the matching view method, and onFinish turns loading off. The
 * constructor binds the presenter to the view before any request. Only the details request brings
 * data back; the other two report just success and message.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSpecialTopicDetails;

import java.util.Map;

/**
 * Presenter for one special topic: its details, leaving a message on it, and praising or
 * un-praising a message.
 */
public class SpecialTopicDetailsPresenterImpl implements SpecialTopicDetailsContract.SpecialTopicDetailsPresenter {
    SpecialTopicDetailsContract.SpecialTopicDetailsView view;

    public SpecialTopicDetailsPresenterImpl(SpecialTopicDetailsContract.SpecialTopicDetailsView view) {
        this.view = view;
        this.view.setPresenter(SpecialTopicDetailsPresenterImpl.this);
    }

    @Override
    public void loadTopicDetails(Map<String, Object> params) {
        view.showLoading(true);
        // This presenter neither adds to nor checks the params map; what the request asks for is
        // decided entirely by the caller.
        StudentApi.getInstance().getTopicDetail(0, params, new ResultCallback<BeanSpecialTopicDetails>() {
            @Override
            public void onSuccess(BeanSpecialTopicDetails data, HttpResult result) {
                super.onSuccess(data, result);
                view.showTopicDetails(true, data, result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                // A failed load hands the view null details, so showTopicDetails has to guard
                // against a null bean.
                view.showTopicDetails(false, null, result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showLoading(false);
            }
        });
    }

    @Override
    public void collectTopic(Map<String, Object> params) {
        view.showLoading(true);
        // collectTopic goes through getTopicMessage and reports via showCollectResult; the
        // response body is dropped and only the flag and message reach the view.
        StudentApi.getInstance().getTopicMessage(0, params, new ResultCallback() {
            @Override
            public void onSuccess(Object data, HttpResult result) {
                super.onSuccess(data, result);
                view.showCollectResult(true, result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                view.showCollectResult(false, result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showLoading(false);
            }
        });
    }

    @Override
    public void praiseMessage(Map<String, Object> params) {
        view.showLoading(true);
        // As with collectTopic, the returned data is ignored; the view learns only whether the
        // call succeeded and the server's message, so any praise count shown must be updated by
        // the view itself.
        StudentApi.getInstance().voteMessage(0, params, new ResultCallback() {
            @Override
            public void onSuccess(Object data, HttpResult result) {
                super.onSuccess(data, result);
                view.showPraiseResult(true, result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                view.showPraiseResult(false, result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showLoading(false);
            }
        });
    }
}
