package com.calrenor.norsatia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrenor.norsatia.util.PinyinUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A list adapter over a list of beans; refreshItems replaces them (null clears). Rows filed under
 * a letter (getSectionName) are kept in the letter side bar's order, '#' last.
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
            Collections.sort(this.items, new Comparator<T>() {
                @Override
                public int compare(T a, T b) {
                    return letterOrder(a) - letterOrder(b);
                }
            });
        }
        notifyDataSetChanged();
    }

    private int letterOrder(T item) {
        String name = getSectionName(item);
        if (name == null) {
            return 0;
        }
        char letter = PinyinUtils.getFirstLetter(name);
        return letter == '#' ? 'z' + 1 : letter;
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
     * The name a row is filed under for the letter side bar; null leaves the rows unsorted.
     */
    protected String getSectionName(T item) {
        return null;
    }

    /**
     * A plain one-line row showing the text.
     */
    protected View textRow(View convertView, ViewGroup parent, String text) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(text);
        return convertView;
    }
}
