package unnamed;

import android.content.Context;

/**
 * The bottom sheet of AddressPopup under the name the school picker uses.
 */
public class SchoolPopup extends AddressPopup {

    public SchoolPopup(Context context, SchoolSelectorView selectorView) {
        super(context, selectorView);
    }
}
