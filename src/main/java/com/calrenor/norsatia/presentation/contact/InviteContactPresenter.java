package com.calrenor.norsatia.presentation.contact;

import com.calrenor.norsatia.presentation.Presenter;
import com.calrenor.norsatia.bean.ContactBean;
import com.calrenor.norsatia.view.interaction.contact.InviteContactView;

// SKELETON: signatures only, to be written.
public class InviteContactPresenter extends Presenter {
    public void setContactView(InviteContactView contactView) {
    }

    public void getAllContact(String name, String phone) {
    }

    public void addItem(String key, ContactBean bean) {
    }

    public void removeItem(String key) {
    }

    public int getContactCount() {
        return 0;
    }

    public void sendInvite() {
    }
}
