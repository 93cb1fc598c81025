// Stand-in for the DynamicGrid library's base adapter (an item list with stable ids that can be reordered).
package org.askerov.dynamicgrid;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseDynamicGridAdapter extends BaseAdapter {
    private final List<Object> items = new ArrayList<>();
    private final HashMap<Object, Long> ids = new HashMap<>();
    private long nextId;
    private int columnCount;

    protected BaseDynamicGridAdapter(Context context, int columnCount) {
        this.columnCount = columnCount;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        Long id = position < 0 || position >= items.size() ? null : ids.get(items.get(position));
        return id == null ? -1 : id;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    private void track(Object item) {
        if (!ids.containsKey(item)) ids.put(item, nextId++);
    }

    public void add(Object item) {
        track(item);
        items.add(item);
        notifyDataSetChanged();
    }

    public void remove(Object item) {
        items.remove(item);
        if (!items.contains(item)) ids.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        ids.clear();
        notifyDataSetChanged();
    }

    public List<Object> getItems() {
        return items;
    }

    public void reorderItems(int originalPosition, int newPosition) {
        if (originalPosition < 0 || originalPosition >= items.size() || newPosition < 0 || newPosition >= items.size()) return;
        items.add(newPosition, items.remove(originalPosition));
        notifyDataSetChanged();
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        notifyDataSetChanged();
    }
}
