package unnamed;

/**
 * A screen with no requests. Screen side View/Presenter, presenter side
 * PlaceholderViewContract/PlaceholderPresenterContract: one type per role.
 */
public interface PlaceholderContract {

    interface Presenter extends BasePresenter {
        void doNothing();
    }

    interface PlaceholderPresenterContract extends Presenter {
    }

    interface PlaceholderViewContract extends BaseView<Presenter> {
    }

    interface View extends PlaceholderViewContract {
    }
}
