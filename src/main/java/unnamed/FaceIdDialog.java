/*
 * Shows a full-width prompt for taking a face photo, anchored at the bottom of the screen, with a
 * close icon and a start-shooting button. The constructor builds the views once. Both buttons
 * dismiss the dialog, and only the shoot button then calls the OnShootListener given through
 * setListener. The dialog starts non-cancelable, so the back key does not close it unless
 * withCancelable(true) is called.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldero.ui.R;

public class FaceIdDialog extends Dialog {
    Context context;
    ImageView closeButton;
    TextView contentView;
    TextView titleView;
    ImageView photoView;
    TextView shootButton;
    OnShootListener listener;

    public FaceIdDialog(@NonNull Context context) {
        // The style comes from com.teldero.ui.R, but the layout and view ids come from
        // com.selnerex.yuerushui_stu.R.
        super(context, R.style.TransDialog);
        this.context = context;
        initViews();
    }

    @Override
    public void show() {
        super.show();

        // Full width, wrapped height, anchored at the bottom of the screen
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = -1;
        wl.height = -2;

        // Clearing the decor padding after super.show() lets the window's content reach the screen
        // edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(wl);
    }

    private void initViews(){
        setContentView(com.selnerex.yuerushui_stu.R.layout.dialog_face_id);
        setCancelable(false);
        closeButton   = (ImageView) findViewById(com.selnerex.yuerushui_stu.R.id.iv_cancel);
        // The title, content and photo views are only looked up here; this class sets no text or
        // image on them.
        titleView    =   (TextView)  findViewById(com.selnerex.yuerushui_stu.R.id.tvTitleMsg);
        contentView    =   (TextView)  findViewById(com.selnerex.yuerushui_stu.R.id.tvContentMsg);
        photoView    =   (ImageView)  findViewById(com.selnerex.yuerushui_stu.R.id.iv_photo_default);
        shootButton    =   (TextView)  findViewById(com.selnerex.yuerushui_stu.R.id.tvStartShoot);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        shootButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing comes first, so the listener runs with the dialog already closing.
                dismiss();
                listener.onShoot();
            }
        });
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public FaceIdDialog withCancelable(boolean cancelable){
        setCancelable(cancelable);
        return this;
    }


    public void setListener(OnShootListener listener){
        this.listener = listener;
    }

    public interface OnShootListener{
        void onShoot();
    }
}
