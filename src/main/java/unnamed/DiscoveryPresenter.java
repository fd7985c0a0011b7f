/*
 * Drives the discovery screen through a FindView with three independent requests. loadFindPage
 * fetches the page content as one BeanFindPage. loadFindDynamics fetches a list of dynamics, using
 * the page loading indicator around the request. loadDynamicDetail sends a vote and reports the
 * outcome through showPraiseResult. Of the three, only loadFindDynamics touches a loading
 * indicator. The other two just report their result.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanDynamic;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanFindPage;

import java.util.List;
import java.util.Map;

public class DiscoveryPresenter implements FindContract.FindPresenter {
    FindContract.FindView view;

    public DiscoveryPresenter(FindContract.FindView view) {
        this.view = view;
        // The view keeps this presenter so that its screen can start each of the three requests.
        this.view.setPresenter(DiscoveryPresenter.this);
    }

    @Override
    public void loadDynamicDetail(Map<String, Object> params) {
        // Despite the method name, the params map goes to voteDynamic, and the outcome arrives as
        // a praise result that carries no data.
        StudentApi.getInstance().voteDynamic(0, params, new ResultCallback() {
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
                // Nothing was shown before the request, so there is no indicator to hide when it
                // finishes.
                super.onFinish();
            }
        });
    }

    @Override
    public void loadFindDynamics(Map<String, Object> params) {
        // This is the only one of the three requests in this class that shows a loading state.
        view.showPageLoading(true);
        StudentApi.getInstance().getDynamics(0, params, new ResultCallback<List<BeanDynamic>>() {
            @Override
            public void onSuccess(List<BeanDynamic> data, HttpResult result) {
                super.onSuccess(data, result);
                view.showDynamics(true, data, result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                // When fetching dynamics fails, the view is given null in place of the list.
                view.showDynamics(false, null, result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showPageLoading(false);
            }
        });
    }

    @Override
    public void loadFindPage() {
        // No parameters are sent, so the server decides what the discovery page contains. No
        // loading indicator is shown while the request runs.
        StudentApi.getInstance().getDiscover(0, new ResultCallback<BeanFindPage>() {
            @Override
            public void onSuccess(BeanFindPage data, HttpResult result) {
                super.onSuccess(data, result);
                view.showFindPage(true, data, result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                // On failure showFindPage receives null for the page, so the view must check the
                // flag before reading it.
                view.showFindPage(false, null, result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
