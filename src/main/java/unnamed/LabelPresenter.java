/*
 * Loads the list of available tags and saves the tags a user has chosen, through a
 * LabelContractView. Each method turns the loading indicator on, calls StudentApi, returns the
 * result through its own view method, and turns the indicator off in onFinish. Loading returns a
 * list of BeanLable. Saving returns only a flag and a message.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanLable;

import java.util.ArrayList;
import java.util.List;

public class LabelPresenter implements LabelContract.LabelContractPresenter {
    LabelContract.LabelContractView view;

    public LabelPresenter(LabelContract.LabelContractView view){
        this.view=view;
        // A null view would throw here. After the call, the view holds this presenter.
        this.view.setPresenter(LabelPresenter.this);
    }
    @Override
    public void loadLabels() {
        view.showLoading(true);
        // No parameters are sent, so the tag list is whatever the server returns for the current
        // session.
        StudentApi.getInstance().getTags(0,new ResultCallback<List<BeanLable>>() {
            @Override
            public void onSuccess(List<BeanLable> data, HttpResult result) {
                super.onSuccess(data, result);
                view.showLabels(true,data,result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                // On failure showLabels receives null in place of the list, so the view must check
                // the flag.
                view.showLabels(false,null,result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showLoading(false);

            }
        });
    }

    @Override
    public void saveLabels(String relationship, List<Integer> tags) {
        view.showLoading(true);
        // tags is copied into a new ArrayList, so later changes to the caller's list do not affect
        // the request. A null tags list throws here, before any request is sent.
        StudentApi.getInstance().saveUserTags(0, relationship, new ArrayList<>(tags), new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data, HttpResult result) {
                super.onSuccess(data, result);
                view.showSaveResult(true,result.message);

            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                // A failed save reports only the flag and the server message, and the selection is
                // not returned.
                view.showSaveResult(false,result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showLoading(false);
            }
        });
    }
}
