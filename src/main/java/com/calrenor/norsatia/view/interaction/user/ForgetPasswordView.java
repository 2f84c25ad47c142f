/*
 * A forgot-password screen contract: operator info, forget-button and get-code states with a time
 * value, and moves to registration or to setting a new password.
 */
package com.calrenor.norsatia.view.interaction.user;

import com.calrenor.norsatia.bean.OperatorBean;

public interface ForgetPasswordView {
    void setOperatorBean(OperatorBean bean);

    void setForgetButtonEnable();

    void setForgetButtonDisable();

    void disableGetCode(int time);

    void enableGetCode();

    void gotoRegister();

    void gotoSetPassword();
}
