/*
 * A user tab contract: refresh user info, and show sign-in state after it is read or written.
 */
package com.calrenor.norsatia.view.interaction.user;

import com.calrenor.norsatia.bean.SignBean;

public interface UserView {
    void updateUserInfo();

    void setSign(SignBean signBean);

    void signWrite(SignBean signBean);
}
