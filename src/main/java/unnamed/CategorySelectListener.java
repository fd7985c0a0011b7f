package unnamed;

/**
 * Told by the second-level category list which category was picked.
 */
public interface CategorySelectListener {

    void onCategorySelected(long categoryId);
}
