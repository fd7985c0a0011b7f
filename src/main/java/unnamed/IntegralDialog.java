/*
 * Builds a dialog with no title whose only content is a centred white message on a rounded,
 * translucent black box. Sizes are given in dp and converted with the screen density. The window's
 * own background is made transparent, so only the box shows.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

/**
 * Toast-like dialog with a points message, such as the points just earned for a photo or a share;
 * callers show it and dismiss it after a moment.
 */
public class IntegralDialog extends Dialog {

    public IntegralDialog(Context context, String message) {
        super(context);
        // This must come before setContentView, because Android rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        float density = context.getResources().getDisplayMetrics().density;
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setGravity(Gravity.CENTER);
        // With a density of 2.0, the padding is 48 px sideways and 28 px vertically, and the
        // corners are 16 px.
        int padH = (int) (24 * density);
        int padV = (int) (14 * density);
        messageView.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        // An alpha of 0xCC makes the black about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        messageView.setBackground(background);
        setContentView(messageView);

        Window window = getWindow();
        // getWindow can return null, and in that case the window styling is skipped.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
        }
    }
}
