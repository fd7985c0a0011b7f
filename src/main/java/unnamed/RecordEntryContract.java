/*
 * Declares a record entry screen. The presenter loads entries and saves one from request maps. The
 * view shows the list of BeanRecordEntry, the save outcome through showResult, and the loading
 * state.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanRecordEntry;

import java.util.List;
import java.util.Map;

public interface RecordEntryContract {

    interface RecordEntryPresenter extends BasePresenter {
        void loadEntries(Map<String, Object> map);
        void saveEntry(Map<String, Object> map);
    }

    interface RecordEntryView extends BaseView<RecordEntryPresenter> {
        void showEntries(boolean result, List<BeanRecordEntry> data, String message);
        void showResult(boolean result,String message);
        void showLoading(boolean show);
    }
}
