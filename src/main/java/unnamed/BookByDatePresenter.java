/*
 * Fetches the books for a date range and shows them on a CurriculumBookListContract.View2. The
 * constructor links the view and the presenter to each other. loadBookList turns the loading
 * indicator on, sends startDate and endDate to StudentApi, and passes the success or failure
 * result back to the view.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;

import java.util.List;

public class BookByDatePresenter implements CurriculumBookListContract.Presenter {
    CurriculumBookListContract.View2 view;

    public BookByDatePresenter(CurriculumBookListContract.View2 view){
        this.view=view;
        // This dereferences view, so the presenter cannot be built with a null view. After this
        // call the view holds a reference back to this presenter.
        this.view.setPresenter(BookByDatePresenter.this);

    }
    @Override
    public void loadBookList(long startDate,long endDate) {
        view.showLoading(true);
        // Both dates go to getBookListInfo unchanged as longs, with no check here that startDate
        // comes before endDate.
        StudentApi.getInstance().getBookListInfo(0, startDate,endDate, new ResultCallback<List<BeanBook>>() {
            @Override
            public void onSuccess(List<BeanBook> data, HttpResult result) {
                super.onSuccess(data, result);
                view.showBooks(true,data,result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                // On failure the view receives null in place of the list, so showBooks must cope
                // with null data whenever its first argument is false.
                view.showBooks(false,null,result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The indicator is turned off in onFinish, not in each branch, so success and
                // failure share one place that ends the loading state.
                view.showLoading(false);
            }
        });
    }
}
