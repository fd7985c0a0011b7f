/*
 * Loads a list of appointment records for the view. getAppointmentList shows the loading indicator
 * and passes the caller's body map to StudentApi.getChildrenRecords. It forwards the list, or
 * null, plus the server message to onAppointmentListLoaded. The presenter registers itself on the
 * view when constructed.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanAppointmentList;

import java.util.List;
import java.util.Map;

public class AppointmentListPresenter implements AppointmentListContract.AppointmentListPresenterContract{

    AppointmentListContract.AppointmentListViewContract view;

    public AppointmentListPresenter(AppointmentListContract.AppointmentListViewContract view){
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * On failure the view gets null rather than an empty list, so it has to check the boolean flag
     * before reading the data.
     */
    @Override
    public void getAppointmentList(Map<String, Object> body) {
        view.showLoading(true);
        StudentApi.getInstance().getChildrenRecords(0,
                body, new ResultCallback<List<BeanAppointmentList>>(){
                    @Override
                    public void onSuccess(List<BeanAppointmentList> beanAppointmentLists, HttpResult rsp) {
                        super.onSuccess(beanAppointmentLists, rsp);
                        view.onAppointmentListLoaded(true,beanAppointmentLists,rsp.message);
                    }
                    @Override
                    public void onFailure(HttpResult rsp) {
                        super.onFailure(rsp);
                        view.onAppointmentListLoaded(false,null,rsp.message);
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The indicator turned on at the start of the method is turned off here,
                        // outside both outcome branches.
                        view.showLoading(false);
                    }
                });
    }
}
