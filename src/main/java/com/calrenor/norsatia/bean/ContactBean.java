package com.calrenor.norsatia.bean;

public class ContactBean {
    private String name;
    private String phone;
    /** On the invite list: 0 not invited, 1 invited, 2 registered. */
    private int state;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * The phone's digits without a leading dialling code (one that ChooseCountryCodeDialog offers),
     * as the customer form fills it: what the server knows the contact by, and the key it is
     * ticked under.
     */
    public String getKey() {
        return phone.trim().replaceFirst("^\\+(86|852|853|886|60|65)", "").replaceAll("\\D", "");
    }
}
