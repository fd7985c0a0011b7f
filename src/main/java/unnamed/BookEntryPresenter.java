/*
 * Loads hot or new book entries. loadBookEntries turns the view's book-loading indicator on before
 * an asynchronous getHotOrNewBooks request and off in onFinish. It hands the BeanEntry that wraps
 * a list of BeanBook, or null on failure, to showBookEntries together with the server message.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanEntry;

import java.util.List;
import java.util.Map;

public class BookEntryPresenter implements BookEntryContract.BookEntryPresenterContract {

    BookEntryContract.BookEntryViewContract view;
    public BookEntryPresenter(BookEntryContract.BookEntryViewContract view){
        this.view = view;
        // Registers the presenter with the view; the view must be non-null.
        view.setPresenter(this);
    }

    @Override
    public void loadBookEntries(Map<String, Object> body) {
        // Uses showBookLoading rather than a generic showLoading; onFinish clears this same
        // indicator.
        view.showBookLoading(true);
        StudentApi.getInstance().getHotOrNewBooks(0,
                body, new ResultCallback<BeanEntry<List<BeanBook>>>(){
                    @Override
                    public void onSuccess(BeanEntry<List<BeanBook>> listBeanEntry, HttpResult rsp) {
                        super.onSuccess(listBeanEntry, rsp);
                        view.showBookEntries(true,listBeanEntry,rsp.message);
                    }
                    @Override
                    public void onFailure(HttpResult rsp) {
                        super.onFailure(rsp);
                        view.showBookEntries(false,null,rsp.message);
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showBookLoading(false);
                    }
                });
    }

}
