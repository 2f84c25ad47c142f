package com.calrenor.norsatia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.calrenor.norsatia.bean.CustomerBean;

// SKELETON: signatures only, to be written.
public class CustomerAdapter extends WlBaseAdapter<CustomerBean> {
    public CustomerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    public void setOnCustomerSelectedListener(OnCustomerSelectedListener listener) {
    }

    public interface OnCustomerSelectedListener {
        void onSelected(CustomerBean bean);

        void onUnSelected(CustomerBean bean);
    }
}
