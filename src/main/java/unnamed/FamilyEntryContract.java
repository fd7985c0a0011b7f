package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanFamilyEntry;

import java.util.Map;

/**
 * The child and pick-up persons of a user, and the points a face photo earns. Screen side
 * View/Presenter, presenter side FamilyEntryContractView/FamilyEntryContractPresenter: one type per
 * role.
 */
public interface FamilyEntryContract {

    interface Presenter extends BasePresenter {
        void loadFamilyEntry(long userId);
        void submitFamilyEntry(Map<String, Object> map);
    }

    interface FamilyEntryContractPresenter extends Presenter {
    }

    interface FamilyEntryContractView extends BaseView<Presenter> {
        void showFamilyEntry(boolean result, BeanFamilyEntry data, String message);

        /**
         * The points awarded by submitFamilyEntry. Screens that take this result under the name
         * showOperationResult get it there.
         */
        default void showIntegral(boolean result, Integer data, String message) {
            showOperationResult(result, data, message);
        }

        default void showOperationResult(boolean result, Integer data, String message) {
        }

        void showLoading(boolean show);
    }

    interface View extends FamilyEntryContractView {
    }
}
