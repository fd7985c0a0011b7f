/*
 * Fulfils the placeholder contract by only registering itself with the view; its single operation,
 * doNothing, performs no work.
 */
package unnamed;

public class PlaceholderPresenter implements PlaceholderContract.PlaceholderPresenterContract {

    PlaceholderContract.PlaceholderViewContract view;

    public PlaceholderPresenter(PlaceholderContract.PlaceholderViewContract view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void doNothing() {
    }
}
