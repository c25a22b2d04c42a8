/*
 * Caches the check icon and label of one selectable row.
 */
package com.fennelin.ps.lockscreen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageSelectViewHolder {
    public ImageView checkIcon;
    public TextView label;
}
