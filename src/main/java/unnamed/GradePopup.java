package unnamed;

import android.content.Context;

/**
 * The bottom sheet of AddressPopup under the name the grade picker uses.
 */
public class GradePopup extends AddressPopup {

    public GradePopup(Context context, GradeSelectorView selectorView) {
        super(context, selectorView);
    }
}
