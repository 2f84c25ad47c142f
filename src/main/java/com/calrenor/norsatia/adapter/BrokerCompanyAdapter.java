/*
 * Lists broker companies as plain one-line rows showing each company's name. getSectionName hands
 * that name to WlBaseAdapter, which sorts the rows by the name's first letter on refresh and uses
 * it to find a letter's first row.
 */
package com.calrenor.norsatia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calrenor.norsatia.bean.CompanyBean;

/**
 * One row per company name, filed by letter for the side bar.
 */
public class BrokerCompanyAdapter extends WlBaseAdapter<CompanyBean> {
    public BrokerCompanyAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getSectionName(CompanyBean item) {
        return item.getName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return textRow(convertView, parent, getItem(position).getName());
    }
}
