/*
 * Loads the messages left on a topic and sends votes on messages, through a
 * LeaveMessageContractView. loadLeaveMessages sends the caller's params to getTopicMessageDetail
 * and returns a list of BeanLeaveMessage through showMessages. submitLeaveMessage sends its params
 * to voteMessage and reports through showPraiseResult. Both share one loading indicator, turned on
 * before the request and off in onFinish.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanLeaveMessage;

import java.util.List;
import java.util.Map;

public class LeaveMessagePresenter implements LeaveMessageContract.LeaveMessageContractPresenter {
    LeaveMessageContract.LeaveMessageContractView view;

    public LeaveMessagePresenter(LeaveMessageContract.LeaveMessageContractView view){
        this.view=view;
        // A null view would throw here. Otherwise the view now holds this presenter.
        this.view.setPresenter(LeaveMessagePresenter.this);
    }
    @Override
    public void loadLeaveMessages(Map<String, Object> params) {
        view.showLoading(true);
        // The params map is forwarded unchanged, so the caller decides which topic and which page
        // are requested.
        StudentApi.getInstance().getTopicMessageDetail(0, params, new ResultCallback<List<BeanLeaveMessage>>() {
            @Override
            public void onSuccess(List<BeanLeaveMessage> data, HttpResult result) {
                super.onSuccess(data, result);
                view.showMessages(true,data,result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                // On failure the list argument is null, and the view must check the flag before
                // using it.
                view.showMessages(false,null,result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showLoading(false);
            }
        });
    }

    @Override
    public void submitLeaveMessage(Map<String, Object> params) {
        view.showLoading(true);
        // Despite the method name, the params go to voteMessage, so this records a vote on a
        // message rather than posting a new one.
        StudentApi.getInstance().voteMessage(0, params, new ResultCallback() {
            @Override
            public void onSuccess(Object data, HttpResult result) {
                super.onSuccess(data, result);
                view.showPraiseResult(true,result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                // Only the flag and message reach the view, so it must refresh the messages itself
                // to show the new vote count.
                view.showPraiseResult(false,result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showLoading(false);

            }
        });
    }
}
