package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanAppointmentList;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBulb;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanCheckFace;

import java.util.List;
import java.util.Map;

/**
 * 预约
 */

public class AppointmentPresenter implements AppointmentContract.AppointmentPresenterContract{

    /**
     * The view is set once in the constructor and used by every callback afterwards.
     */
    AppointmentContract.AppointmentViewContract view;

    /**
     * Registers this presenter on the view straight away, so the view can call back as soon as
     * construction ends.
     */
    public AppointmentPresenter(AppointmentContract.AppointmentViewContract view){
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadAppointmentList(long id) {
        view.showLoading(true);
        // The leading 0 is passed to every ApiClient call in this file.
        ApiClient.getInstance().getAppointmentDetail(0,
                id, new ResultCallback<BeanAppointmentList>(){
                    @Override
                    public void onSuccess(BeanAppointmentList beanAppointmentList, HttpResult rsp) {
                        // The super calls keep any shared handling in ResultCallback running
                        // before the view is updated.
                        super.onSuccess(beanAppointmentList, rsp);
                        view.showAppointmentList(true,beanAppointmentList,rsp.message);
                    }
                    @Override
                    public void onFailure(HttpResult rsp) {
                        super.onFailure(rsp);
                        // On failure the view gets null data together with the server message.
                        view.showAppointmentList(false,null,rsp.message);
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }

    @Override
    public void submitAppointment(Map<String, Object> body) {
        view.showLoading(true);
        ApiClient.getInstance().setChildrenLeave(0,
                body, new ResultCallback(){
                    @Override
                    public void onSuccess(Object o, HttpResult rsp) {
                        super.onSuccess(o, rsp);
                        view.showSubmitResult(true,rsp.message);
                    }

                    @Override
                    public void onFailure(HttpResult rsp) {
                        super.onFailure(rsp);
                        view.showSubmitResult(false,rsp.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }

    @Override
    public void cancelAppointment(long id) {
        view.showLoading(true);
        ApiClient.getInstance().getRecordDetail(0,
                id, new ResultCallback<BeanAppointmentList>(){
                    @Override
                    public void onSuccess(BeanAppointmentList beanAppointmentList, HttpResult rsp) {
                        super.onSuccess(beanAppointmentList, rsp);
                        view.showCancelResult(true,beanAppointmentList,rsp.message);
                    }
                    @Override
                    public void onFailure(HttpResult rsp) {
                        super.onFailure(rsp);
                        view.showCancelResult(false,null,rsp.message);
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }

    @Override
    public void loadCheckFace(long id) {
        view.showLoading(true);
        ApiClient.getInstance().getParentFaceId(0,
                id , new ResultCallback<BeanCheckFace>(){
                    @Override
                    public void onSuccess(BeanCheckFace beanCheckFace, HttpResult rsp) {
                        super.onSuccess(beanCheckFace, rsp);
                        view.showCheckFace(true,beanCheckFace,rsp.message);
                    }
                    @Override
                    public void onFailure(HttpResult rsp) {
                        super.onFailure(rsp);
                        view.showCheckFace(false,null,rsp.message);
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }

    @Override
    public void loadBulbs() {
        view.showLoading(true);
        ApiClient.getInstance().getLights(0,
                  new ResultCallback<List<BeanBulb>>(){
                    @Override
                    public void onSuccess(List<BeanBulb> bulbs, HttpResult rsp) {
                        super.onSuccess(bulbs, rsp);
                        view.showBulbs(true,bulbs,rsp.message);
                    }

                    @Override
                    public void onFailure(HttpResult rsp) {
                        super.onFailure(rsp);
                        view.showBulbs(false,null,rsp.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }

    @Override
    public void submitBulb(Map<String, Object> body) {
        view.showLoading(true);
        ApiClient.getInstance().operateLight(0,
                body , new ResultCallback<BeanBulb>(){
                    @Override
                    public void onSuccess(BeanBulb bulb, HttpResult rsp) {
                        super.onSuccess(bulb, rsp);
                        view.showBulbResult(true,bulb,rsp.message);
                    }

                    @Override
                    public void onFailure(HttpResult rsp) {
                        super.onFailure(rsp);
                        view.showBulbResult(false,null,rsp.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });

    }
}
