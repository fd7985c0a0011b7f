/*
 * Connects a book-library view to StudentApi. Each of three methods passes the caller's parameter
 * map to one StudentApi call and hands the outcome to a matching view method: a success flag plus
 * the message carried by the HttpResult. The presenter registers itself with the view in its
 * constructor and keeps the view for the callbacks that arrive later. None of the three methods
 * turns a loading indicator on or off.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBookLibrary;

import java.util.List;
import java.util.Map;

public class BookLibraryPresenter implements BookLibraryContract.Presenter {
    /**
     * Read by every callback below; it is assigned once in the constructor and never replaced.
     */
    BookLibraryContract.BookLibraryView view;

    public BookLibraryPresenter(BookLibraryContract.BookLibraryView view) {
        this.view = view;
        // Registration comes after the field is set, so the view can call into the presenter at
        // once.
        view.setPresenter(this);
    }

    @Override
    public void loadLibraries(Map<String, Object> params) {
        // The loaded list goes to showLibraries; on failure the view gets null instead of a list,
        // so it has to check the flag before using the data.
        StudentApi.getInstance().getHomeBooks(0,
                params, new ResultCallback<List<BeanBookLibrary>>() {
                    @Override
                    public void onSuccess(List<BeanBookLibrary> data, HttpResult error) {
                        // Each override calls super first, so ResultCallback's own handling runs
                        // before the view is updated.
                        super.onSuccess(data, error);
                        view.showLibraries(true, data, error.message);
                    }

                    @Override
                    public void onFailure(HttpResult error) {
                        super.onFailure(error);
                        view.showLibraries(false, null, error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    @Override
    public void saveLibrary(Map<String, Object> params) {
        // Sends the map to searchBookByIsbn and throws away the response data; only the flag and
        // message reach showSaveResult.
        StudentApi.getInstance().searchBookByIsbn(0,
                params, new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object data, HttpResult error) {
                        super.onSuccess(data, error);
                        view.showSaveResult(true, error.message);
                    }

                    @Override
                    public void onFailure(HttpResult error) {
                        super.onFailure(error);
                        view.showSaveResult(false, error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    @Override
    public void deleteLibrary(Map<String, Object> params) {
        // Sends the map to updateHomeBookStatus and reports the outcome through showDeleteResult,
        // discarding any response data.
        StudentApi.getInstance().updateHomeBookStatus(0,
                params, new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object data, HttpResult error) {
                        super.onSuccess(data, error);
                        view.showDeleteResult(true, error.message);
                    }

                    @Override
                    public void onFailure(HttpResult error) {
                        super.onFailure(error);
                        view.showDeleteResult(false, error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }
}
