/*
 * An address book screen contract that receives the contacts to show as ContactBean items.
 */
package com.calrenor.norsatia.view.interaction.contact;

import com.calrenor.norsatia.bean.ContactBean;

import java.util.List;

public interface AddressBookView {
    void setAdapter(List<ContactBean> data);
}
