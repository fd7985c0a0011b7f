package unnamed;

import android.content.Context;

/**
 * The selector of AddressSelectorView under the name the grade picker uses; its data source
 * decides how many levels it has.
 */
public class GradeSelectorView extends AddressSelectorView {

    public GradeSelectorView(Context context) {
        super(context);
    }
}
