package com.calrenor.norsatia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.calrenor.norsatia.bean.CityBean;

// SKELETON: signatures only, to be written.
public class CityAdapter extends WlBaseAdapter<CityBean> {
    public CityAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
