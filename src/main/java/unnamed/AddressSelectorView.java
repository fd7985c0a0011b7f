/*
 * Builds its whole layout in code: a title bar with a close button, a row of tabs, a divider, and
 * a list of fixed height with a progress spinner over it. It drives that layout from three arrays
 * kept per level: the items received, the picked index and a request token. Control runs from
 * setDataSource or onItemClick to a request on the data source. LevelCallback then posts the
 * answer, and applyData either shows the next level or calls finishSelection. The listener is read
 * only when the chain ends, so it may be set at any time before that.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selnerex.yuerushui_stu.addressselector.model.City;
import com.selnerex.yuerushui_stu.addressselector.model.County;
import com.selnerex.yuerushui_stu.addressselector.model.Province;
import com.selnerex.yuerushui_stu.addressselector.model.Street;

import java.util.ArrayList;
import java.util.List;

/**
 * Four-level picker (province, city, county, street) with one tab per reached level and one list
 * for the level shown. Picking an item asks the data source for the next level with the item's
 * id; the chain ends when a level arrives empty (or after a street is picked), and the listener
 * then gets the picked item of each level above, null below. Answers are applied on the main
 * looper after the load call has returned, and an answer for a level that was asked again or
 * cleared since is dropped.
 */
public class AddressSelectorView extends LinearLayout implements AdapterView.OnItemClickListener {

    /**
     * Each level doubles as an index into levelItems, selectedIndexes, tokens and tabViews, and
     * LEVEL_COUNT sizes all four.
     */
    private static final int LEVEL_PROVINCE = 0;
    private static final int LEVEL_CITY = 1;
    private static final int LEVEL_COUNTY = 2;
    private static final int LEVEL_STREET = 3;
    private static final int LEVEL_COUNT = 4;

    /**
     * Bound to the main looper, so answers delivered from any thread are applied on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AddressDataSource dataSource;
    private AddressSelectListener listener;
    private DismissListener dismissListener;

    private TextView titleView;
    private final TextView[] tabViews = new TextView[LEVEL_COUNT];
    private ProgressBar progressBar;
    private ListView listView;
    private final ItemAdapter adapter = new ItemAdapter();

    /**
     * Items, picked index (-1 none) and request token of each level; the token grows with each
     * request or clearing of its level.
     */
    private final List<List<?>> levelItems = new ArrayList<>();
    private final int[] selectedIndexes = new int[LEVEL_COUNT];
    /**
     * For example, picking a province raises tokens[1] from 0 to 1 and asks for cities with token
     * 1. Picking another province before they arrive raises it to 2, so the first answer is
     * dropped.
     */
    private final int[] tokens = new int[LEVEL_COUNT];
    /**
     * The level whose items the list shows and whose tab is drawn in selectedColor; only showLevel
     * and setDataSource change it.
     */
    private int currentLevel = LEVEL_PROVINCE;

    private final int normalColor;
    private final int selectedColor;

    public AddressSelectorView(Context context) {
        super(context);
        // Both colors are read before initViews, which already uses normalColor for the title and
        // the close button.
        normalColor = getResources().getColor(com.teldero.ui.R.color.colorTvDefaultColor);
        selectedColor = getResources().getColor(com.selnerex.yuerushui_stu.R.color.colorDialogSuccessTitle);
        // Fills levelItems with four nulls so that set(i, ...) works later, and marks every level
        // as unpicked.
        for (int i = 0; i < LEVEL_COUNT; i++) {
            levelItems.add(null);
            selectedIndexes[i] = -1;
        }
        // initViews must run before updateTabs, which writes to the tabs initViews creates; with
        // every level null, all tabs start hidden.
        initViews(context);
        updateTabs();
    }

    /**
     * Converts dp to pixels and truncates the result: at density 1.5, dp(44) is 66 px, and at
     * density 0.75, dp(1) would be 0.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void initViews(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        FrameLayout titleBar = new FrameLayout(context);
        titleView = new TextView(context);
        titleView.setText("所在地区");
        titleView.setTextColor(normalColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleBar.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView closeView = new TextView(context);
        closeView.setText("×");
        closeView.setTextColor(normalColor);
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        closeView.setPadding(dp(16), 0, dp(16), 0);
        closeView.setGravity(Gravity.CENTER);
        // The close button only notifies the dismiss listener; nothing here hides the view.
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        titleBar.addView(closeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        LinearLayout tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setPadding(dp(8), 0, dp(8), 0);
        for (int i = 0; i < LEVEL_COUNT; i++) {
            // Copied into a final local so that each tab's click listener keeps its own level.
            final int level = i;
            TextView tab = new TextView(context);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(dp(8), 0, dp(8), 0);
            tab.setSingleLine(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLevel(level);
                }
            });
            tabViews[i] = tab;
            tabBar.addView(tab, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        addView(tabBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));

        View divider = new View(context);
        divider.setBackgroundColor(0xFFE5E5E5);
        addView(divider, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        FrameLayout body = new FrameLayout(context);
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        body.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        body.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The body has a fixed height of 300 dp, so the popup keeps its height while the list is
        // empty or loading.
        addView(body, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(300)));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setOnAddressSelectedListener(AddressSelectListener listener) {
        this.listener = listener;
    }

    public void setOnDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Starts the chain over with this source's provinces.
     */
    public void setDataSource(AddressDataSource dataSource) {
        this.dataSource = dataSource;
        // clearFrom raises every token, so answers still pending from an earlier source are
        // dropped.
        clearFrom(LEVEL_PROVINCE);
        currentLevel = LEVEL_PROVINCE;
        updateTabs();
        adapter.notifyDataSetChanged();
        if (dataSource != null) {
            progressBar.setVisibility(VISIBLE);
            // The pre-increment gives the province request a fresh token: starting from 0,
            // clearFrom makes it 1 and this request carries 2. A null source leaves an empty list
            // and no spinner.
            dataSource.loadProvinces(new LevelCallback<Province>(LEVEL_PROVINCE, ++tokens[LEVEL_PROVINCE]));
        }
    }

    /**
     * Forgets the items and picks of this level and all below, dropping their pending answers.
     */
    private void clearFrom(int level) {
        for (int i = level; i < LEVEL_COUNT; i++) {
            levelItems.set(i, null);
            selectedIndexes[i] = -1;
            // Raising the token invalidates every LevelCallback already handed out for this level.
            tokens[i]++;
        }
    }

    private void showLevel(int level) {
        // A level not yet reached, or one that was cleared, has no items, so a tap on its tab is
        // ignored.
        if (levelItems.get(level) == null) {
            return;
        }
        currentLevel = level;
        updateTabs();
        adapter.notifyDataSetChanged();
        if (selectedIndexes[level] >= 0) {
            // Scrolls the picked item into view when the user returns to a level.
            listView.setSelection(selectedIndexes[level]);
        }
    }

    /**
     * A tab shows its level's picked name, or "请选择" while nothing is picked; tabs of levels not
     * reached are hidden.
     */
    private void updateTabs() {
        for (int i = 0; i < LEVEL_COUNT; i++) {
            TextView tab = tabViews[i];
            List<?> items = levelItems.get(i);
            if (items == null) {
                tab.setVisibility(GONE);
                continue;
            }
            tab.setVisibility(VISIBLE);
            int index = selectedIndexes[i];
            // The index always lies within items, because applyData clamps it and onItemClick
            // checks the bounds before storing it.
            tab.setText(index >= 0 ? nameOf(items.get(index)) : "请选择");
            tab.setTextColor(i == currentLevel ? selectedColor : normalColor);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<?> items = levelItems.get(currentLevel);
        // Ignores taps while the current level has no items, and ignores positions outside its
        // list.
        if (items == null || position < 0 || position >= items.size()) {
            return;
        }
        int level = currentLevel;
        // Clears the deeper levels before recording the new pick, so their tabs hide and their
        // pending answers are dropped.
        clearFrom(level + 1);
        selectedIndexes[level] = position;
        updateTabs();
        adapter.notifyDataSetChanged();
        // A street pick or a missing source ends the chain at once, and finishSelection(level + 1)
        // reports every level up to and including this one.
        if (level == LEVEL_STREET || dataSource == null) {
            finishSelection(level + 1);
            return;
        }
        // currentLevel stays on this level until the answer arrives, so the list keeps showing it
        // with the new pick highlighted.
        progressBar.setVisibility(VISIBLE);
        // The picked item's id becomes the parent id of the next request. tokens[next] needs no
        // increment, because clearFrom has just raised it.
        int parentId = idOf(items.get(position));
        int next = level + 1;
        if (next == LEVEL_CITY) {
            dataSource.loadCities(parentId, new LevelCallback<City>(next, tokens[next]));
        } else if (next == LEVEL_COUNTY) {
            dataSource.loadCounties(parentId, new LevelCallback<County>(next, tokens[next]));
        } else {
            dataSource.loadStreets(parentId, new LevelCallback<Street>(next, tokens[next]));
        }
    }

    /**
     * Applies one level's answer: an empty one ends the chain above that level, any other shows it
     * with the given item marked.
     */
    private void applyData(int level, List<?> data, int selectedIndex) {
        progressBar.setVisibility(GONE);
        // For example, an empty county list for the picked city calls finishSelection(2). The
        // listener then gets the province and the city, with a null county and street, and
        // currentLevel stays where it was.
        if (data == null || data.isEmpty()) {
            finishSelection(level);
            return;
        }
        // The data is copied, so a later change the source makes to its own list does not alter
        // what is shown.
        levelItems.set(level, new ArrayList<Object>(data));
        // An index out of range becomes -1: with three items, a selectedIndex of 5 leaves the
        // level unpicked.
        selectedIndexes[level] = selectedIndex >= 0 && selectedIndex < data.size() ? selectedIndex : -1;
        // Now that this level has items, showLevel accepts it and makes it the current level.
        showLevel(level);
    }

    /**
     * Reports the picked item of every level above endLevel.
     */
    private void finishSelection(int endLevel) {
        if (listener == null) {
            return;
        }
        // The casts hold as long as the source fills each level with items of that level's type;
        // otherwise a ClassCastException is thrown.
        listener.onAddressSelected((Province) pickedAt(LEVEL_PROVINCE, endLevel), (City) pickedAt(LEVEL_CITY, endLevel),
                (County) pickedAt(LEVEL_COUNTY, endLevel), (Street) pickedAt(LEVEL_STREET, endLevel));
    }

    private Object pickedAt(int level, int endLevel) {
        List<?> items = levelItems.get(level);
        // For example, with endLevel 2, levels 0 and 1 return their picks, while levels 2 and 3
        // return null.
        if (level >= endLevel || items == null || selectedIndexes[level] < 0) {
            return null;
        }
        return items.get(selectedIndexes[level]);
    }

    private static String nameOf(Object item) {
        if (item instanceof Province) return ((Province) item).name;
        if (item instanceof City) return ((City) item).name;
        if (item instanceof County) return ((County) item).name;
        if (item instanceof Street) return ((Street) item).name;
        // An unknown type gets an empty name here, and id 0 in idOf.
        return "";
    }

    private static int idOf(Object item) {
        if (item instanceof Province) return ((Province) item).id;
        if (item instanceof City) return ((City) item).id;
        if (item instanceof County) return ((County) item).id;
        if (item instanceof Street) return ((Street) item).id;
        return 0;
    }

    /**
     * Callback of one request; its answer is posted, and dropped if the level's token moved on.
     */
    private class LevelCallback<T> implements AddressDataSource.AddressCallback<T> {
        private final int level;
        private final int token;

        LevelCallback(int level, int token) {
            this.level = level;
            this.token = token;
        }

        @Override
        public void setData(final List<T> data, final int selectedIndex) {
            // Posting defers an answer until the load call has returned, even when the answer is
            // given synchronously inside that call.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The token is compared when the runnable runs, not when setData is called, so
                    // a level cleared in between drops the answer.
                    if (tokens[level] == token) {
                        applyData(level, data, selectedIndex);
                    }
                }
            });
        }
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            List<?> items = levelItems.get(currentLevel);
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            // This throws on a null level, but ListView calls it only for positions below
            // getCount, which is 0 for a null level.
            return levelItems.get(currentLevel).get(position);
        }

        @Override
        public long getItemId(int position) {
            return idOf(getItem(position));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only TextViews are created here, so a recycled convertView can be cast to TextView.
            TextView item = (TextView) convertView;
            if (item == null) {
                item = new TextView(parent.getContext());
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                item.setGravity(Gravity.CENTER_VERTICAL);
                item.setPadding(dp(16), 0, dp(16), 0);
                item.setMinHeight(dp(44));
            }
            item.setText(nameOf(getItem(position)));
            // Highlights the picked row, and gives recycled rows normalColor again.
            item.setTextColor(position == selectedIndexes[currentLevel] ? selectedColor : normalColor);
            return item;
        }
    }

    /**
     * Told when the close button is pressed; closing the popup is the listener's task.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
