/*
 * Lists family members, showing each one's relationship name, status message and photo, with
 * icon_user_default passed alongside the photo url. Status code 2 marks a member that cannot be
 * edited, so its arrow is hidden and taps do nothing. Any other code shows the arrow, and a tap
 * opens the edit screen for that parent id.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.content.Context;
import android.view.View;

import com.teldero.framework.frame.adapter.CommonRecycleNoEmptyViewAdapter;
import com.teldero.framework.frame.adapter.CommonViewHolder;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanParent;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.family.ActivityEditPatriarch;

import java.util.List;

/***
 *
 *  家庭关系适配器
 *
 */
public class AdapterFamilyRelationship extends CommonRecycleNoEmptyViewAdapter<BeanParent> {

    Context context;

    public AdapterFamilyRelationship(Context context, List<BeanParent> list, int layoutId) {
        // The item layout is fixed to item_family_relationship here.
        super(context, list, R.layout.item_family_relationship);
        this.context = context;
    }

    @Override
    public void convert(CommonViewHolder commonViewHolder, final BeanParent parent) {

        //家庭成员称呼
        commonViewHolder.setText(R.id.tv_relativeship, parent.relationship);
        //状态信息
        commonViewHolder.setText(R.id.tv_edit, parent.statusMsg);
        //头像
        commonViewHolder.setImage(context, R.id.iv_person, parent.parentPhotoUrl, R.drawable.icon_user_default);

        // Visibility is set both ways because holders are reused across rows with different status
        // codes.
        if (parent.statusCode == 2) {
            //状态为2时隐藏箭头
            commonViewHolder.getView(R.id.iv_arrow).setVisibility(View.GONE);
        } else {
            //其他状态显示箭头
            commonViewHolder.getView(R.id.iv_arrow).setVisibility(View.VISIBLE);
        }

        commonViewHolder.setOnItemClickListener(new CommonViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {

                //状态为2时不能编辑
                if (parent.statusCode != 2) {
                    ActivityEditPatriarch.startWithParentId(context, parent.parentId);
                }
            }

            @Override
            public void onItemLongClick(int i) {

            }
        });
    }
}
