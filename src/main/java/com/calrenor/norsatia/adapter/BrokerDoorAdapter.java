/*
 * Lists stores as plain one-line rows showing each store's name. getSectionName hands that name to
 * WlBaseAdapter, which sorts the rows by the name's first letter on refresh and uses it to find a
 * letter's first row.
 */
package com.calrenor.norsatia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calrenor.norsatia.bean.StoreBean;

/**
 * One row per store name, filed by letter for the side bar.
 */
public class BrokerDoorAdapter extends WlBaseAdapter<StoreBean> {
    public BrokerDoorAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getSectionName(StoreBean item) {
        return item.getName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return textRow(convertView, parent, getItem(position).getName());
    }
}
