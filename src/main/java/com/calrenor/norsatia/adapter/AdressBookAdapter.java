package com.calrenor.norsatia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.calrenor.norsatia.bean.ContactBean;

// SKELETON: signatures only, to be written.
public class AdressBookAdapter extends WlBaseAdapter<ContactBean> {
    public AdressBookAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    public void setOnContactClickListener(OnContactClickListener listener) {
    }

    public interface OnContactClickListener {
        void addItem(String name, String phone);
    }
}
