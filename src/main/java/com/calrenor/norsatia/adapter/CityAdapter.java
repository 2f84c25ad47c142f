/*
 * Lists cities as plain one-line rows of their names; with no getSectionName override, every row
 * sorts as equal and keeps the order it was given in.
 */
package com.calrenor.norsatia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calrenor.norsatia.bean.CityBean;

/**
 * One row per city name.
 */
public class CityAdapter extends WlBaseAdapter<CityBean> {
    public CityAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return textRow(convertView, parent, getItem(position).getName());
    }
}
