/*
 * Declares the book library screen. The presenter lists, saves and deletes libraries from request
 * maps, and the view has one result method per operation.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBookLibrary;

import java.util.List;
import java.util.Map;

public interface BookLibraryContract {

    interface Presenter extends BasePresenter {
        void loadLibraries(Map<String, Object> map);
        void saveLibrary(Map<String, Object> map);
        /**
         * Save and delete report only a flag and message, with no refreshed list.
         */
        void deleteLibrary(Map<String, Object> map);
    }

    interface BookLibraryView extends BaseView<Presenter> {
        void showLibraries(boolean result, List<BeanBookLibrary> data, String message);
        void showSaveResult(boolean result,String message);
        void showDeleteResult(boolean result,String message);
    }
}
