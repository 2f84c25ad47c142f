package com.calrenor.norsatia.adapter;

import android.content.Context;

import com.calrenor.norsatia.bean.CityBean;

import java.util.List;

/**
 * The areas of the purpose city (CityBeans) in a grid; several may be ticked.
 */
public class AreaAdapter extends TickGridAdapter<CityBean> {
    public AreaAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getLabel(CityBean item) {
        return item.getName();
    }

    public List getSelectAreas() {
        return selected;
    }
}
