/*
 * Shows a full-width input dialog anchored at the bottom of the screen, with a character counter
 * and a send button, and hands the trimmed text to an OnSubmitListener. Each constructor stores
 * the initial text, the limit and an optional hint, then builds the views once in initViews. After
 * that, show resizes the window and dismiss hides the soft keyboard first. A text watcher keeps
 * the send button color and the counter in step with the input.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.selnerex.yuerushui_stu.R;

public class EditTextDialog extends Dialog {

    /**
     * Receives the trimmed text when send is tapped; it is assigned through setListener.
     */
    OnSubmitListener listener;
    EditText input;
    TextView countView;
    TextView sendView;
    Context context;
    String initialText;
    int maxLength;
    /**
     * Stays null with the three-argument constructor, so initViews leaves the layout's own hint
     * untouched.
     */
    String hint = null;

    public EditTextDialog(@NonNull Context context,String text,int max_count) {
        super(context, R.style.EditTextDialog);
        this.context = context;
        initialText = text;
        maxLength = max_count;
        initViews();
    }

    public EditTextDialog(@NonNull Context context,String text,int max_count,String hint) {
        super(context, R.style.EditTextDialog);
        this.context = context;
        initialText = text;
        maxLength = max_count;
        // Assigned before initViews runs, because initViews reads the hint only once while
        // building the views.
        this.hint = hint;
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

        // Clearing the decor view's padding after super.show() lets the content reach the screen
        // edges instead of sitting inside the theme's inset.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(wl);
    }

    @Override
    public void dismiss() {
        // Focus is read before super.dismiss() while the window token is still valid; EditText is
        // a TextView, so the keyboard opened for the input gets closed.
        View v = getCurrentFocus();
        if(v instanceof TextView){
            InputMethodManager imm =
                    (InputMethodManager)getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(),0);
        }
       super.dismiss();
    }

    private void initViews(){
        setContentView(R.layout.dialog_edittext);
        setCancelable(false);
        input   = (EditText) findViewById(R.id.et_content);
        countView    =   (TextView)  findViewById(R.id.tv_num);
        sendView    =   (TextView)  findViewById(R.id.tv_send);

        if (!TextUtils.isEmpty(hint)){
            input.setHint(hint);
        }

        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only input does nothing; otherwise the dialog is dismissed
                // before the listener receives the trimmed text.
                if (!TextUtils.isEmpty(input.getText().toString().trim())) {
                    dismiss();
                    listener.onSubmit(input.getText().toString().trim());

                }
            }
        });

        // Limit the input to maxLength characters
        InputFilterFactory.getInputFilter().reg(maxLength).attach(input, context);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    sendView.setTextColor(context.getResources().getColor(R.color.colorTvDefaultColor999));
                }else
                {
                    sendView.setTextColor(context.getResources().getColor(com.google.zxing.R.color.colorPrimary));
                    // Compares the untrimmed length, so the toast appears when the raw text
                    // reaches the limit, even if trailing spaces got it there.
                    if (editable.toString().length()==maxLength){
                        ToastUtils.show("最多输入"+maxLength+"字");
                    }
                }

                // The counter shows the trimmed length: "  ab " with a limit of 50 reads 2/50.
                countView.setText(input.getText().toString().trim().length()+"/"+maxLength);

            }
        });

        // The watcher was added first so this call fires afterTextChanged, which sets the counter
        // and button color for the initial text; the cursor then moves to its end.
        input.setText(initialText);
        if (!TextUtils.isEmpty(initialText))
            input.setSelection(initialText.length());
    }

    /**
     * Returns this so it can be chained after construction, overriding the non-cancelable default
     * set in initViews.
     */
    public EditTextDialog withCancelable(boolean cancelable){
        setCancelable(cancelable);
        return this;
    }

    /**
     * Returns the trimmed input, or an empty string when the field is empty.
     */
    public String getInputText(){
        if (!TextUtils.isEmpty(input.getText())){
            return input.getText().toString().trim();
        }else return "";
    }


    public void setListener(OnSubmitListener listener){
        this.listener = listener;
    }

    public interface OnSubmitListener{
        void onSubmit(String text);
    }
}
