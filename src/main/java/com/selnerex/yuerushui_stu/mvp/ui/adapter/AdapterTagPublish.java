/*
 * Shows a list of tag strings as rows, with one tag selected at a time, and reports which tag is
 * chosen. A parallel list of boolean flags holds one entry per tag. The constructor and setTags
 * rebuild the flags with the first tag selected. A row click rebuilds them with the clicked row
 * selected and redraws every row. getSelectedTag reads the flags back against tags, so the two
 * lists must stay the same length.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnerex.yuerushui_stu.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterTagPublish extends RecyclerView.Adapter {

    Context context;
    List<String> tags;
    LayoutInflater inflater;
    /**
     * After construction or setTags this has the same length as tags, and index i is true only for
     * the selected tag.
     */
    List<Boolean> selections;

    public AdapterTagPublish(Context context, List<String> tags) {
        this.context = context;
        this.tags = tags;
        inflater = LayoutInflater.from(context);
        selections = new ArrayList<>();
        // A null or empty list leaves the flags empty, so nothing is selected and getSelectedTag
        // returns an empty string.
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) selections.add(false);
            selections.set(0, true);  // 默认选中第一个
        }
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
        if (selections != null) selections.clear();
        else selections = new ArrayList<>();
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) selections.add(false);
            selections.set(0, true);  // 默认选中第一个
        }
        notifyDataSetChanged();
    }

    /**
     * Scans every flag and keeps the tag of the last true one, returning "" when no flag is set.
     */
    public String getSelectedTag(){
        String selectedTag = "";
        if(selections!=null && selections.size()>0){
            for (int i = 0; i < selections.size(); i++) {
                if(selections.get(i)) selectedTag = tags.get(i);
            }
        }
        return selectedTag;
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createHolderTag(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindHolderTag((HolderTag) viewHolder, i);
    }

    @NonNull
    public HolderTag createHolderTag(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_tag_publish, viewGroup, false);
        return new HolderTag(view);
    }

    public void bindHolderTag(@NonNull HolderTag tag, final int position) {
        // Both branches are needed because holders are reused, and a recycled row must drop the
        // selected state it showed for its previous tag.
        if (selections.get(position)) tag.rlTag.setSelected(true);
        else tag.rlTag.setSelected(false);

        tag.tvTagName.setText(tags.get(position));
        tag.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the tag that is already selected does nothing. Otherwise the flags are
                // rebuilt from tags.size() with only this position true, and the whole list
                // redraws so the old row loses its selection.
                if(!selections.get(position)){
                    selections.clear();
                    for (int i = 0; i < tags.size(); i++) selections.add(false);
                    selections.set(position, true);  // 选新的

                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null tag list gives zero rows.
        return tags != null ? tags.size() : 0;
    }

    /**
     * Its two view fields are filled by ButterKnife.bind in the constructor and cleared by the
     * generated binding's unbind.
     */
    class HolderTag extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_tag)
        RelativeLayout rlTag;
        @BindView(R.id.tv_tagName)
        TextView tvTagName;

        public HolderTag(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
