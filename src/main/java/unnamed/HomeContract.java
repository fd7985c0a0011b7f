/*
 * Pairs the home screen's presenter and view. The presenter loads the page and loads a book list
 * from a parameter map. The view receives each outcome as a success flag, the data and a message,
 * and is told when loading starts and stops.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanHomePage;

import java.util.List;
import java.util.Map;

/**
 * 首页: the page content and the guessed books.
 */
public interface HomeContract {

    interface HomePresenterContract extends BasePresenter {
        void loadHomePage();
        void loadBookList(Map<String, Object> map);
    }

    interface HomeViewContract extends BaseView<HomePresenterContract> {
        void onHomePageLoaded(boolean result, BeanHomePage data, String message);
        void onBooksLoaded(boolean result, List<BeanBook> data, String message);
        void onLoadingStateChanged(boolean loading);
    }
}
