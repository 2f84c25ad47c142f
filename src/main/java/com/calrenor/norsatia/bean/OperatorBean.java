/*
 * Holds an operator's code and shortName as two Strings, both null until set.
 */
package com.calrenor.norsatia.bean;

public class OperatorBean {
    private String code;
    private String shortName;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
