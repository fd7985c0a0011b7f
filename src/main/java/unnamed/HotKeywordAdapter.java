package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selnerex.yuerushui_stu.R;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

/**
 * One hot keyword per tag of the flow layout: the history's rounded label, in the highlight colour.
 */
public class HotKeywordAdapter extends HistoryAdapter {

    private final Context context;

    public HotKeywordAdapter(Context context, List<String> keywords) {
        super(context, keywords);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String keyword) {
        TextView tag = (TextView) super.getView(parent, position, keyword);
        tag.setTextColor(context.getResources().getColor(R.color.colorDialogSuccessTitle));
        return tag;
    }
}
