/*
 * Loads the books of one category. loadCategoryBooks shows the loading indicator and calls
 * StudentApi.getCategoryBooks with the category id. It gives the list of BeanBook, or null on
 * failure, to the view's setData along with the server message, and onFinish hides the indicator.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;

import java.util.List;

public class CategoryBookPresenter implements CategoryBookContract.CategoryBookPresenterContract{

    CategoryBookContract.CategoryBookViewContract view;

    public CategoryBookPresenter(CategoryBookContract.CategoryBookViewContract view){
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Each call starts a new request. Nothing here cancels or orders earlier ones, so responses
     * reach setData in whatever order they arrive.
     */
    @Override
    public void loadCategoryBooks(long id) {
        view.showLoading(true);
        StudentApi.getInstance().getCategoryBooks(0,
                id, new ResultCallback<List<BeanBook>> (){
                    @Override
                    public void onSuccess(List<BeanBook> beanBookList, HttpResult rsp) {
                        super.onSuccess(beanBookList, rsp);
                        view.setData(true,beanBookList,rsp.message);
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
