/*
 * Holds a bank record's creation time and audit status through plain accessors.
 */
package com.calrenor.norsatia.bean;

public class BankBean {
    private java.util.Date createTime;
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int auditStatus;

    public java.util.Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(java.util.Date createTime) {
        this.createTime = createTime;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }
}
