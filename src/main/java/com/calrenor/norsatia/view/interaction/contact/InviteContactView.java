/*
 * An invite screen contract that receives contacts together with a ContactInfo and can be asked to
 * close itself.
 */
package com.calrenor.norsatia.view.interaction.contact;

import com.calrenor.norsatia.bean.ContactBean;
import com.calrenor.norsatia.bean.ContactInfo;

import java.util.List;

public interface InviteContactView {
    void setAdapter(List<ContactBean> data, ContactInfo info);

    void close();
}
