/*
 * Stand-in for the zxing Android module's com.google.zxing.activity.CaptureActivity (not served by
 * Maven Central; zxing core has no Android screens). Scanning is a camera device: here the code is
 * typed into an EditText, and the confirm button gives it back as the scanner does, as the extra
 * "qrcode_result" with result code 0, the code its callers check.
 */
package com.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    /** The result extra holding the scanned text. */
    public static final String EXTRA_RESULT = "qrcode_result";
    /** The result code the scanner returns with a scan. */
    public static final int RESULT_CODE_SCANNED = 0;

    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        input = new EditText(this);
        input.setHint("扫描结果");
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        root.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra(EXTRA_RESULT, input.getText().toString().trim());
                setResult(RESULT_CODE_SCANNED, data);
                finish();
            }
        });
        root.addView(confirm);
        setContentView(root);
    }
}
