/*
 * Handles a single book screen. Each method turns on the view's loading indicator, calls
 * StudentApi asynchronously, and reports a success flag and the server message to a view callback.
 * That callback also gets the BeanBook when the call returns one. loadBook and toggleFavorite key
 * the request by book id and child id, while loadBookById uses only an id. The constructor
 * registers this presenter with the view.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;

public class BookPresenter implements BookContract.BookPresenterContract {

    BookContract.BookViewContract view;
    public BookPresenter(BookContract.BookViewContract view){
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Fetches detail through getBookDetail with both ids and reports to onBookLoaded; the book is
     * null on failure.
     */
    @Override
    public void loadBook(long bookId,long childrenId) {
        view.showLoading(true);
        StudentApi.getInstance().getBookDetail(0,
                bookId,childrenId,new ResultCallback<BeanBook>(){
                    @Override
                    public void onSuccess(BeanBook result, HttpResult rsp) {
                        super.onSuccess(result, rsp);
                        view.onBookLoaded(true,result,rsp.message);
                    }
                    @Override
                    public void onFailure(HttpResult rsp) {
                        super.onFailure(rsp);
                        view.onBookLoaded(false,null,rsp.message);
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }

    /**
     * Calls addFavoriteBook with both ids. Nothing in the response is read; the view is told
     * through onCollectionChanged only whether the call succeeded.
     */
    @Override
    public void toggleFavorite(long bookId,long childrenId) {
        view.showLoading(true);
        StudentApi.getInstance().addFavoriteBook(0,
                bookId,childrenId,new ResultCallback(){
                    @Override
                    public void onSuccess(Object o, HttpResult rsp) {
                        super.onSuccess(o, rsp);
                        view.onCollectionChanged(true,rsp.message);
                    }

                    @Override
                    public void onFailure(HttpResult rsp) {
                        super.onFailure(rsp);
                        view.onCollectionChanged(false,rsp.message);
                    }

                    // Hides the indicator here instead of in each outcome branch.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }

    /**
     * Reloads a book through getBookInfo using only its id. It reports to onBookRefreshed, a
     * callback distinct from onBookLoaded.
     */
    @Override
    public void loadBookById(long id) {
        view.showLoading(true);
        StudentApi.getInstance().getBookInfo(0,
                id,new ResultCallback<BeanBook>() {
                    @Override
                    public void onSuccess(BeanBook result, HttpResult rsp) {
                        super.onSuccess(result, rsp);
                        view.onBookRefreshed(true, result, rsp.message);
                    }

                    @Override
                    public void onFailure(HttpResult rsp) {
                        super.onFailure(rsp);
                        view.onBookRefreshed(false, null, rsp.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });

    }

}
