package com.calrenor.norsatia.presentation.contact;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.calrenor.norsatia.bean.ContactBean;
import com.calrenor.norsatia.presentation.Presenter;
import com.calrenor.norsatia.view.interaction.contact.AddressBookView;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device contacts (the contacts provider's phone rows) for the address book.
 */
public class AddressBookPresenter extends Presenter {

    AddressBookView bookView;

    public void setBookView(AddressBookView bookView) {
        this.bookView = bookView;
        setpContext((Context) bookView);
    }

    public void getAllContact(String name, String phone) {
        if (getContext() != null) {
            bookView.setAdapter(readContacts(getContext(), name, phone));
        }
    }

    /**
     * One bean per phone number of the device contacts, on the calling thread: those whose name
     * contains name (any case) and whose number's digits contain phone (null: no filter), in the
     * order of the letter PinyinUtils files the name under, '#' last as on the side bar.
     */
    public static List<ContactBean> readContacts(Context context, String name, String phone) {
        List<ContactBean> list = new ArrayList<>();
        Cursor c = context.getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, Phone.DISPLAY_NAME);
        if (c != null) {
            while (c.moveToNext()) {
                ContactBean bean = new ContactBean();
                bean.setName(c.getString(0));
                bean.setPhone(c.getString(1));
                if ((name == null || bean.getName().toLowerCase().contains(name.toLowerCase()))
                        && (phone == null || bean.getKey().contains(phone))) {
                    list.add(bean);
                }
            }
            c.close();
        }
        return list;
    }
}
