/*
 * Loads books for an age category. loadBookList calls onLoadingChanged(true) before an
 * asynchronous getAgeCategoryBooks request and onLoadingChanged(false) in onFinish. It passes the
 * ArrayList of BeanBook, or null on failure, with the server message to onBookListLoaded. The
 * constructor registers the presenter with the view.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;

import java.util.ArrayList;
import java.util.Map;

public class SortBookPresenter implements BookSortContract.Presenter{
    BookSortContract.SortBookViewContract view;
    public SortBookPresenter(BookSortContract.SortBookViewContract view){
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadBookList(Map<String, Object> body) {
      view.onLoadingChanged(true);
      StudentApi.getInstance().getAgeCategoryBooks(0,
              body, new ResultCallback<ArrayList<BeanBook>>(){
          @Override
          public void onSuccess(ArrayList<BeanBook> beanBooks, HttpResult rsp) {
              super.onSuccess(beanBooks, rsp);
              view.onBookListLoaded(true,beanBooks,rsp.message);
          }
          @Override
          public void onFailure(HttpResult rsp) {
              super.onFailure(rsp);
              view.onBookListLoaded(false,null,rsp.message);

          }
          @Override
          public void onFinish() {
              super.onFinish();
              view.onLoadingChanged(false);
          }
      });
    }

}
