package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;

/**
 * Book details: loadBook reads the child's favourite and note state as well, loadBookById the
 * book alone; toggleFavorite toggles the favourite.
 */
public interface BookContract {

    interface BookPresenterContract extends BasePresenter {
        void loadBook(long bookId, long childrenId);
        void loadBookById(long bookId);
        void toggleFavorite(long bookId, long childrenId);
    }

    interface BookViewContract extends BaseView<BookPresenterContract> {
        void onBookLoaded(boolean result, BeanBook data, String message);
        void onBookRefreshed(boolean result, BeanBook data, String message);
        void onCollectionChanged(boolean result, String message);
        void showLoading(boolean show);
    }
}
