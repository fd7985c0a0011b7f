/*
 * Pairs a presenter that loads a point record from a request map with a view showing the
 * BeanPointRecord, message and loading state.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanPointRecord;

import java.util.Map;

public interface PointRecordContract {

    interface Presenter extends BasePresenter {
        void loadPointRecord(Map<String, Object> map);
    }

    interface PointRecordView extends BaseView<Presenter> {
        void showPointRecord(boolean result, BeanPointRecord data, String message);
        void showLoading(boolean show);
    }
}
