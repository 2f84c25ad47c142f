package com.calrenor.norsatia.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.calrenor.norsatia.util.PinyinUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of beans; refreshItems replaces them (null clears).
 */
public abstract class WlBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;

    protected List<T> items = new ArrayList<>();

    public WlBaseAdapter() {
    }

    public WlBaseAdapter(Context context) {
        mContext = context;
    }

    public void refreshItems(List<T> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The first row filed under the letter (either case), or -1; rows are filed by
     * getSectionName.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < items.size(); i++) {
            if (PinyinUtils.getFirstLetter(getSectionName(items.get(i))) == Character.toLowerCase((char) section)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The name a row is filed under for the letter side bar.
     */
    protected String getSectionName(T item) {
        return null;
    }
}
