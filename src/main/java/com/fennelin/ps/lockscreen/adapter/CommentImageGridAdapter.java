/*
 * Fills the grid of thumbnails for a comment with several images, showing one thumbnail URL per
 * cell as a square of the size the caller gives.
 */
package com.fennelin.ps.lockscreen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fennelin.ls.library.base.BaseListAdapter;
import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.imageloader.ImageLoaderProvider;
import com.fennelin.ps.lockscreen.listener.ImageScaleTypeListener;

import java.util.List;

/**
 * 评论中的图片
 */
public final class CommentImageGridAdapter extends BaseListAdapter<String> {
    /**
     * Side length in pixels of each square cell, computed by CommentAdapter from the space left
     * for images.
     */
    private int imageSize;

    public CommentImageGridAdapter(Context c, List<String> list, int imageSize) {
        super(c, list);
        this.imageSize = imageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String thumb = getItem(position);
        GridImageViewHolder holder;
        if (convertView == null) {
            holder = new GridImageViewHolder();
            convertView = getInflater().inflate(R.layout.list_item_comment_img, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.pref_img);
            // The size is applied only when a cell is first inflated; reused cells keep it, which
            // holds because imageSize never changes.
            ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
            lp.width = imageSize;
            lp.height = imageSize;
            holder.imageView.setLayoutParams(lp);
            convertView.setTag(holder);
        } else {
            holder = (GridImageViewHolder) convertView.getTag();
        }

        // Loaded on every bind, including for reused cells, so a recycled cell always gets the
        // thumbnail of its new position.
        ImageLoaderProvider.getImageLoader().displayImage(thumb, holder.imageView, new ImageScaleTypeListener(ImageView.ScaleType.CENTER_CROP));

        return convertView;
    }
}
