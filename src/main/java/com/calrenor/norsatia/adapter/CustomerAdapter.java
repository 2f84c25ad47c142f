/*
 * Lists customers as check-box rows showing the name and phone. Ticking a box stores the customer
 * in a map keyed by id and tells the listener. Unticking removes that entry and hands the listener
 * the instance stored when it was ticked. The listener must be set before a box is tapped.
 */
package com.calrenor.norsatia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.CustomerBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Customer rows with a check box. Ticks are kept by customer id, so they survive a new search;
 * an untick hands back the instance that was ticked.
 */
public class CustomerAdapter extends WlBaseAdapter<CustomerBean> {

    OnCustomerSelectedListener listener;

    /**
     * Keyed by id, so a row is drawn ticked for any instance with a ticked id, even after the list
     * is reloaded.
     */
    Map<Long, CustomerBean> checked = new HashMap<>();

    public CustomerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_customer, parent, false);
        }
        final CustomerBean bean = getItem(position);
        CheckBox box = (CheckBox) convertView.findViewById(R.id.customer_item_check);
        box.setText(bean.getCustName());
        // Reset on every bind because a recycled row still shows the previous customer's tick.
        box.setChecked(checked.containsKey(bean.getId()));
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the box has already toggled itself, so isChecked is the
                // new state.
                if (((CheckBox) v).isChecked()) {
                    checked.put(bean.getId(), bean);
                    listener.onSelected(bean);
                } else {
                    // Passes the stored instance rather than bean, so the listener gets back the
                    // same object it was handed in onSelected.
                    listener.onUnSelected(checked.remove(bean.getId()));
                }
            }
        });
        ((TextView) convertView.findViewById(R.id.customer_item_phone)).setText(bean.getCustPhone());
        return convertView;
    }

    public void setOnCustomerSelectedListener(OnCustomerSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnCustomerSelectedListener {
        void onSelected(CustomerBean bean);

        void onUnSelected(CustomerBean bean);
    }
}
