package com.calrenor.norsatia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrenor.norsatia.bean.StoreBean;
import com.calrenor.norsatia.util.PinyinUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One row per store name, in order of the letter each is filed under for the side bar.
 */
public class BrokerDoorAdapter extends WlBaseAdapter<StoreBean> {
    public BrokerDoorAdapter(Context context) {
        super(context);
    }

    @Override
    public void refreshItems(List<StoreBean> items) {
        if (items != null) {
            Collections.sort(items, new Comparator<StoreBean>() {
                @Override
                public int compare(StoreBean a, StoreBean b) {
                    return PinyinUtils.getFirstLetter(a.getName()) - PinyinUtils.getFirstLetter(b.getName());
                }
            });
        }
        super.refreshItems(items);
    }

    @Override
    protected String getSectionName(StoreBean item) {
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
