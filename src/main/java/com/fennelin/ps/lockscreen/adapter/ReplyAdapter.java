/*
 * Lists new replies, with each row pairing the original comment and a reply made to it. The upper
 * line shows the comment text, prefixed with its author's name unless the current user wrote it.
 * The lower part shows the reply's text, time, avatar, name and gender, plus an unread dot and a
 * mark on the user's own comments. Row views are built once and cached in a ReplyViewHolder, and
 * every bind rewrites all of them.
 */
package com.fennelin.ps.lockscreen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennelin.ls.common.CommonConstants;
import com.fennelin.ls.common.module.bean.common.usercenter.UserInfo;
import com.fennelin.ls.library.base.BaseListAdapter;
import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.SApplication;
import com.fennelin.ps.lockscreen.bean.CommentResponse;
import com.fennelin.ps.lockscreen.bean.NewReplyResponse;
import com.fennelin.ps.lockscreen.imageloader.DefaultImageDisplayer;
import com.fennelin.ps.lockscreen.util.DateFormats;
import com.fennelin.ps.lockscreen.util.LinkifyUtil;
import com.fennelin.util.screen.ScreenUtil;

import java.util.Calendar;
import java.util.List;

/**
 * 回复
 */
public final class ReplyAdapter extends BaseListAdapter<NewReplyResponse.NewReply> {
    /**
     * Name width limit of halfRatio times the screen width, applied once to each row's name view
     * when it is inflated.
     */
    private int maxWidth;

    public ReplyAdapter(Context context, List<NewReplyResponse.NewReply> currentList) {
        super(context, currentList);
        maxWidth = (int) (CommonConstants.halfRatio * ScreenUtil.getScreenWidth(context));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReplyViewHolder holder;
        if (convertView == null) {
            holder = new ReplyViewHolder();
            convertView = getInflater().inflate(R.layout.item_reply, null);

            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.commentText = (TextView) convertView.findViewById(R.id.comm_text);

            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.nameText.setMaxWidth(maxWidth);
            holder.genderIcon = (ImageView) convertView.findViewById(R.id.gender_icon);
            holder.timeText = (TextView) convertView.findViewById(R.id.time_text);
            holder.replyContent = (TextView) convertView.findViewById(R.id.reply_content);

            holder.selfMark = convertView.findViewById(R.id.self_mark);

            holder.unreadDot = convertView.findViewById(R.id.unread);

            convertView.setTag(holder);
        } else {
            holder = (ReplyViewHolder) convertView.getTag();
        }

        NewReplyResponse.NewReply newReply = getItem(position);
        CommentResponse.Comment comment = newReply.comm;
        // The comment counts as the user's own when the app's uid equals the comment's udid; this
        // drives both the name prefix and the self mark.
        boolean isSelf = SApplication.getInstance().uid.equals(comment.udid);
        CommentResponse.Reply reply = newReply.reply;

        //处理文本
        //如果是自己写的，不显示自己的名字
        String text = !isSelf && !TextUtils.isEmpty(comment.userName) ? comment.userName + ":" + comment.content : comment.content;
        holder.commentText.setText(text);
        if (comment.isAutoLink()) {
            LinkifyUtil.addLinks(holder.commentText);
        }
        holder.replyContent.setText(newReply.reply.content);
        if (newReply.reply.isAutoLink()) {
            LinkifyUtil.addLinks(holder.replyContent);
        }

        // Replies from today, meaning the same year and day of year in the default time zone, show
        // only the time; older ones show a short date and time.
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(reply.time);
        Calendar now = Calendar.getInstance();
        boolean isToday = now.get(Calendar.YEAR) == target.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR);
        holder.timeText.setText(isToday ? DateFormats.timeFormat.format(reply.time)
                : DateFormats.shortDateTimeFormat.format(reply.time));


        //头像和用户名
        if (TextUtils.isEmpty(reply.userIcon)) {
            holder.avatar.setImageResource(R.drawable.man_default_avatar);
        } else {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(reply.userIcon, holder.avatar, DefaultImageDisplayer.avatarOptions);
        }
        holder.nameText.setText(reply.userName);

        //性别
        if (reply.gender == UserInfo.Gender.Unkoown.val) {
            holder.genderIcon.setImageResource(R.drawable.other);
        } else {
            holder.genderIcon.setImageResource(reply.gender == UserInfo.Gender.Male.val ? R.drawable.male : R.drawable.female);
        }

        // Shown while the reply is unread and hidden once it is marked read.
        holder.unreadDot.setVisibility(newReply.isReaded() ? View.GONE : View.VISIBLE);
        holder.selfMark.setVisibility(isSelf ? View.VISIBLE : View.GONE);

        return convertView;
    }
}
