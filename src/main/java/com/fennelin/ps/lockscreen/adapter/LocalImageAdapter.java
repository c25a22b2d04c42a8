/*
 * Shows the images of one local folder as a three-column grid of square thumbnails loaded from
 * file paths, marking those whose path is in the caller's selection list. Each thumbnail view
 * keeps the path it shows in its tag, so a reused cell reloads only when its position now holds
 * another image.
 */
package com.fennelin.ps.lockscreen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fennelin.ls.library.base.BaseListAdapter;
import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.bean.LocalImageAlbum;
import com.fennelin.ps.lockscreen.imageloader.ImageLoaderProvider;
import com.fennelin.ps.lockscreen.listener.ImageScaleTypeListener;
import com.fennelin.util.screen.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 某个目录下的本地图片
 */
public final class LocalImageAdapter extends BaseListAdapter<LocalImageAlbum.LocalImage> {
    /**
     * Width of one square cell: the screen width minus two edge paddings and four grid spacings,
     * split in three. For example, 1080 - (2*30 + 4*10) = 980, and 980 / 3 gives 326 after integer
     * division.
     */
    private int columnWidth;
    /**
     * The caller's list is kept as passed and checked by path on every bind, so changes made there
     * show after a refresh.
     */
    private ArrayList<String> selectedPaths;

    public LocalImageAdapter(Context c, List<LocalImageAlbum.LocalImage> images,
                             ArrayList<String> selectedPaths) {
        super(c, images);
        columnWidth = (ScreenUtil.getScreenWidth(c) - (c.getResources().getDimensionPixelSize(R.dimen.edge_padding) * 2 +
                c.getResources().getDimensionPixelSize(R.dimen.local_grid_spacing) * 4)) / 3;
        this.selectedPaths = selectedPaths;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocalImageAlbum.LocalImage image = getItem(position);
        LocalImageViewHolder holder;
        if (convertView == null) {
            holder = new LocalImageViewHolder();
            convertView = getInflater().inflate(R.layout.item_image, null);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.select_icon);
            holder.imageView = (ImageView) convertView.findViewById(R.id.thumb_image);
            ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
            lp.width = columnWidth;
            lp.height = columnWidth;
            holder.imageView.setLayoutParams(lp);
            ImageLoaderProvider.getImageLoader().displayFile(image.path, holder.imageView, new ImageScaleTypeListener(ImageView.ScaleType.CENTER_CROP));
            holder.imageView.setTag(image.path);
            convertView.setTag(holder);
        } else {
            holder = (LocalImageViewHolder) convertView.getTag();
            String current = (String) holder.imageView.getTag();
            // Skips the load when the cell already shows this path, so a plain refresh does not
            // request the same file again.
            if (current != null && !current.equals(image.path)) {
                ImageLoaderProvider.getImageLoader().displayFile(image.path, holder.imageView, new ImageScaleTypeListener(ImageView.ScaleType.CENTER_CROP));
                holder.imageView.setTag(image.path);
            }
        }
        holder.selectIcon.setSelected(selectedPaths.contains(image.path));

        return convertView;
    }
}
