/*
 * Caches the views of one reply row, from the comment text to the unread dot and self mark.
 */
package com.fennelin.ps.lockscreen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ReplyViewHolder {
    ImageView avatar;
    TextView nameText;
    TextView timeText;
    ImageView genderIcon;
    TextView commentText;

    public TextView replyContent;

    public View unreadDot;
    public View selfMark;
}
