/*
 * Shows device contacts with a check box and an invite state, reusing AdressBookAdapter's row
 * binding for the letter, name and phone. Tapping a row toggles its key in the checked set and
 * reports the addition or removal to the listener. Because a row is drawn ticked whenever its key
 * is in the set, ticks follow the contact rather than the position across refreshItems calls.
 */
package com.calrenor.norsatia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.ContactBean;

import java.util.HashSet;
import java.util.Set;

/**
 * Check-box rows of the device contacts with their state (invite, invited, registered), filed by
 * first letter. Tapping a row ticks or unticks it, except a registered one; ticks are kept by
 * key, so they survive a new search.
 */
public class ContactAdapter extends WlBaseAdapter<ContactBean> {

    /**
     * Indexed by ContactBean.getState(), so the order must stay 0, 1, 2; any other state throws
     * when a row is bound.
     */
    private static final int[] STATES = {R.string.contact_state_invite, R.string.contact_state_invited,
            R.string.contact_state_registered};

    OnContactClickListener listener;

    /**
     * Keys from getKey: two entries whose phones reduce to the same digits share one tick.
     */
    Set<String> checked = new HashSet<>();

    public ContactAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ContactBean bean = getItem(position);
        convertView = AdressBookAdapter.bindRow(this, position, convertView, parent);
        CheckBox check = (CheckBox) convertView.findViewById(R.id.contact_check);
        check.setVisibility(View.VISIBLE);
        // A registered contact (state 2) shows its box but it can't be ticked.
        check.setEnabled(bean.getState() != 2);
        // Set on every bind because a recycled row still carries the previous contact's tick.
        check.setChecked(checked.contains(bean.getKey()));
        TextView state = (TextView) convertView.findViewById(R.id.contact_state);
        state.setVisibility(View.VISIBLE);
        state.setText(STATES[bean.getState()]);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registered contacts ignore taps, so their keys never enter the set.
                if (bean.getState() == 2) {
                    return;
                }
                String key = bean.getKey();
                // remove returns true only if the key was ticked, so this call both tests and
                // unticks. The listener must be set before any tap.
                if (checked.remove(key)) {
                    listener.removeItem(key);
                } else {
                    checked.add(key);
                    listener.addItem(key, bean);
                }
                // Redraws so the box reflects the change, since the tap landed on the row and not
                // on the box.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    protected String getSectionName(ContactBean item) {
        return item.getName();
    }

    public void setOnContactClickListener(OnContactClickListener listener) {
        this.listener = listener;
    }

    public interface OnContactClickListener {
        void addItem(String key, ContactBean info);

        void removeItem(String key);
    }
}
