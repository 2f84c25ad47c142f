package com.calrenor.norsatia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.calrenor.norsatia.bean.CompanyBean;

// SKELETON: signatures only, to be written.
public class BrokerCompanyAdapter extends WlBaseAdapter<CompanyBean> {
    public BrokerCompanyAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
