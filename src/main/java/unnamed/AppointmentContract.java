/*
 * Pairs a presenter that runs six appointment requests with a view that gets one callback per
 * request, each carrying a success flag, the result data and a message; showLoading lets the view
 * toggle a loading state around them. Appointment and record loads take an id, while saving a
 * record and switching a bulb take a map of request fields.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanAppointmentList;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBulb;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanCheckFace;

import java.util.List;
import java.util.Map;

/**
 * 预约详情: the appointment or visit record, the face check and the two bulbs of the reading space.
 */
public interface AppointmentContract {

    interface AppointmentPresenterContract extends BasePresenter {
        void loadAppointment(long id);
        void loadRecord(long id);
        void saveRecord(Map<String, Object> map);
        void checkFace(long userId);
        void loadBulbs();
        void controlBulb(Map<String, Object> map);
    }

    interface AppointmentViewContract extends BaseView<AppointmentPresenterContract> {
        void onAppointmentLoaded(boolean result, BeanAppointmentList data, String message);
        void onRecordLoaded(boolean result, BeanAppointmentList data, String message);
        void onRecordSaved(boolean result, String message);
        void onFaceChecked(boolean result, BeanCheckFace data, String message);
        void onBulbsLoaded(boolean result, List<BeanBulb> data, String message);
        void onBulbControlled(boolean result, BeanBulb data, String message);
        void showLoading(boolean show);
    }
}
