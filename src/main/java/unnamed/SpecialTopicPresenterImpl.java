/*
 * Loads the special-topic list through StudentApi.getSpecialTopics, with no parameters, and hands
 * it to the bound SpecialTopicView. The constructor registers the presenter with the view.
 * loadTopics turns loading on and passes the list and message on success, or null and false on
 * failure. onFinish turns loading off.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSpecialTopic;

import java.util.List;

/**
 * Presenter for the special-topic list.
 */
public class SpecialTopicPresenterImpl implements SpecialTopicContract.SpecialTopicPresenter {
    SpecialTopicContract.SpecialTopicView view;

    public SpecialTopicPresenterImpl(SpecialTopicContract.SpecialTopicView view) {
        this.view = view;
        this.view.setPresenter(SpecialTopicPresenterImpl.this);
    }

    @Override
    public void loadTopics() {
        view.showLoading(true);
        StudentApi.getInstance().getSpecialTopics(0, new ResultCallback<List<BeanSpecialTopic>>() {
            @Override
            public void onSuccess(List<BeanSpecialTopic> data, HttpResult result) {
                super.onSuccess(data, result);
                view.showTopics(true, data, result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                // A failed load gives the view a null list rather than an empty one.
                view.showTopics(false, null, result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showLoading(false);
            }
        });
    }
}
