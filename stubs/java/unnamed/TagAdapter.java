/*
 * Stand-in for the app's flowlayout-lib TagAdapter under the library's name (the library is not
 * served by Maven Central): shows each BeanTag's name as a text tag.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanTag;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

public class TagAdapter extends com.zhy.view.flowlayout.TagAdapter<BeanTag> {

    private final Context context;

    public TagAdapter(Context context, List<BeanTag> tags) {
        super(tags);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, BeanTag tag) {
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(2 * padding, padding, 2 * padding, padding);
        view.setText(tag.getTagName());
        return view;
    }
}
