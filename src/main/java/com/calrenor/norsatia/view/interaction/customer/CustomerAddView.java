/*
 * An add-customer form contract: fill in name and phone, supply area and house-type choices,
 * toggle the save button, and go to the customer list.
 */
package com.calrenor.norsatia.view.interaction.customer;

import java.util.List;

public interface CustomerAddView {
    void setCustomer(String name, String tel);

    void setArea(List areas);

    void setHouseType(List houseTypes);

    void setSaveButtonEnable();

    void setSaveButtonDisable();

    void gotoCustomerList();
}
