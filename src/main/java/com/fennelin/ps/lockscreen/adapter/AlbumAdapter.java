/*
 * Fills the local album list: each row shows the first image of an album as its cover, and the
 * folder name followed by its image count. Row views are built once and reused through an
 * AlbumViewHolder.
 */
package com.fennelin.ps.lockscreen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennelin.ls.library.base.BaseListAdapter;
import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.bean.LocalImageAlbum;
import com.fennelin.ps.lockscreen.imageloader.ImageLoaderProvider;
import com.fennelin.ps.lockscreen.listener.ImageScaleTypeListener;

import java.util.List;

/**
 * 本地相册列表
 */
public final class AlbumAdapter extends BaseListAdapter<LocalImageAlbum> {

    public AlbumAdapter(Context c, List<LocalImageAlbum> list) {
        super(c, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumViewHolder holder;
        if (convertView == null) {
            holder = new AlbumViewHolder();
            convertView = getInflater().inflate(R.layout.item_album, null);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.avatar);
            holder.titleText = (TextView) convertView.findViewById(R.id.name_text);
            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
            // A reused row still holds the previous album's cover, so it is reset to the default
            // image before the new cover is requested.
            holder.coverImage.setImageResource(R.drawable.man_default_avatar);
        }

        LocalImageAlbum album = getItem(position);
        // Expects every album to hold at least one image, since the cover is taken from index 0.
        ImageLoaderProvider.getImageLoader().displayFile(album.images.get(0).path, holder.coverImage, new ImageScaleTypeListener(ImageView.ScaleType.CENTER_CROP));
        // An album named Camera with 12 images shows as Camera(12).
        holder.titleText.setText(album.dirName + "(" + album.images.size() + ")");

        return convertView;
    }

}
