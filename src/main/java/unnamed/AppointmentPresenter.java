/*
 * Drives the appointment screen. Every public method turns on the view's loading indicator and
 * issues one asynchronous StudentApi request. It answers through a view callback that pairs a
 * success flag with the server message. Detail, record, face-check, light-list and light-control
 * requests also pass a bean or list, which is null on failure. Saving a leave request passes only
 * the flag and message. Each callback turns loading off in its onFinish.
 */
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
     * Target of every callback; assigned once in the constructor.
     */
    AppointmentContract.AppointmentViewContract view;

    public AppointmentPresenter(AppointmentContract.AppointmentViewContract view){
        this.view = view;
        // Registers this presenter with the view, so construction requires a non-null view.
        view.setPresenter(this);
    }

    /**
     * Requests one appointment's detail by id through getAppointmentDetail and reports a
     * BeanAppointmentList, or null on failure, to onAppointmentLoaded.
     */
    @Override
    public void loadAppointment(long id) {
        view.showLoading(true);
        // The leading 0 is passed to every StudentApi call in this file.
        StudentApi.getInstance().getAppointmentDetail(0,
                id, new ResultCallback<BeanAppointmentList>(){
                    @Override
                    public void onSuccess(BeanAppointmentList beanAppointmentList, HttpResult rsp) {
                        super.onSuccess(beanAppointmentList, rsp);
                        view.onAppointmentLoaded(true,beanAppointmentList,rsp.message);
                    }
                    @Override
                    public void onFailure(HttpResult rsp) {
                        super.onFailure(rsp);
                        view.onAppointmentLoaded(false,null,rsp.message);
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }

    /**
     * Submits the body map through setChildrenLeave. The response payload is never read, so the
     * view only learns success or failure and the message.
     */
    @Override
    public void saveRecord(Map<String, Object> body) {
        view.showLoading(true);
        StudentApi.getInstance().setChildrenLeave(0,
                body, new ResultCallback(){
                    @Override
                    public void onSuccess(Object o, HttpResult rsp) {
                        super.onSuccess(o, rsp);
                        view.onRecordSaved(true,rsp.message);
                    }

                    @Override
                    public void onFailure(HttpResult rsp) {
                        super.onFailure(rsp);
                        view.onRecordSaved(false,rsp.message);
                    }

                    @Override
                    public void onFinish() {
                        // Clearing the indicator here keeps the loading logic out of the two
                        // outcome branches.
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }

    /**
     * Loads a record by id through getRecordDetail. It uses the same BeanAppointmentList type as
     * loadAppointment but reports to onRecordLoaded, a separate view callback.
     */
    @Override
    public void loadRecord(long id) {
        view.showLoading(true);
        StudentApi.getInstance().getRecordDetail(0,
                id, new ResultCallback<BeanAppointmentList>(){
                    @Override
                    public void onSuccess(BeanAppointmentList beanAppointmentList, HttpResult rsp) {
                        super.onSuccess(beanAppointmentList, rsp);
                        view.onRecordLoaded(true,beanAppointmentList,rsp.message);
                    }
                    @Override
                    public void onFailure(HttpResult rsp) {
                        super.onFailure(rsp);
                        view.onRecordLoaded(false,null,rsp.message);
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }

    /**
     * Requests face data for the given id through getParentFaceId and passes the BeanCheckFace, or
     * null, to onFaceChecked.
     */
    @Override
    public void checkFace(long id) {
        view.showLoading(true);
        StudentApi.getInstance().getParentFaceId(0,
                id , new ResultCallback<BeanCheckFace>(){
                    @Override
                    public void onSuccess(BeanCheckFace beanCheckFace, HttpResult rsp) {
                        super.onSuccess(beanCheckFace, rsp);
                        view.onFaceChecked(true,beanCheckFace,rsp.message);
                    }
                    @Override
                    public void onFailure(HttpResult rsp) {
                        super.onFailure(rsp);
                        view.onFaceChecked(false,null,rsp.message);
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }

    /**
     * Takes no arguments: getLights is called with only the leading 0 and the callback, and the
     * list of BeanBulb goes to onBulbsLoaded.
     */
    @Override
    public void loadBulbs() {
        view.showLoading(true);
        StudentApi.getInstance().getLights(0,
                  new ResultCallback<List<BeanBulb>>(){
                    @Override
                    public void onSuccess(List<BeanBulb> bulbs, HttpResult rsp) {
                        super.onSuccess(bulbs, rsp);
                        view.onBulbsLoaded(true,bulbs,rsp.message);
                    }

                    @Override
                    public void onFailure(HttpResult rsp) {
                        super.onFailure(rsp);
                        view.onBulbsLoaded(false,null,rsp.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }

    /**
     * Sends the body map through operateLight and returns the resulting BeanBulb, or null on
     * failure, to onBulbControlled.
     */
    @Override
    public void controlBulb(Map<String, Object> body) {
        view.showLoading(true);
        StudentApi.getInstance().operateLight(0,
                body , new ResultCallback<BeanBulb>(){
                    @Override
                    public void onSuccess(BeanBulb bulb, HttpResult rsp) {
                        super.onSuccess(bulb, rsp);
                        view.onBulbControlled(true,bulb,rsp.message);
                    }

                    @Override
                    public void onFailure(HttpResult rsp) {
                        super.onFailure(rsp);
                        view.onBulbControlled(false,null,rsp.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });

    }
}
