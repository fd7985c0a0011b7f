package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Spinner dialog for running requests, with an optional message under the spinner. With a delay
 * set, show waits that long before the dialog appears, so a request that ends sooner never shows
 * it; dismiss and cancel drop a show that is still waiting.
 */
public class LoadingDialog extends Dialog {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context owner;
    private final TextView messageView;
    private long delay;

    private final Runnable showTask = new Runnable() {
        @Override
        public void run() {
            // The screen may have closed while the show was waiting.
            if (owner instanceof Activity && ((Activity) owner).isFinishing()) {
                return;
            }
            LoadingDialog.super.show();
        }
    };

    public LoadingDialog(Context context) {
        super(context);
        this.owner = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(context, 20);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(context, 8));
        content.setBackground(background);
        content.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setPadding(0, dp(context, 10), 0, 0);
        content.addView(messageView);
        setContentView(content);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    /**
     * Shows the dialog with the message (none when empty); cancelable says whether back and a tap
     * outside close it.
     */
    public void show(String message, boolean cancelable) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        handler.removeCallbacks(showTask);
        if (isShowing()) {
            return;
        }
        if (delay > 0) {
            handler.postDelayed(showTask, delay);
        } else {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(showTask);
        if (isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void cancel() {
        handler.removeCallbacks(showTask);
        super.cancel();
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
