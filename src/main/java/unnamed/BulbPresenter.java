/*
 * Loads the list of bulbs and sends control changes for a single bulb, reporting both to one
 * BulbContractView. Each call turns the view's loading indicator on before its StudentApi request
 * and off in onFinish. loadBulbs fills the list through onBulbListLoaded. saveBulb sends a
 * parameter map to operateLight and returns the updated BeanBulb through onBulbControlled.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBulb;

import java.util.List;
import java.util.Map;

public class BulbPresenter implements BulbContract.BulbContractPresenter {
    BulbContract.BulbContractView view;

    public BulbPresenter(BulbContract.BulbContractView view) {
        this.view = view;
        // The view keeps this presenter so it can call loadBulbs and saveBulb later.
        this.view.setPresenter(BulbPresenter.this);
    }
   
    @Override
    public void loadBulbs() {
        view.showLoading(true);
        // The request takes no arguments besides the leading number, so the server decides which
        // bulbs are returned.
        StudentApi.getInstance().getLights(0, new ResultCallback<List<BeanBulb>>() {
            @Override
            public void onSuccess(List<BeanBulb> data, HttpResult result) {
                super.onSuccess(data, result);
                view.onBulbListLoaded(true,data,result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                // On failure the list argument is null, so the view must check the success flag
                // before using the data.
                view.onBulbListLoaded(false,null,result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showLoading(false);
            }
        });
    }

    @Override
    public void saveBulb(Map<String,Object> params) {
        view.showLoading(true);
        // The callback is typed to a single BeanBulb, so a success hands the view the bulb as the
        // server returns it after the change.
        StudentApi.getInstance().operateLight(0, params, new ResultCallback<BeanBulb>() {
            @Override
            public void onSuccess(BeanBulb data, HttpResult result) {
                super.onSuccess(data, result);
                view.onBulbControlled(true,data,result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                // A failed operation passes null in place of the bulb, so onBulbControlled must
                // not dereference data when the flag is false.
                view.onBulbControlled(false,null,result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showLoading(false);
            }
        });
    }
}
