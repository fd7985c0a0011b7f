/*
 * Connects an appointment screen to StudentApi. Each load method turns on the view's loading
 * indicator and sends the caller's body map in an asynchronous request. It then reports the
 * outcome to the view through a ResultCallback. The presenter registers itself on the view when it
 * is built, so the view must exist before any load call. On success the view gets the parsed bean
 * and the server message; on failure it gets null and the message.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanAppointment;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanAppointmentInfo;

import java.util.Map;

public class AppointmentInfoPresenter implements AppointmentInfoContract.AppointmentInfoPresenterContract{

    /**
     * View that receives every result. It is set once in the constructor and used from the
     * callbacks.
     */
    AppointmentInfoContract.AppointmentInfoViewContract view;

    public AppointmentInfoPresenter(AppointmentInfoContract.AppointmentInfoViewContract view){
        this.view = view;
        // Hands this presenter to the view so the view can call back into it; a null view fails
        // here with a NullPointerException.
        view.setPresenter(this);
    }

    /**
     * Fetches through getAppointmentInfo with the result typed as BeanAppointment, and reports
     * through onAppointmentLoaded.
     */
    @Override
    public void loadAppointment(Map<String, Object> body) {
        view.showLoading(true);
        StudentApi.getInstance().getAppointmentInfo(0,
                body, new ResultCallback<BeanAppointment>(){
                    @Override
                    public void onSuccess(BeanAppointment beanAppointment, HttpResult rsp) {
                        super.onSuccess(beanAppointment, rsp);
                        view.onAppointmentLoaded(true,beanAppointment,rsp.message);
                    }
                    @Override
                    public void onFailure(HttpResult rsp) {
                        super.onFailure(rsp);
                        view.onAppointmentLoaded(false,null,rsp.message);
                    }
                    @Override
                    public void onFinish() {
                        // Loading is cleared in onFinish, not in the success or failure branch.
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }

    /**
     * Counterpart that fetches through getAppointment, typed as BeanAppointmentInfo, and reports
     * through onAppointmentInfoLoaded.
     */
    @Override
    public void loadAppointmentInfo(Map<String, Object> body) {
        view.showLoading(true);
        StudentApi.getInstance().getAppointment(0,
                body, new ResultCallback<BeanAppointmentInfo>(){
                    @Override
                    public void onSuccess(BeanAppointmentInfo beanAppointmentInfo, HttpResult rsp) {
                        super.onSuccess(beanAppointmentInfo, rsp);
                        view.onAppointmentInfoLoaded(true,beanAppointmentInfo,rsp.message);
                    }
                    @Override
                    public void onFailure(HttpResult rsp) {
                        super.onFailure(rsp);
                        view.onAppointmentInfoLoaded(false,null,rsp.message);
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }
}
