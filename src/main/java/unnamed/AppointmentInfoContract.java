/*
 * Splits appointment details into two loads, each driven by a map of fields: loadAppointment is
 * answered by onAppointmentLoaded with a BeanAppointment, and loadAppointmentInfo by
 * onAppointmentInfoLoaded with a BeanAppointmentInfo, each with a success flag and message.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanAppointment;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanAppointmentInfo;

import java.util.Map;

public interface AppointmentInfoContract {

    interface AppointmentInfoPresenterContract extends BasePresenter {
        void loadAppointment(Map<String, Object> map);
        void loadAppointmentInfo(Map<String, Object> map);
    }

    interface AppointmentInfoViewContract extends BaseView<AppointmentInfoPresenterContract> {
        void onAppointmentLoaded(boolean result, BeanAppointment data, String message);
        void onAppointmentInfoLoaded(boolean result, BeanAppointmentInfo data, String message);
        void showLoading(boolean show);
    }
}
