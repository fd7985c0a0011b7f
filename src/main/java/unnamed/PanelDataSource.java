package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Cells of a ScrollablePanel, addressed by row and column; column 0 is the fixed first column.
 */
public abstract class PanelDataSource {

    /**
     * Number of rows.
     */
    public abstract int getItemCount();

    /**
     * Number of columns in the given row, the fixed first column included.
     */
    public abstract int getItemViewType(int row);

    /**
     * View type of the cell at row and column; it is handed back to onCreateViewHolder.
     */
    public abstract int getSpanSize(int row, int column);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column);
}
