/*
 * Caches the thumbnail and selection icon of one local image cell.
 */
package com.fennelin.ps.lockscreen.adapter;

import android.widget.ImageView;

final class LocalImageViewHolder {
    public ImageView imageView;
    public ImageView selectIcon;
}
