/*
 * Holds a user's profile: identity and contact fields, sex and agentType, several status counters,
 * the firm and store the user belongs to, an invite code, and straw and grain counts. It is
 * Serializable so it can go into a Bundle, and its toString prints every field.
 */
package com.calrenor.norsatia.bean;

import java.io.Serializable;

public class UserBean implements Serializable {
    /**
     * A primitive long, so a user that was never filled reads id 0.
     */
    private long id;
    private String phone;
    private String name;
    private String nickName;
    private String headImg;
    /**
     * sex and agentType are boxed Integers, so they can be null when unset, unlike the primitive
     * ints below.
     */
    private Integer sex;
    private Integer agentType;
    /**
     * status, authStatus, binding and bankCards are primitive ints, so each reads 0 until set and
     * can't tell unset from zero.
     */
    private int status;
    private int authStatus;
    private int binding;
    private int bankCards;
    /**
     * firmId/firmName and storeId/storeName are separate id and name pairs; each setter changes
     * only one half, so code that moves a user to another firm or store must set both halves to
     * keep them matched.
     */
    private long firmId;
    private String firmName;
    private long storeId;
    private String storeName;
    /**
     * A plain String, null until set; nothing here checks its format.
     */
    private String inviteCode;
    /**
     * straw and grain share names and types with SignBean's fields, but nothing here copies values
     * between them.
     */
    private int straw;
    private int grain;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getAgentType() {
        return agentType;
    }

    public void setAgentType(Integer agentType) {
        this.agentType = agentType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public int getBinding() {
        return binding;
    }

    public void setBinding(int binding) {
        this.binding = binding;
    }

    public int getBankCards() {
        return bankCards;
    }

    public void setBankCards(int bankCards) {
        this.bankCards = bankCards;
    }

    public long getFirmId() {
        return firmId;
    }

    public void setFirmId(long firmId) {
        this.firmId = firmId;
    }

    public String getFirmName() {
        return firmName;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getStraw() {
        return straw;
    }

    public void setStraw(int straw) {
        this.straw = straw;
    }

    public int getGrain() {
        return grain;
    }

    public void setGrain(int grain) {
        this.grain = grain;
    }

    /**
     * Prints all eighteen fields in declaration order; any unset String or boxed field appears as
     * the text null.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "id=" + id +
                ", phone=" + phone +
                ", name=" + name +
                ", nickName=" + nickName +
                ", headImg=" + headImg +
                ", sex=" + sex +
                ", agentType=" + agentType +
                ", status=" + status +
                ", authStatus=" + authStatus +
                ", binding=" + binding +
                ", bankCards=" + bankCards +
                ", firmId=" + firmId +
                ", firmName=" + firmName +
                ", storeId=" + storeId +
                ", storeName=" + storeName +
                ", inviteCode=" + inviteCode +
                ", straw=" + straw +
                ", grain=" + grain +
                '}';
    }
}
