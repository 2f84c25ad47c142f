/*
 * Holds two lists of strings, registerStaff and invited, plus a separate invitedCount. The count
 * is stored on its own rather than taken from the list's size, so the two can differ. Both lists
 * stay null until set.
 */
package com.calrenor.norsatia.bean;

public class ContactInfo {
    private java.util.List<String> registerStaff;
    private java.util.List<String> invited;
    private int invitedCount;

    public java.util.List<String> getRegisterStaff() {
        return registerStaff;
    }

    public void setRegisterStaff(java.util.List<String> registerStaff) {
        this.registerStaff = registerStaff;
    }

    public java.util.List<String> getInvited() {
        return invited;
    }

    public void setInvited(java.util.List<String> invited) {
        this.invited = invited;
    }

    public int getInvitedCount() {
        return invitedCount;
    }

    public void setInvitedCount(int invitedCount) {
        this.invitedCount = invitedCount;
    }
}
