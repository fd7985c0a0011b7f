/*
 * The view hands profile fields as a map to saveInfo and gets back success, a message and loading
 * toggles.
 */
package unnamed;

import java.util.Map;

/**
 * Saving the student's profile fields.
 */
public interface UserInfoContract {

    interface Presenter extends BasePresenter {
        void saveInfo(Map<String, Object> map);
    }

    interface View extends BaseView<Presenter> {
        void onSaveResult(boolean result, String message);
        void setLoading(boolean loading);
    }
}
