package com.ixrivo.szlife.model;

public class ActivityInfo {

    private String methodName = "getActivityList";
    private String imageUrl;
    private String code;
    private int count;
    private String endTime;
    private int joined;
    private int left;
    private int limit;
    private int maxCount;
    private String name;
    private String startTime;
    private int status;
    private int type;

    public String getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getJoined() {
        return joined;
    }

    public int getLeft() {
        return left;
    }

    public int getLimit() {
        return limit;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setJoined(int joined) {
        this.joined = joined;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMethodName() {
        return methodName;
    }
}
