/*
 * Caches the cover image and title views of one album row.
 */
package com.fennelin.ps.lockscreen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class AlbumViewHolder {
    ImageView coverImage;
    TextView titleText;
}
