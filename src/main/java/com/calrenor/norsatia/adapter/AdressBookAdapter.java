package com.calrenor.norsatia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.ContactBean;
import com.calrenor.norsatia.util.PinyinUtils;

/**
 * Rows of the device contacts, filed by the first letter of the name; tapping a row hands its name and phone to the listener.
 */
public class AdressBookAdapter extends WlBaseAdapter<ContactBean> {

    OnContactClickListener listener;

    public AdressBookAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ContactBean bean = getItem(position);
        convertView = bindRow(this, position, convertView, parent);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.addItem(bean.getName(), bean.getPhone());
            }
        });
        return convertView;
    }

    @Override
    protected String getSectionName(ContactBean item) {
        return item.getName();
    }

    /**
     * Inflates (or reuses) a contact row and shows the name, the phone and, on the first row of
     * its letter, the letter.
     */
    static View bindRow(WlBaseAdapter<ContactBean> adapter, int position, View row, ViewGroup parent) {
        if (row == null) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_item_layout, parent, false);
        }
        ContactBean bean = adapter.getItem(position);
        char letter = PinyinUtils.getFirstLetter(bean.getName());
        TextView letterView = (TextView) row.findViewById(R.id.contact_letter);
        letterView.setText(String.valueOf(Character.toUpperCase(letter)));
        letterView.setVisibility(adapter.getPositionForSection(letter) == position ? View.VISIBLE : View.GONE);
        ((TextView) row.findViewById(R.id.contact_name)).setText(bean.getName());
        ((TextView) row.findViewById(R.id.contact_phone)).setText(bean.getPhone());
        return row;
    }

    public void setOnContactClickListener(OnContactClickListener listener) {
        this.listener = listener;
    }

    public interface OnContactClickListener {
        void addItem(String name, String phone);
    }
}
