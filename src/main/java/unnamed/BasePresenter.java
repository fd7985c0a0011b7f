package unnamed;

/**
 * Common parent of every contract's presenter side.
 */
public interface BasePresenter {
}
