package unnamed;

/**
 * A second name for BookClickListener, under which callers take the click as onItemClick.
 */
public interface OnBookItemClickListener extends BookClickListener {

    void onItemClick(long bookId, int position);

    @Override
    default void onBookClick(long bookId, int position) {
        onItemClick(bookId, position);
    }
}
