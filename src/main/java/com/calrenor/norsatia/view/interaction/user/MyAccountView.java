/*
 * An account screen contract: refresh user data, bank card binding and status, and sex and head
 * image updates.
 */
package com.calrenor.norsatia.view.interaction.user;

import com.calrenor.norsatia.bean.UserBean;

public interface MyAccountView {
    void updateUserInfo(UserBean bean);

    void bandCard();

    void setBankStatus(int cardNum, int status);

    void setSex(String sex);

    void updateHeadImg(String url);
}
