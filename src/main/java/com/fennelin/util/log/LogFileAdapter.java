/*
 * Adapter backing the log viewer's spinner: it reads LogActivity's fileNames list live on every
 * call rather than copying it, and draws each name as a padded TextView.
 */
package com.fennelin.util.log;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Lists the stored log file names of the viewer's spinner, one text row each.
 */
final class LogFileAdapter extends BaseAdapter {
    final LogActivity activity;

    LogFileAdapter(LogActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the spinner never asks getItem or getView for a
        // position.
        return activity.fileNames == null ? 0 : activity.fileNames.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.fileNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when it is a TextView, else makes a new one; the padding is set
        // again each time.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        // 8 dp on each side, converted to pixels by the activity.
        view.setPadding(activity.dpToPx(8), activity.dpToPx(8), activity.dpToPx(8), activity.dpToPx(8));
        view.setText(activity.fileNames.get(position));
        return view;
    }
}
