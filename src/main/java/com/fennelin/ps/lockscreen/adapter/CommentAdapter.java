/*
 * Binds each comment to a row that shows the author's avatar, name and gender, plus the city,
 * text, time, replies, attached images and like state, and handles taps on the like button and on
 * images. Row views are built once and cached in a CommentViewHolder. Every bind rewrites all
 * fields and stores the row position in view tags, which onClick, onItemClick and the caller's
 * listeners read back to find the comment. A like tap calls CommentVoter, updates the count and
 * state locally, records the row in pendingAnimPosition and refreshes, so the next bind of that
 * row plays the like animation once. Image taps open LargeImgAct with the comment's images.
 */
package com.fennelin.ps.lockscreen.adapter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fennelin.ls.common.CommonConstants;
import com.fennelin.ls.common.module.bean.common.usercenter.UserInfo;
import com.fennelin.ls.common.module.comment.CommentVoter;
import com.fennelin.ls.library.base.BaseListAdapter;
import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.act.LargeImgAct;
import com.fennelin.ps.lockscreen.bean.CommentResponse;
import com.fennelin.ps.lockscreen.imageloader.DefaultImageDisplayer;
import com.fennelin.ps.lockscreen.imageloader.ImageLoaderProvider;
import com.fennelin.ps.lockscreen.listener.ImageScaleTypeListener;
import com.fennelin.ps.lockscreen.util.DateFormats;
import com.fennelin.ps.lockscreen.util.LinkifyUtil;
import com.fennelin.util.screen.ScreenUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class CommentAdapter extends BaseListAdapter<CommentResponse.Comment> implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**
     * Width available for attached images: the screen width minus three edge paddings and 0.1819
     * of the screen. With a 1080 px screen and 30 px padding this is 1080 - 90 - 196.45, which is
     * cut to 793.
     */
    private int imageAreaWidth;
    /**
     * Maximum width of the author name, set to halfRatio times the screen width.
     */
    private int maxTextWidth;
    private View.OnClickListener clickListener;
    private AdapterView.OnItemClickListener itemClickListener;
    private boolean replyEnabled;
    /**
     * 赞后的动画
     */
    private Animation supportAnimation;
    /**
     * 需要播放赞动画的位置
     */
    private int pendingAnimPosition = -1;
    /**
     * Side of one square thumbnail when a comment has several images: the image area minus two
     * horizontal gaps, split in three. With 793 px and a 10 px gap this is (793 - 20) / 3 = 257.
     */
    private int gridItemSize;

    public CommentAdapter(Fragment host, List<CommentResponse.Comment> list, View.OnClickListener listener,
                          AdapterView.OnItemClickListener itemListener, boolean canReply) {
        super(host.getActivity(), list);
        this.clickListener = listener;
        this.itemClickListener = itemListener;
        replyEnabled = canReply;

        int width = ScreenUtil.getScreenWidth(host.getActivity());
        maxTextWidth = (int) (CommonConstants.halfRatio * width);
        imageAreaWidth = (int) (width - host.getResources().getDimensionPixelSize(R.dimen.edge_padding) * 3 - 0.1819 * width);
        int hgap = host.getResources().getDimensionPixelSize(R.dimen.grid_hgap);
        gridItemSize = (imageAreaWidth - 2 * hgap) / 3;

        // Loaded once and reused for whichever row pendingAnimPosition marks.
        supportAnimation = AnimationUtils.loadAnimation(host.getActivity(), R.anim.anim_comment_praise);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        if (convertView == null) {
            holder = new CommentViewHolder();
            convertView = getInflater().inflate(R.layout.item_comment, null);
            holder.cityText = (TextView) convertView.findViewById(R.id.city_text);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.contentText = (TextView) convertView.findViewById(R.id.comm_text);
            holder.replyContainer = convertView.findViewById(R.id.btn_reply);
            holder.replyList = (ListView) convertView.findViewById(R.id.l_reply);
            // Reply taps go to the caller's listener, which can read the comment position from the
            // tag set on each bind.
            if (clickListener != null) {
                holder.replyContainer.setOnClickListener(clickListener);
            }
            // Each row gets its own reply adapter once, when the row is inflated; later binds only
            // swap in the new comment.
            holder.replyList.setAdapter(new CommentReplyAdapter(this.context, clickListener, replyEnabled));
            if (itemClickListener != null) {
                holder.replyList.setOnItemClickListener(itemClickListener);
            }
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.nameText.setMaxWidth(maxTextWidth);
            holder.genderIcon = (ImageView) convertView.findViewById(R.id.gender_icon);
            holder.timeText = (TextView) convertView.findViewById(R.id.time_text);
            holder.imageContainer = (LinearLayout) convertView.findViewById(R.id.img_container);
            holder.supportButton = convertView.findViewById(R.id.praise_btn);
            holder.supportButton.setOnClickListener(this);
            holder.supportIcon = (ImageView) convertView.findViewById(R.id.praise_btn_icon);
            holder.supportCount = (TextView) convertView.findViewById(R.id.praise_btn_num);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        CommentResponse.Comment comment = getItem(position);

        // Positions are written into view tags on every bind, not only at inflation, because a
        // reused row now stands for a different comment.
        holder.supportButton.setTag(position);
        holder.replyContainer.setTag(position);
        holder.replyList.setTag(position);

        //处理文本
        holder.cityText.setText(comment.city);
        holder.contentText.setText(comment.content);
        if (comment.isAutoLink()) {
            LinkifyUtil.addLinks(holder.contentText);
        }

        // Comments from today show only the time, and older ones a short date and time. Today
        // means the same year and day of year in the device's default time zone.
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(comment.time);
        Calendar now = Calendar.getInstance();
        boolean isToday = now.get(Calendar.YEAR) == target.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR);
        holder.timeText.setText(isToday ? DateFormats.timeFormat.format(comment.time)
                : DateFormats.shortDateTimeFormat.format(comment.time));

        //处理reply
        if (comment.replies != null && comment.replies.size() > 0) {
            holder.replyList.setVisibility(View.VISIBLE);
            CommentReplyAdapter replyAdapter = (CommentReplyAdapter) holder.replyList.getAdapter();
            replyAdapter.setComment(comment);
            replyAdapter.notifyDataSetChanged();
        } else {
            holder.replyList.setVisibility(View.GONE);
        }

        //头像和用户名
        if (TextUtils.isEmpty(comment.userIcon)) {
            holder.avatar.setImageResource(R.drawable.man_default_avatar);
        } else {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(comment.userIcon, holder.avatar, DefaultImageDisplayer.avatarOptions);
        }
        holder.nameText.setText(comment.userName);

        //性别
        if (comment.gender == UserInfo.Gender.Unkoown.val) {
            holder.genderIcon.setImageResource(R.drawable.other);
        } else {
            holder.genderIcon.setImageResource(comment.gender == UserInfo.Gender.Male.val ? R.drawable.male : R.drawable.female);
        }

        //处理图片
        if (comment.imgs != null && !comment.imgs.isEmpty()) {
            List<CommentResponse.CommentImg> imgs = comment.imgs;
            holder.imageContainer.setVisibility(View.VISIBLE);
            // A reused row keeps its old images, so the container is emptied before this comment's
            // images are added.
            holder.imageContainer.removeAllViews();
            if (imgs.size() == 1) { //单张图片，大图模式
                // Width is set on every bind because a reused container may still carry the
                // narrower grid width.
                ViewGroup.LayoutParams lp = holder.imageContainer.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                holder.imageContainer.setLayoutParams(lp);

                CommentResponse.CommentImg img = imgs.get(0);
                View itemView = getInflater().inflate(R.layout.list_item_comment_img, null);
                ImageView imageView = (ImageView) itemView.findViewById(R.id.pref_img);
                // The whole image list rides on the view's tag, and onClick casts it back to
                // ArrayList, so comment.imgs must be one.
                imageView.setTag(imgs);
                imageView.setOnClickListener(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setAdjustViewBounds(true);
                holder.imageContainer.addView(itemView); //添加到容器中，直接显示，可据实际宽高比例缩放

                // The single image loads from mUrl, while the grid cells below load from sUrl.
                ImageLoaderProvider.getImageLoader().displayImage(img.mUrl, imageView, new ImageScaleTypeListener(ImageView.ScaleType.CENTER_CROP));
            } else { //多张图
                ViewGroup.LayoutParams lp = holder.imageContainer.getLayoutParams();
                // Limits the grid to the image area so that cells of gridItemSize fit across it.
                lp.width = imageAreaWidth;
                holder.imageContainer.setLayoutParams(lp);
                // A new grid and adapter are made on each bind rather than reused.
                GridView imageGrid = (GridView) getInflater().inflate(R.layout.pref_grid, null);
                holder.imageContainer.addView(imageGrid);

                List<String> thumbs = new ArrayList<String>();
                for (CommentResponse.CommentImg img : comment.imgs) {
                    thumbs.add(img.sUrl);
                }

                CommentImageGridAdapter gridAdapter = new CommentImageGridAdapter(getContext(), thumbs, gridItemSize);
                imageGrid.setAdapter(gridAdapter);
                // The grid keeps the comment's position so onItemClick can find whose images to
                // open.
                imageGrid.setTag(position);
                imageGrid.setOnItemClickListener(this);
            }
        } else {
            holder.imageContainer.setVisibility(View.GONE);
        }

        //赞
        holder.supportIcon.setSelected(comment.isSupport());
        // A count of zero or less shows the text 赞 instead of a number.
        holder.supportCount.setText(comment.supportNum > 0 ? comment.supportNum + "" : "赞");
        holder.supportCount.setSelected(comment.isSupport());
        // The position set in onClick is cleared here, so the animation plays once and later binds
        // of the same row stay still.
        if (pendingAnimPosition == position) {
            pendingAnimPosition = -1;
            holder.supportIcon.clearAnimation();
            holder.supportIcon.startAnimation(supportAnimation);
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.praise_btn:
                int commentPosition = (Integer) v.getTag();
                CommentResponse.Comment comment = getItem(commentPosition);
                // The vote is sent before the local state flips, so like or unlike matches the
                // state the user saw.
                CommentVoter voter = new CommentVoter();
                if (comment.isSupport()) {
                    voter.unlike(comment.id);
                } else {
                    voter.like(comment.id);
                }
                // The count is adjusted before toggleSupport flips the state, so isSupport still
                // gives the old value here. For example, 3 becomes 2 on unlike and 4 on like, and
                // the result never drops below 0.
                int count = comment.supportNum;
                if (comment.isSupport()) {
                    count--;
                } else {
                    count++;
                }
                comment.supportNum = count < 0 ? 0 : count;
                // Marks this row for the one-shot animation that getView plays on the refresh
                // below.
                pendingAnimPosition = commentPosition;
                comment.toggleSupport();
                // Rebinds the visible rows so the new count, selected state and animation show.
                notifyDataSetChanged();
                break;
            case R.id.pref_img:
                // Single-image case: the tag holds the comment's full image list.
                ArrayList<CommentResponse.CommentImg> imgList = (ArrayList<CommentResponse.CommentImg>) v.getTag();
                Intent intent = new Intent(getContext(), LargeImgAct.class);
                intent.putExtra("IMGS", imgList);
                getContext().startActivity(intent);
                break;
        }
    }


    /**
     * 大图模式
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid's tag holds the comment position, while position here is the tapped cell, which
        // is passed on as POS.
        int commentPosition = (Integer) parent.getTag();
        CommentResponse.Comment comment = getItem(commentPosition);
        Intent intent = new Intent(getContext(), LargeImgAct.class);
        intent.putExtra("IMGS", comment.imgs);
        intent.putExtra("POS", position);
        getContext().startActivity(intent);
    }
}
