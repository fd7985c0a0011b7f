/*
 * Lists course plans, showing each plan's name, its book count as 共N本, a center cover image and a
 * left icon drawn at random from six bookshelf drawables on every bind. Tapping a row opens the
 * course book list screen for that plan.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.content.Context;

import com.teldero.framework.frame.adapter.CommonRecycleNoEmptyViewAdapter;
import com.teldero.framework.frame.adapter.CommonViewHolder;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanCurriculm;
import com.selnerex.yuerushui_stu.mvp.ui.activity.bookshelf.ActivityCurriculmBookList;

import java.util.List;
import java.util.Random;

/***
 *
 *  课程适配器
 *
 */
public class AdapterCurriculmPlaning extends CommonRecycleNoEmptyViewAdapter<BeanCurriculm> {


    /**
     * Holds six drawables; pickRandomIcon draws indexes 0 to 5, so this array needs at least six
     * entries.
     */
    int[] iconIds = new int[]{R.drawable.icon_bookself_1,
            R.drawable.icon_bookself_2,
            R.drawable.icon_bookself_3,
            R.drawable.icon_bookself_4,
            R.drawable.icon_bookself_5,
            R.drawable.icon_bookself_6};

    Context context;

    public AdapterCurriculmPlaning(Context context, List<BeanCurriculm> list, int layoutId) {
        // The item layout is fixed to item_recyclerview_curriculm here.
        super(context, list, R.layout.item_recyclerview_curriculm);
        this.context = context;
    }


    @Override
    public void convert(CommonViewHolder commonViewHolder, final BeanCurriculm curriculm) {
        // A null entry sets nothing and attaches no click listener, so the row keeps whatever a
        // reused holder showed; otherwise size 12 shows as 共12本.
        if (null != curriculm) {
            //课程名称
            commonViewHolder.setText(R.id.tv_title, curriculm.bookListName);
            //课程本数
            commonViewHolder.setText(R.id.tv_num, "共" + curriculm.size + "本");

            //中间图片封面
            commonViewHolder.setImage(context, R.id.iv_center, curriculm.bookListCoverUrl);

            //左边随机图标
            commonViewHolder.setImage(context, R.id.iv_left, "", pickRandomIcon(iconIds));
            // A new random icon is chosen on each bind, so a row's left icon can change when it
            // scrolls back into view.
            commonViewHolder.setOnItemClickListener(new CommonViewHolder.OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    //跳转到课程图书列表
                    ActivityCurriculmBookList.start(context, curriculm);

                }

                @Override
                public void onItemLongClick(int i) {

                }
            });
        }
    }


    /**
     * nextInt(6) yields 0 to 5, and a fresh Random is created on each call.
     */
    private int pickRandomIcon(int[] icons) {
        int random = new Random().nextInt(6);
        return icons[random];
    }
}
