/*
 * Loads the category list. loadSortNew takes no arguments and calls StudentApi.getCategories with
 * only the leading 0 and a callback. It delivers the list of BeanSortNew, or null on failure, to
 * setData together with the server message. The loading indicator is shown before the call and
 * hidden in onFinish, and the constructor registers the presenter with the view.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSortNew;

import java.util.List;

public class SortNewPresenter implements SortNewContract.SortNewPresenterContract{

    SortNewContract.SortNewViewContract view;

    public SortNewPresenter(SortNewContract.SortNewViewContract view){

        this.view = view;
        view.setPresenter(this);
    }
    @Override
    public void loadSortNew() {
        view.showLoading(true);
        StudentApi.getInstance().getCategories(0,
                new ResultCallback<List<BeanSortNew>>(){
                    @Override
                    public void onSuccess(List<BeanSortNew> beanSortNews, HttpResult rsp) {
                        super.onSuccess(beanSortNews, rsp);
                        view.setData(true,beanSortNews,rsp.message);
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
