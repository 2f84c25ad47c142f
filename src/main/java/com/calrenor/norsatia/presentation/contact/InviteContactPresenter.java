package com.calrenor.norsatia.presentation.contact;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.ContactBean;
import com.calrenor.norsatia.bean.ContactInfo;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.http.RequestListener;
import com.calrenor.norsatia.http.bean.RequestResultBean;
import com.calrenor.norsatia.presentation.Presenter;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.interaction.contact.InviteContactView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the device contacts with their state on the server (registered staff, already invited),
 * keeps the ones the user ticks and sends them the invitation.
 */
public class InviteContactPresenter extends Presenter {

    InviteContactView contactView;

    /** The ticked contacts by key (ContactBean.getKey). */
    Map<String, ContactBean> picked = new LinkedHashMap<>();

    public void setContactView(InviteContactView contactView) {
        this.contactView = contactView;
        setpContext((Context) contactView);
    }

    /**
     * Reads the contacts as the address book does, then asks the server which of their numbers
     * are registered or invited and marks each bean's state before the list is shown.
     */
    public void getAllContact(String name, String phone) {
        if (getContext() == null) {
            return;
        }
        final List<ContactBean> contacts = AddressBookPresenter.readContacts(getContext(), name, phone);
        if (contacts.isEmpty()) {
            contactView.setAdapter(contacts, null);
            return;
        }
        List<String> keys = new ArrayList<>();
        for (ContactBean bean : contacts) {
            keys.add(bean.getKey());
        }
        Map<String, String> paramMap = ObjectUtil.newHashMap();
        paramMap.put("phones", TextUtils.join(",", keys));
        HttpUtils.exec(HttpConfig.CONTACTS_REG_INDEX, paramMap, new RequestListener() {
            @Override
            public void requestCallback(RequestResultBean resultInfo) {
                if (getContext() == null) {
                    return;
                }
                if (resultInfo.getStatus() == 200) {
                    ContactInfo info = JSON.parseObject(resultInfo.getData(), ContactInfo.class);
                    for (ContactBean bean : contacts) {
                        String key = bean.getKey();
                        bean.setState(info.getRegisterStaff().contains(key) ? 2 : info.getInvited().contains(key) ? 1 : 0);
                    }
                    contactView.setAdapter(contacts, info);
                } else {
                    UIUtils.showToast(getContext(), resultInfo.getErrorMsg());
                }
            }
        });
    }

    public void addItem(String key, ContactBean bean) {
        picked.put(key, bean);
    }

    public void removeItem(String key) {
        picked.remove(key);
    }

    public int getContactCount() {
        return picked.size();
    }

    /**
     * Sends the invitation to the ticked numbers and closes the screen; with none ticked it only
     * tells the user to pick some.
     */
    public void sendInvite() {
        if (picked.isEmpty()) {
            UIUtils.showToast(getContext(), getContext().getString(R.string.invite_contacts_none));
            return;
        }
        Map<String, String> paramMap = ObjectUtil.newHashMap();
        paramMap.put("phones", TextUtils.join(",", picked.keySet()));
        HttpUtils.exec(HttpConfig.INVITE_FRIENDS, paramMap, new RequestListener() {
            @Override
            public void requestCallback(RequestResultBean resultInfo) {
                if (resultInfo.getStatus() == 200) {
                    contactView.close();
                } else {
                    UIUtils.showToast(getContext(), resultInfo.getErrorMsg());
                }
            }
        });
    }
}
