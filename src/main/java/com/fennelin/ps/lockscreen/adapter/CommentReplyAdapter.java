/*
 * Lists a comment's replies. Each row shows the author's name in a color picked by gender, a
 * gender icon span, the reply text and a time. The time is shown alone for a reply from today and
 * with the date otherwise. The first row carries a "show earlier replies" bar when fewer replies
 * are loaded than the comment's total. Row backgrounds depend on whether the reply is addressed to
 * the current user's uid and whether it is the last row.
 */
package com.fennelin.ps.lockscreen.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennelin.ls.common.module.bean.common.usercenter.UserInfo.Gender;
import com.fennelin.ls.library.base.BaseListAdapter;
import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.SApplication;
import com.fennelin.ps.lockscreen.bean.CommentResponse.Comment;
import com.fennelin.ps.lockscreen.bean.CommentResponse.Reply;
import com.fennelin.ps.lockscreen.util.DateFormats;
import com.fennelin.ps.lockscreen.util.LinkifyUtil;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 回复列表适配器
 */
public final class CommentReplyAdapter extends BaseListAdapter<Reply> {

    /**
     * Resolved once in the constructor from color resources.
     */
    private int defaultColor, maleColor, femaleColor;
    private OnClickListener clickListener;
    private boolean showReplyCount;//是否显示回复数量
    private Comment comment;//回复所属的评论

    private static class ReplyViewHolder {
        public View contentView;
        TextView replyText;
        TextView timeText;
        View showMoreView;
        TextView showMoreText;
    }

    /**
     * Starts with an empty reply list until setComment supplies one.
     */
    public CommentReplyAdapter(Context context, OnClickListener clickListener, boolean showReplyCount) {
        super(context, new ArrayList<Reply>(0));
        this.showReplyCount = showReplyCount;
        maleColor = context.getResources().getColor(R.color.male_name_color);
        femaleColor = context.getResources().getColor(R.color.female_name_color);
        defaultColor = context.getResources().getColor(R.color.default_name_color);
        this.clickListener = clickListener;
    }

    /**
     * The comment's reply list becomes the adapter data; the comment itself supplies the counts
     * and the tag for the show-more bar.
     */
    public void setComment(Comment comment) {
        setData(comment.replies);
        this.comment = comment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReplyViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ReplyViewHolder();
            convertView = getInflater().inflate(R.layout.comment_reply_item, null);
            viewHolder.replyText = (TextView) convertView.findViewById(R.id.reply_text);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.time);
            viewHolder.showMoreView = convertView.findViewById(R.id.more);
            // The listener is attached once per new row view; the comment it acts on is updated as
            // the view's tag on each bind.
            viewHolder.showMoreView.setOnClickListener(clickListener);
            viewHolder.showMoreText = (TextView) convertView.findViewById(R.id.show_more_text);
            viewHolder.contentView = convertView.findViewById(R.id.reply_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ReplyViewHolder) convertView.getTag();
        }
        Reply reply = getItem(position);
        // A null reply hides the row but still returns its view.
        if (reply == null) {
            convertView.setVisibility(View.GONE);
        } else {
            convertView.setVisibility(View.VISIBLE);
            TextView textView = viewHolder.replyText;
            String nickName = reply.userName + " ";
            // 名字后的第一个字符会被性别图标覆盖
            String content = (TextUtils.isEmpty(reply.userName) ? "" : nickName)
                    + ": : " + reply.content;
            SpannableString spannableString = new SpannableString(content);
            int idx = 0;
            int iconRes = R.drawable.gender_unconfirm;
            int nameColor = defaultColor;
            if (reply.gender == Gender.Male.val) {
                iconRes = R.drawable.gender_male;
                nameColor = maleColor;
            } else if (reply.gender == Gender.Fmale.val) {
                iconRes = R.drawable.gender_female;
                nameColor = femaleColor;
            }
            ResourceIconSpan resIconSpan = new ResourceIconSpan(textView, iconRes);
            if (!TextUtils.isEmpty(reply.userName)) {
                spannableString.setSpan(new ForegroundColorSpan(nameColor), idx, nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                idx += nickName.length();
            }
            // Example: userName "Tom" gives "Tom : : hi". The color span covers 0 to 4, then the
            // icon covers index 4, the first ':', so it reads "Tom [icon]: hi". Without a name the
            // icon covers index 0.
            spannableString.setSpan(resIconSpan, idx, ++idx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);

            if (reply.isAutoLink()) {
                LinkifyUtil.addLinks(viewHolder.replyText);
            }
            Calendar createCal = Calendar.getInstance();
            createCal.setTimeInMillis(reply.time);
            // Shows only the time for a reply from today, and date plus time otherwise.
            Calendar now = Calendar.getInstance();
            boolean sameDay = now.get(Calendar.YEAR) == createCal.get(Calendar.YEAR)
                    && now.get(Calendar.DAY_OF_YEAR) == createCal.get(Calendar.DAY_OF_YEAR);
            viewHolder.timeText.setText(sameDay ? DateFormats.timeFormat.format(reply.time) : DateFormats.shortDateTimeFormat.format(reply.time));

            viewHolder.showMoreView.setTag(this.comment);
            // Example: 3 loaded replies of replyNum 10 with canShowMoreBtn shows the bar on row 0,
            // reading "查看之前回复(10)" when showReplyCount is set.
            if (position == 0 && comment != null && comment.replies.size() < comment.replyNum && comment.canShowMoreBtn) {
                viewHolder.showMoreView.setVisibility(View.VISIBLE);
                viewHolder.showMoreText.setText("查看之前回复" + (showReplyCount ? "(" + comment.replyNum + ")" : ""));
            } else {
                viewHolder.showMoreView.setVisibility(View.GONE);
            }

            // atUdid must be non-null here, since equals is called on it.
            boolean isReplyToMe = reply.atUdid.equals(SApplication.getInstance().uid);
            int replyBackgroundResId = 0;
            if (position == getCount() - 1) {// last one
                // Resource 0 removes the background, so the last row is plain unless the reply is
                // addressed to the current user.
                replyBackgroundResId = isReplyToMe ? R.color.reply_to_me_post_bottom_bg : 0;
            } else {
                replyBackgroundResId = isReplyToMe ? R.drawable.reply_to_me_center_bg : R.drawable.theme_background_panel_top_comment;
            }
            View replyView = viewHolder.contentView;
            // Padding is read before and set after the background change, since a background
            // drawable can replace the view's padding with its own.
            int paddingBottomReply = replyView.getPaddingBottom();
            int paddingTopReply = replyView.getPaddingTop();
            int paddingRightReply = replyView.getPaddingRight();
            int paddingLeftReply = replyView.getPaddingLeft();
            replyView.setBackgroundResource(replyBackgroundResId);
            replyView.setPadding(paddingLeftReply, paddingTopReply, paddingRightReply, paddingBottomReply);
        }
        return convertView;
    }
}
