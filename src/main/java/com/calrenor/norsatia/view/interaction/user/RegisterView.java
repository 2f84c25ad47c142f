/*
 * A registration screen contract: the get-code timer, the enabled states of the register and
 * complete buttons, the second step, the invite code and city selection.
 */
package com.calrenor.norsatia.view.interaction.user;

public interface RegisterView {
    void disableGetCode(int time);

    void enableGetCode();

    void setRegButtonEnable();

    void setRegButtonDisable();

    void regSecond();

    void setInviteCode(String inviteCode);

    void setCompleteButtonEnable();

    void setCompleteButtonDisable();

    void gotoSelectCity();
}
