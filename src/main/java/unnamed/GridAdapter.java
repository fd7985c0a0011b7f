package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 网格Adapter
 */
public abstract class GridAdapter {

    /**
     * 创建自定义的{@link RecyclerView.ViewHolder}
     *
     * @param parent 父元素
     * @param type   类型
     * @return ViewHolder
     */
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type);


    /**
     * 绑定数据到自定义的{@link RecyclerView.ViewHolder}
     *
     * @param holder          自定义的Viewholder
     * @param position        下标
     * @param groupRelativePos 当前item在同类型(同组)中的下标
     */
    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position, int groupRelativePos);

    /**
     * 获取自定义item的类型
     *
     * @param position 下标
     * @return 类型
     */
    public abstract int getItemViewType(int position);

    /**
     * 获取网格的行和列的占比
     *
     * @param position  当前下标
     * @param gridCount 网格列数
     * @return 占比
     */
    public int getSpanSize(int position, int gridCount) {
        // The default returns 0; subclasses that use spans must override it, since a span of 0 is
        // not a usable width.
        return 0;
    }

    /**
     * 获取数据量的总数
     *
     * @return 数量
     */
    public abstract int getItemCount();

}
