/*
 * Holds the data of a logged-in session as plain fields with getters and setters and no logic of
 * its own. Other code reads it back; for example, the friends list takes its currency unit from
 * getCurrencyType. toString prints every field except the token.
 */
package com.calrenor.norsatia.bean;

public class LoginBean {
    /**
     * Left out of toString, so logging this object does not print it.
     */
    private String token;
    private String alias;
    private String tags;
    /**
     * The two flags are primitives and read false when never set, whereas the Integer fields below
     * read null.
     */
    private boolean agentTypeFlag;
    private Integer agentType;
    private Integer appRole;
    private Integer appPriorityRole;
    private boolean passwordFlag;
    /**
     * These fields have no access modifier, so unlike the ones above they can be read and written
     * directly by any class in this package.
     */
    String mapType;
    /**
     * The friends list adapter appends this straight after profit amounts, so it is shown as a
     * unit text.
     */
    String currencyType;
    String timeZone;
    String versionCopyRight;
    String shareHost;
    String userTenantCode;
    String countryCode;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public boolean isAgentTypeFlag() {
        return agentTypeFlag;
    }

    public void setAgentTypeFlag(boolean agentTypeFlag) {
        this.agentTypeFlag = agentTypeFlag;
    }

    /**
     * Returns null when unset; unboxing the result into an int then throws a NullPointerException.
     */
    public Integer getAgentType() {
        return agentType;
    }

    public void setAgentType(Integer agentType) {
        this.agentType = agentType;
    }

    public Integer getAppRole() {
        return appRole;
    }

    public void setAppRole(Integer appRole) {
        this.appRole = appRole;
    }

    public Integer getAppPriorityRole() {
        return appPriorityRole;
    }

    public void setAppPriorityRole(Integer appPriorityRole) {
        this.appPriorityRole = appPriorityRole;
    }

    public boolean isPasswordFlag() {
        return passwordFlag;
    }

    public void setPasswordFlag(boolean passwordFlag) {
        this.passwordFlag = passwordFlag;
    }

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    /**
     * Read by the friends list adapter when its context is a BaseActivity; the value replaces that
     * adapter's own unit string.
     */
    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getVersionCopyRight() {
        return versionCopyRight;
    }

    public void setVersionCopyRight(String versionCopyRight) {
        this.versionCopyRight = versionCopyRight;
    }

    public String getShareHost() {
        return shareHost;
    }

    public void setShareHost(String shareHost) {
        this.shareHost = shareHost;
    }

    public String getUserTenantCode() {
        return userTenantCode;
    }

    public void setUserTenantCode(String userTenantCode) {
        this.userTenantCode = userTenantCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Builds a single-line summary in which string fields are quoted and null fields print as
     * null.
     */
    @Override
    public String toString() {
        return "LoginBean{" +
                "alias='" + alias + '\'' +
                ", tags='" + tags + '\'' +
                ", agentTypeFlag=" + agentTypeFlag +
                ", agentType=" + agentType +
                ", appRole=" + appRole +
                ", appPriorityRole=" + appPriorityRole +
                ", passwordFlag=" + passwordFlag +
                ", mapType='" + mapType + '\'' +
                ", currencyType='" + currencyType + '\'' +
                ", timeZone='" + timeZone + '\'' +
                ", versionCopyRight='" + versionCopyRight + '\'' +
                ", shareHost='" + shareHost + '\'' +
                ", userTenantCode='" + userTenantCode + '\'' +
                ", countryCode='" + countryCode + '\'' +
                '}';
    }
}
