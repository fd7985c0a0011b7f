package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * One hot keyword per tag of the flow layout, as a rounded grey label.
 */
public class HotKeywordAdapter extends TagAdapter<String> {

    private final Context context;

    public HotKeywordAdapter(Context context, List<String> keywords) {
        super(keywords);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String keyword) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView tag = new TextView(context);
        tag.setText(keyword);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tag.setTextColor(context.getResources().getColor(com.selnerex.yuerushui_stu.R.color.colorDialogSuccessTitle));
        tag.setSingleLine(true);
        int padH = (int) (12 * density);
        int padV = (int) (5 * density);
        tag.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFF2F2F2);
        background.setCornerRadius(14 * density);
        tag.setBackground(background);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = (int) (5 * density);
        params.setMargins(margin, margin, margin, margin);
        tag.setLayoutParams(params);
        return tag;
    }
}
