/*
 * Declares the history requests and their view callbacks. loadRecords takes a map of query fields
 * and is answered with books wrapped in BeanEntry; deleteRecord takes one history id, and
 * clearRecords a user id with a user type. Each callback carries a success flag and message.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanEntry;

import java.util.List;
import java.util.Map;

/**
 * The book browsing history: one page of it, deleting one record, clearing all.
 */
public interface HistoricRecordContract {

    interface Presenter extends BasePresenter {
        void loadRecords(Map<String, Object> map);
        void deleteRecord(long historyId);
        void clearRecords(long userId, int userType);
    }

    interface View extends BaseView<Presenter> {
        void onRecordsLoaded(boolean result, BeanEntry<List<BeanBook>> data, String message);
        void onRecordDeleted(boolean result, String message);
        void onRecordsCleared(boolean result, String message);
        void setLoading(boolean loading);
    }
}
