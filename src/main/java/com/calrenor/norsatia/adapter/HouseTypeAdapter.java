package com.calrenor.norsatia.adapter;

import android.content.Context;

import com.calrenor.norsatia.R;

import java.util.List;

/**
 * House types as room counts (Integers) in a grid; several may be ticked.
 */
public class HouseTypeAdapter extends TickGridAdapter<Integer> {
    public HouseTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getLabel(Integer item) {
        return mContext.getString(R.string.customer_house_type, item);
    }

    public List getHouseTypes() {
        return selected;
    }
}
