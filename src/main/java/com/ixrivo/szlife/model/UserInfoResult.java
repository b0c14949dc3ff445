/*
 * Holds the user-info reply: a String return code and message, plus profile data. That data covers
 * nick and real names, phone, email, birthday, sex as an int, an int balance, aid, an Address and
 * head images in three sizes. Every field has its own setter. Getters exist only for the return
 * code, message, nick name, phone, birthday, address, sex, aid and the middle head image. The
 * birthday, sex and Address use the same types as SessionData's fields of those names.
 */
package com.ixrivo.szlife.model;

public class UserInfoResult {

    private Address address;
    private String aid;
    private int balance;
    private String birthday;
    private String email;
    private String headImg;
    private String middleHeadImg;
    private String msg;
    private String nickName;
    private String phone;
    private String realName;
    /**
     * Kept as a String, unlike the int codes of PushMessageData and VersionInfo, so it must be
     * compared with equals, not ==.
     */
    private String returnCode;
    private int sex;
    private String smallHeadImg;

    public String getReturnCode() {
        return returnCode;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setMiddleHeadImg(String middleHeadImg) {
        this.middleHeadImg = middleHeadImg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSmallHeadImg(String smallHeadImg) {
        this.smallHeadImg = smallHeadImg;
    }

    public String getMsg() {
        return msg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Returns null when no address was set, unlike SessionData.getAddress, which creates an empty
     * one.
     */
    public Address getAddress() {
        return address;
    }

    public int getSex() {
        return sex;
    }

    public String getAid() {
        return aid;
    }

    public String getMiddleHeadImg() {
        return middleHeadImg;
    }
}
