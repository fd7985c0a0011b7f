package unnamed;

import android.content.Context;

/**
 * The selector of AddressSelectorView under the name the school picker uses; its data source
 * decides how many levels it has.
 */
public class SchoolSelectorView extends AddressSelectorView {

    public SchoolSelectorView(Context context) {
        super(context);
    }
}
