/*
 * Renders a list of comments, each showing the replier's name, its creation time formatted as
 * MM-dd HH:mm, an avatar and the text. When a comment is aimed at another commenter, the text
 * becomes 回复 followed by a colored @name and then the content, which showReplyLine builds. Tapping
 * a row hands that comment to an optional OnCommentClickListener, set through setReplyListener, so
 * the screen can react to it.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.teldero.framework.frame.adapter.CommonRecycleNoEmptyViewAdapter;
import com.teldero.framework.frame.adapter.CommonViewHolder;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanComment;

import java.util.List;

import unnamed.CommonUtils;

public class AdapterComment extends CommonRecycleNoEmptyViewAdapter<BeanComment> {

    public AdapterComment(Context context, List<BeanComment> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(CommonViewHolder commonViewHolder, final BeanComment comment) {
        commonViewHolder.setText(R.id.tv_person, comment.replyerName)
                .setText(R.id.tv_time, CommonUtils.formatTime(comment.createTime, "MM-dd HH:mm"));
        // A positive commentatorId marks a reply to someone; zero or a negative id shows the plain
        // content.
        if (comment.commentatorId > 0) {
            showReplyLine((TextView) commonViewHolder.getView(R.id.tv_content), comment.commentatorName, comment.content);
        } else {
            commonViewHolder.setText(R.id.tv_content, comment.content);
        }
        commonViewHolder.setImage(mContext, R.id.riv_icon, comment.photoUrl);

        commonViewHolder.setOnItemClickListener(new CommonViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // The listener is optional; with none set, taps are ignored.
                if (null != replyListener) {
                    replyListener.onCommentClick(comment);
                }
            }

            @Override
            public void onItemLongClick(int i) {

            }
        });

    }


    private OnCommentClickListener replyListener;

    public void setReplyListener(OnCommentClickListener replyListener) {
        this.replyListener = replyListener;
    }

    public interface OnCommentClickListener {
        void onCommentClick(BeanComment comment);
    }

    private void showReplyLine(TextView t, String name, String content) {
        // setText first replaces any text left from a reused holder, so the appends that follow
        // start from a clean line.
        t.setText("回复");
        SpannableString spannableString = new SpannableString("@" + name);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
                ds.bgColor = Color.parseColor("#ffffff");
            }
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        t.append(spannableString);
        t.append(content);
        // LinkMovementMethod is what lets a ClickableSpan receive taps in a TextView; this span's
        // onClick does nothing.
        t.setMovementMethod(LinkMovementMethod.getInstance());
    }


}
