package com.calrenor.norsatia.presentation.contact;

import com.calrenor.norsatia.presentation.Presenter;
import com.calrenor.norsatia.view.interaction.contact.AddressBookView;

// SKELETON: signatures only, to be written.
public class AddressBookPresenter extends Presenter {
    public void setBookView(AddressBookView bookView) {
    }

    public void getAllContact(String name, String phone) {
    }
}
