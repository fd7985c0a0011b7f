/*
 * Presents another user's home page and two praise requests. loadOtherHome fetches a BeanOtherHome
 * through getHomePage while the view's loading indicator is on. praiseDynamic and praisePerception
 * send their maps to voteDynamic and votePerception and report only a success flag and the server
 * message, without the indicator. All three pass the caller's map to StudentApi unchanged.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanOtherHome;

import java.util.Map;

public class OtherHomePresenter implements OtherHomeContract.OtherHomeContractPresenter {

    /**
     * Read by the callbacks of all three methods; set once in the constructor.
     */
    OtherHomeContract.OtherHomeContractView view;

    public OtherHomePresenter(OtherHomeContract.OtherHomeContractView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadOtherHome(Map<String, Object> params) {
        view.showLoading(true);
        StudentApi.getInstance().getHomePage(0,
                params, new ResultCallback<BeanOtherHome>() {
                    @Override
                    public void onSuccess(BeanOtherHome data, HttpResult error) {
                        super.onSuccess(data, error);
                        // On failure the view gets null instead of the home data and has to rely
                        // on the flag.
                        view.showOtherHome(true, data, error.message);
                    }

                    @Override
                    public void onFailure(HttpResult error) {
                        super.onFailure(error);
                        view.showOtherHome(false, null, error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }

    @Override
    public void praiseDynamic(Map<String, Object> params) {
        // No loading indicator is turned on for this request. Response data is discarded, and the
        // view learns only the flag and message.
        StudentApi.getInstance().voteDynamic(0,
                params, new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object data, HttpResult error) {
                        super.onSuccess(data, error);
                        view.showDynamicPraiseResult(true, error.message);
                    }

                    @Override
                    public void onFailure(HttpResult error) {
                        super.onFailure(error);
                        view.showDynamicPraiseResult(false, error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    @Override
    public void praisePerception(Map<String, Object> params) {
        // Same pattern as praiseDynamic but sent to votePerception and reported through
        // showPerceptionPraiseResult.
        StudentApi.getInstance().votePerception(0,
                params, new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object data, HttpResult error) {
                        super.onSuccess(data, error);
                        view.showPerceptionPraiseResult(true, error.message);
                    }

                    @Override
                    public void onFailure(HttpResult error) {
                        super.onFailure(error);
                        view.showPerceptionPraiseResult(false, error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }
}
