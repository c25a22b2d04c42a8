/*
 * Adapter base that holds a context, a LayoutInflater built once from that context, and a backing
 * list. It answers count, item and id queries from that list. Subclasses supply getView and can
 * use getInflater() to build rows.
 */
package com.fennelin.ls.library.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<E> extends BaseAdapter {

    protected Context context;

    private LayoutInflater inflater;

    private List<E> data;

    public BaseListAdapter(Context context, List<E> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(this.context);
    }

    public final Context getContext() {
        return context;
    }

    /**
     * This only swaps the reference. The caller must still call notifyDataSetChanged for the list
     * view to redraw.
     */
    public final void setData(List<E> data) {
        this.data = data;
    }

    public final List<E> getData() {
        return data;
    }

    public final LayoutInflater getInflater() {
        return inflater;
    }

    @Override
    public int getCount() {
        // The list must be non-null here and in getItem.
        return data.size();
    }

    @Override
    public E getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable when items are inserted or removed.
        return position;
    }
}
