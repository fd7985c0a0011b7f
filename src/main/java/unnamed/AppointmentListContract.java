/*
 * Loads appointment lists from a map of query fields; the view gets them as BeanAppointmentList
 * items with a success flag and message, and showLoading frames the request.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanAppointmentList;

import java.util.List;
import java.util.Map;

public interface AppointmentListContract {

    interface AppointmentListPresenterContract extends BasePresenter {
        void getAppointmentList(Map<String, Object> map);
    }

    interface AppointmentListViewContract extends BaseView<AppointmentListPresenterContract> {
        void onAppointmentListLoaded(boolean result, List<BeanAppointmentList> data, String message);
        void showLoading(boolean show);
    }
}
