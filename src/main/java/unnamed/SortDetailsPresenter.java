/*
 * Loads category book details. loadSortDetails shows the loading indicator and sends the caller's
 * body map to StudentApi.getCategoryBookList. It gives the list of BeanSortDetails, or null on
 * failure, to the view's setData with the server message, and onFinish hides the indicator. The
 * presenter attaches itself to the view in the constructor, so the view must exist first.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSortDetails;

import java.util.List;
import java.util.Map;

public class SortDetailsPresenter implements SortDetailsContract.SortDetailsPresenterContract{

    SortDetailsContract.SortDetailsViewContract view;
    public SortDetailsPresenter(SortDetailsContract.SortDetailsViewContract view){
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadSortDetails(Map<String, Object> body) {
        view.showLoading(true);
        StudentApi.getInstance().getCategoryBookList(0,
                body, new ResultCallback<List<BeanSortDetails>>(){
                    @Override
                    public void onSuccess(List<BeanSortDetails> result, HttpResult rsp) {
                        super.onSuccess(result, rsp);
                        view.setData(true,result,rsp.message);
                    }
                    @Override
                    public void onFailure(HttpResult rsp) {
                        super.onFailure(rsp);
                        view.setData(false,null,rsp.message);
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }
}
