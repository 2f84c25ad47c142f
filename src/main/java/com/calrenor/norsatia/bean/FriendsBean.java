/*
 * Holds a friend's head image, name, nickname, phone, renGouNum, two profit values and a friends
 * number, all through plain accessors; every String is null and every int 0 until set.
 */
package com.calrenor.norsatia.bean;

public class FriendsBean {
    private String headImg;
    private String name;
    private String nickName;
    private String phone;
    /**
     * A primitive int, so an absent value reads as 0 rather than null.
     */
    private int renGouNum;
    /**
     * Both profits are kept as Strings, so any formatting or arithmetic has to happen wherever
     * they are filled or read.
     */
    private String directProfit;
    private String totalProfit;
    /**
     * A count held as an int, not a list of friends.
     */
    private int friends;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getRenGouNum() {
        return renGouNum;
    }

    public void setRenGouNum(int renGouNum) {
        this.renGouNum = renGouNum;
    }

    public String getDirectProfit() {
        return directProfit;
    }

    public void setDirectProfit(String directProfit) {
        this.directProfit = directProfit;
    }

    public String getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(String totalProfit) {
        this.totalProfit = totalProfit;
    }

    public int getFriends() {
        return friends;
    }

    public void setFriends(int friends) {
        this.friends = friends;
    }
}
