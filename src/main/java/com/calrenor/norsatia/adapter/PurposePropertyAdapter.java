package com.calrenor.norsatia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrenor.norsatia.bean.PurposePropertyBean;
import com.calrenor.norsatia.util.PinyinUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Projects by name, sorted by their index letter ('#' last) for the letter side bar.
 */
public class PurposePropertyAdapter extends WlBaseAdapter<PurposePropertyBean> {
    public PurposePropertyAdapter(Context context) {
        super(context);
    }

    @Override
    public void refreshItems(List<PurposePropertyBean> items) {
        if (items != null) {
            Collections.sort(items, new Comparator<PurposePropertyBean>() {
                @Override
                public int compare(PurposePropertyBean a, PurposePropertyBean b) {
                    return letter(a) - letter(b);
                }
            });
        }
        super.refreshItems(items);
    }

    private int letter(PurposePropertyBean bean) {
        char c = PinyinUtils.getFirstLetter(bean.getName());
        return c == '#' ? 'z' + 1 : c;
    }

    @Override
    protected String getSectionName(PurposePropertyBean item) {
        return item.getName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getName());
        return convertView;
    }
}
