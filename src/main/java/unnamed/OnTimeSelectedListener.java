package unnamed;

/**
 * A second name for OnTimePickedListener, under which callers take the pick as onTimeSelected.
 */
public interface OnTimeSelectedListener extends OnTimePickedListener {

    void onTimeSelected();

    @Override
    default void onTimePicked() {
        onTimeSelected();
    }
}
