/*
 * A mutable record of one check-in that links an activity and an award with a factor code and
 * name, finish and receive times, a phone, a state, given and stock counts and a day number. Every
 * setter stores its value unchecked.
 */
package com.ixrivo.szlife.model;

public class CheckInRecord {

    private int activityId;
    private String activityName;
    private String activityPrompt;
    /**
     * Kept alongside awardName; nothing here keeps the id and the name consistent.
     */
    private int awardId;
    private String awardName;
    /**
     * Stored apart from factorName, and both are returned exactly as set.
     */
    private String factorCode;
    private String factorName;
    /**
     * Kept as strings, like receiveTime; nothing here parses or orders them.
     */
    private String finishTime;
    /**
     * Set independently of stock; nothing keeps given at most stock or either count non-negative.
     */
    private int given;
    private int id;
    private String phone;
    private String receiveTime;
    /**
     * A free string; the class does not limit it to a known set of values.
     */
    private String state;
    private int stock;

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityPrompt(String activityPrompt) {
        this.activityPrompt = activityPrompt;
    }

    public void setAwardId(int awardId) {
        this.awardId = awardId;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public void setFactorCode(String factorCode) {
        this.factorCode = factorCode;
    }

    public void setFactorName(String factorName) {
        this.factorName = factorName;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setGiven(int given) {
        this.given = given;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    /**
     * An ordinary instance field despite its place after the setters; it defaults to 0 until
     * setDayNumber.
     */
    private int dayNumber;

    public int getDayNumber() {
        return dayNumber;
    }

    public void setDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    public int getId() {
        return id;
    }

    public int getStock() {
        return stock;
    }

    public int getGiven() {
        return given;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getFactorName() {
        return factorName;
    }

    public String getFactorCode() {
        return factorCode;
    }

    public String getState() {
        return state;
    }

    public String getActivityPrompt() {
        return activityPrompt;
    }

    public String getAwardName() {
        return awardName;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getReceiveTime() {
        return receiveTime;
    }
}
