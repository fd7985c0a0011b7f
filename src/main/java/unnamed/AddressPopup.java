/*
 * Wraps a selector view in a dialog with no title, pinned to the bottom of the screen, stretched
 * to full width and as tall as the view needs.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Bottom sheet dialog that holds one selector view across the full screen width.
 */
public class AddressPopup extends Dialog {

    private final AddressSelectorView selectorView;

    public AddressPopup(Context context, AddressSelectorView selectorView) {
        super(context);
        this.selectorView = selectorView;
        // Must come before setContentView, since a window feature can no longer be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(selectorView);
        Window window = getWindow();
        if (window != null) {
            // The transparent window background leaves only the selector's own white background
            // visible, without the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    /**
     * This only forwards to the view; the dialog does not dismiss itself when a pick completes.
     */
    public void setOnAddressSelectedListener(AddressSelectListener listener) {
        selectorView.setOnAddressSelectedListener(listener);
    }
}
