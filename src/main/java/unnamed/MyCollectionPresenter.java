/*
 * Lists the user's favourite books and deletes selected favourites, through a
 * MyCollectionContract.View2. Both methods show the loading indicator, forward the caller's
 * parameter map to StudentApi, report the outcome through the view, and hide the indicator in
 * onFinish. Loading returns a list of BeanBook through showBooks. Deleting returns only a flag and
 * the server message through onDeleteResult.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;

import java.util.List;
import java.util.Map;

public class MyCollectionPresenter implements MyCollectionContract.Presenter {
    MyCollectionContract.View2 view;

    public MyCollectionPresenter(MyCollectionContract.View2 view){
        this.view=view;
        // The view keeps this presenter to start both requests. A null view would throw here.
        this.view.setPresenter(MyCollectionPresenter.this);
    }
    @Override
    public void loadCollections(Map<String, Object> params) {
        view.showLoading(true);
        // The params map decides which page or filter of favourites is requested. It is passed on
        // without change.
        StudentApi.getInstance().getFavoriteBooks(0, params, new ResultCallback<List<BeanBook>>() {
            @Override
            public void onSuccess(List<BeanBook> data, HttpResult result) {
                super.onSuccess(data, result);
                view.showBooks(true,data,result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                // On failure showBooks receives null for the list and must check the flag before
                // using it.
                view.showBooks(false,null,result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showLoading(false);
            }
        });
    }

    @Override
    public void deleteCollections(Map<String, Object> params) {
        view.showLoading(true);
        // The response body is typed as Object and ignored, so the view has to reload the list
        // after a successful delete.
        StudentApi.getInstance().deleteFavoriteBooks(0, params, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data, HttpResult result) {
                super.onSuccess(data, result);
                view.onDeleteResult(true,result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                view.onDeleteResult(false,result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both methods share the same indicator, which is hidden in onFinish whether the
                // request succeeded or failed.
                view.showLoading(false);

            }
        });
    }
}
