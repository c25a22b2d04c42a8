/*
 * Caches the views of one comment row: author info, text, images, like button and replies.
 */
package com.fennelin.ps.lockscreen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

final class CommentViewHolder {
    ImageView avatar;
    TextView nameText;
    TextView timeText;
    TextView cityText;
    ImageView genderIcon;
    TextView contentText;
    /**
     * Emptied and refilled with either one large image or a grid on every bind.
     */
    public LinearLayout imageContainer;

    public View supportButton;
    public ImageView supportIcon;
    public TextView supportCount;

    View replyContainer;
    ListView replyList;
}
