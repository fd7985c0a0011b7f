/*
 * Builds a full-width dialog of stacked text rows in code, with no layout file: camera, an
 * optional video row, gallery, then cancel. Each row's listener reads the callback field at tap
 * time and forwards to it, so setCallback may come after construction as long as it comes before a
 * tap. The dialog neither closes itself nor acts on the choice.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom sheet offering camera, video, gallery and cancel. Each row only tells the callback;
 * closing the dialog is the callback's task.
 */
public class PhotoPickerDialog extends Dialog {

    /**
     * Null until setCallback; while it is null, every row tap is ignored.
     */
    private PhotoPickerCallback callback;

    public PhotoPickerDialog(Context context) {
        this(context, true);
    }

    /**
     * withVideo false leaves out the video row, for pickers of still images only.
     */
    protected PhotoPickerDialog(Context context, boolean withVideo) {
        super(context);
        // Must come before setContentView, because Android rejects window features requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // The grey shows through the 1-pixel top margins between rows as hairline dividers, and
        // through the wider gap above cancel.
        content.setBackgroundColor(0xFFF2F2F2);
        addRow(content, "拍照", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onCamera();
            }
        });
        if (withVideo) {
            addRow(content, "录像", 1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) callback.onVideo();
                }
            });
        }
        addRow(content, "从相册选择", 1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onGallery();
            }
        });
        // Cancel sits dp(8) below the others, e.g. 24 px at density 3.0, while the other rows use
        // raw gaps of 0 or 1 px.
        addRow(content, "取消", dp(8), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onCancel();
            }
        });
        setContentView(content);

        Window window = getWindow();
        if (window != null) {
            // A transparent background drops the default dialog frame, so with the bottom gravity
            // and MATCH_PARENT width below the rows span the screen's lower edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    private int dp(float value) {
        // Converts dp to pixels for this display and truncates: 50 dp is 150 px at density 3.0,
        // and 8 dp at density 1.5 is 12 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    private void addRow(LinearLayout content, String text, int gapAbove, View.OnClickListener onClick) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setTextColor(0xFF333333);
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(Color.WHITE);
        row.setOnClickListener(onClick);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
        // gapAbove is in pixels, not dp; callers wrap it in dp(...) when it should scale with
        // density.
        params.topMargin = gapAbove;
        content.addView(row, params);
    }

    public void setCallback(PhotoPickerCallback callback) {
        this.callback = callback;
    }

    public void setOutsideCancelable(boolean cancelable) {
        // A touch outside cancels the dialog directly and does not call the callback's onCancel;
        // only the cancel row does that.
        setCanceledOnTouchOutside(cancelable);
    }

    public interface PhotoPickerCallback {
        void onCamera();

        void onVideo();

        void onGallery();

        void onCancel();
    }
}
