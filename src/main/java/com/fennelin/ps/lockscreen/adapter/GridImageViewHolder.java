/*
 * Caches the single square image view of one comment thumbnail cell.
 */
package com.fennelin.ps.lockscreen.adapter;

import android.widget.ImageView;

final class GridImageViewHolder {
    public ImageView imageView;
}
