/*
 * Lists projects as plain one-line rows of their names. getSectionName hands the name to
 * WlBaseAdapter, which sorts the rows by the name's first letter on refresh and uses it to find a
 * letter's first row.
 */
package com.calrenor.norsatia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calrenor.norsatia.bean.PurposePropertyBean;

/**
 * Projects by name, filed by letter for the side bar.
 */
public class PurposePropertyAdapter extends WlBaseAdapter<PurposePropertyBean> {
    public PurposePropertyAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getSectionName(PurposePropertyBean item) {
        return item.getName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return textRow(convertView, parent, getItem(position).getName());
    }
}
