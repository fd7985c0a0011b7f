package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;

public class BookPresenter implements BookContract.BookPresenterContract {

    BookContract.BookViewContract view;
    public BookPresenter(BookContract.BookViewContract view){
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadBook(long id,long id1) {
        view.showLoading(true);
        ApiClient.getInstance().getBookDetail(0,
                id,id1,new ResultCallback<BeanBook>(){
                    @Override
                    public void onSuccess(BeanBook result, HttpResult rsp) {
                        super.onSuccess(result, rsp);
                        view.showBook(true,result,rsp.message);
                    }
                    @Override
                    public void onFailure(HttpResult rsp) {
                        super.onFailure(rsp);
                        view.showBook(false,null,rsp.message);
                    }
                    @Override
                    public void onFinish() {
                        // Clears the indicator after either outcome.
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }

    @Override
    public void deleteBook(long id,long id1) {
        view.showLoading(true);
        ApiClient.getInstance().addFavoriteBook(0,
                id,id1,new ResultCallback(){
                    @Override
                    public void onSuccess(Object o, HttpResult rsp) {
                        super.onSuccess(o, rsp);
                        view.showResult(true,rsp.message);
                    }

                    @Override
                    public void onFailure(HttpResult rsp) {
                        super.onFailure(rsp);
                        view.showResult(false,rsp.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }

    @Override
    public void loadBookById(long id) {
        view.showLoading(true);
        ApiClient.getInstance().getBookInfo(0,
                id,new ResultCallback<BeanBook>() {
                    @Override
                    public void onSuccess(BeanBook result, HttpResult rsp) {
                        super.onSuccess(result, rsp);
                        view.showBookInfo(true, result, rsp.message);
                    }

                    @Override
                    public void onFailure(HttpResult rsp) {
                        super.onFailure(rsp);
                        view.showBookInfo(false, null, rsp.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });

    }

}
