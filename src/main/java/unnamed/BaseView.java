package unnamed;

/**
 * Common parent of every contract's view side; the presenter registers itself on its view through
 * setPresenter as soon as it is built.
 */
public interface BaseView<T> {
    void setPresenter(T presenter);
}
