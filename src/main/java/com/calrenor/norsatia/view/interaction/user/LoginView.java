/*
 * A login screen contract: button and get-code states, operator data, and focus moves between the
 * password and code fields. It also covers the screens a login can lead to, including registration
 * with or without a role type.
 */
package com.calrenor.norsatia.view.interaction.user;

import com.calrenor.norsatia.bean.OperatorBean;

public interface LoginView {
    void gotoRegister();

    void gotoRegister(int roleType);

    void setLoginButtonEnable();

    void setLoginButtonDisable();

    void setOperatorBean(OperatorBean bean);

    void focusPwd();

    void focusCode();

    void disableGetCode(int time);

    void enableGetCode();

    void gotoCity();

    void gotoBottom();

    void gotoGesture();

    void gotoAgent();
}
