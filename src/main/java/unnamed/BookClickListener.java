package unnamed;

/**
 * Told by the book library adapters which book was clicked and at which list position.
 */
public interface BookClickListener {

    void onBookClick(long bookId, int position);
}
