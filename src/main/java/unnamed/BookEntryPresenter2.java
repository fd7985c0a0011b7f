package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanEntry;

import java.util.List;
import java.util.Map;

/**
 * Presenter for book history; it loads entries and runs two history actions, each reported through
 * the view.
 */
public class BookEntryPresenter2 implements BookEntryContract.BookEntryContractPresenter {
    BookEntryContract.BookEntryContractView view;

    public BookEntryPresenter2(BookEntryContract.BookEntryContractView view){
        this.view=view;
        this.view.setPresenter(BookEntryPresenter2.this);

    }
    @Override
    public void loadBookEntries(Map<String, Object> params) {
        view.showLoading(true);
        // The books arrive wrapped in BeanEntry, which is passed whole to the view.
        StudentApi.getInstance().getBookHistory(0, params, new ResultCallback<BeanEntry<List<BeanBook>>>() {
            @Override
            public void onSuccess(BeanEntry<List<BeanBook>> data, HttpResult result) {
                super.onSuccess(data, result);
                view.onBookEntriesLoaded(true,data,result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                // On failure the view gets a null entry, not an empty one.
                view.onBookEntriesLoaded(false,null,result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showLoading(false);
            }
        });
    }

    @Override
    public void loadEntry(long userId) {
        view.showLoading(true);
        // Only the flag and message are reported for this call; the body is ignored.
        StudentApi.getInstance().deleteBookHistory(0, userId, new ResultCallback() {
            @Override
            public void onSuccess(Object data, HttpResult result) {
                super.onSuccess(data, result);
                view.onEntryLoaded(true,result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                view.onEntryLoaded(false,result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showLoading(false);
            }
        });
    }

    @Override
    public void updateEntry(long userId,int begin) {
        view.showLoading(true);
        // Both values go to the server as given; the int is not range-checked.
        StudentApi.getInstance().clearBookHistory(0, userId,begin, new ResultCallback() {
            @Override
            public void onSuccess(Object data, HttpResult result) {
                super.onSuccess(data, result);
                view.onEntryUpdated(true,result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                // Failure reports only the message.
                view.onEntryUpdated(false,result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // All three requests share one loading indicator, so overlapping calls can hide it
                // early.
                view.showLoading(false);
            }
        });
    }
}
