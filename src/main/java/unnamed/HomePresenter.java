/*
 * Feeds the home screen from two independent StudentApi requests. loadHomePage fetches the page
 * bean through getHomeIndex, and loadBookList fetches suggested books through guessBooks. Both
 * switch the same onLoadingStateChanged indicator on before the request and off in onFinish. Both
 * report a success flag, the data or null, and the server message.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanHomePage;

import java.util.List;
import java.util.Map;

/**
 * 首页
 */

public class HomePresenter implements HomeContract.HomePresenterContract {

    HomeContract.HomeViewContract view;
    public HomePresenter(HomeContract.HomeViewContract view){
        this.view = view;
        view.setPresenter(this);
    }
    /**
     * Takes no parameters; getHomeIndex receives only the leading 0 and the callback.
     */
    @Override
    public void loadHomePage() {
        view.onLoadingStateChanged(true);
        StudentApi.getInstance().getHomeIndex(0,
                new ResultCallback<BeanHomePage>(){
                    @Override
                    public void onSuccess(BeanHomePage result, HttpResult rsp) {
                        super.onSuccess(result, rsp);
                        view.onHomePageLoaded(true,result,rsp.message);
                    }
                    @Override
                    public void onFailure(HttpResult rsp) {
                        super.onFailure(rsp);
                        view.onHomePageLoaded(false,null,rsp.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.onLoadingStateChanged(false);
                    }
                });
    }

    /**
     * Sends the caller's body map to guessBooks and reports the list of BeanBook, or null on
     * failure, to onBooksLoaded.
     */
    @Override
    public void loadBookList(Map<String, Object> body) {
       view.onLoadingStateChanged(true);
        StudentApi.getInstance().guessBooks(0,
                body, new ResultCallback<List<BeanBook>>() {
                    @Override
                    public void onSuccess(List<BeanBook> result, HttpResult rsp) {
                        super.onSuccess(result, rsp);
                        view.onBooksLoaded(true,result,rsp.message);
                    }
                    @Override
                    public void onFailure(HttpResult rsp) {
                        super.onFailure(rsp);
                        view.onBooksLoaded(false,null,rsp.message);
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.onLoadingStateChanged(false);
                    }
                });
    }

}
