/*
 * A customer's id, name, phone and sex; CustomerAdapter shows the name and phone and keys its
 * ticks by id.
 */
package com.calrenor.norsatia.bean;

public class CustomerBean {
    private long id;
    private String custName;
    private String custPhone;
    /**
     * Boxed, so unlike the primitive id it can be null when never set.
     */
    private Integer sex;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustPhone() {
        return custPhone;
    }

    public void setCustPhone(String custPhone) {
        this.custPhone = custPhone;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }
}
