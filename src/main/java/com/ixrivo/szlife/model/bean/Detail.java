/*
 * Serializable value object holding one content item's text, media, channel and counter fields,
 * filled through setters and read through getters with no logic beyond storing values. It is the
 * base of ListDetail, MemoDetail, NoteDetail, TaggedDetail and UrlDetail. TaggedDetail overrides
 * the content and summary accessors, and UrlDetail overrides the url accessors, to use their own
 * fields. Code holding a Detail reference still gets the subclass value through dynamic dispatch,
 * while the matching fields declared here stay unset for those types. Every field is a String or
 * an int, so default Java serialization covers the class without extra code.
 */
package com.ixrivo.szlife.model.bean;

import java.io.Serializable;

public class Detail implements Serializable
{
    /**
     * Unset fields stay null for Strings and 0 for ints; nothing here validates, trims or converts
     * values.
     */
    private String title;
    private String subtitle;
    private String code;
    private String description;
    private String status;
    private String remark;
    private String phone;
    private String address;
    private String type;
    private String category;
    private String extra;
    private String image;
    private int seq;
    private String summary;
    /**
     * In TaggedDetail instances this field and summary stay null, because that subclass overrides
     * both pairs of accessors.
     */
    private String content;
    private String level;
    private String time;
    private String date;
    /**
     * Starts explicitly at 0, the same value an int field gets by default.
     */
    private int flag = 0;
    
    /**
     * As an int, amount holds only whole numbers in int range.
     */
    private int amount;
    
    /**
     * UrlDetail overrides getUrl and setUrl, so on that subtype this field stays null and the
     * value lives in the subclass.
     */
    private String url;
    private String addTime;
    private String bigTitleImg;
    private String channel;
    private String channelId;
    private String channelSrc;
    /**
     * comments and viewNum are int counts, unlike ListDetail's counts, which are kept as strings.
     */
    private int comments;
    private String contentChannelId;
    private String contentId;
    /**
     * contentId and channelId are kept as text, while contentTypeId is an int.
     */
    private int contentTypeId;
    private String externalLink;
    private String introduction;
    private String keyword;
    private String publishTime;
    private String smallLitImg;
    private String source;
    private String sourceLitImg;
    private int viewNum;
    private String fakeTitle;
    private String sourceTitle;
    
    public String getTitle()
    {
        return title;
    }
    
    public void setAmount(int amount)
    {
        this.amount = amount;
    }
    
    public void setTitle(String title)
    {
        this.title = title;
    }
    
    public String getSubtitle()
    {
        return subtitle;
    }
    
    public void setFlag(int flag)
    {
        this.flag = flag;
    }
    
    public void setSubtitle(String subtitle)
    {
        this.subtitle = subtitle;
    }
    
    public String getCode()
    {
        return code;
    }
    
    public void setSeq(int seq)
    {
        this.seq = seq;
    }
    
    public void setCode(String code)
    {
        this.code = code;
    }
    
    public String getDescription()
    {
        return description;
    }
    
    public void setDescription(String description)
    {
        this.description = description;
    }
    
    public String getRemark()
    {
        return remark;
    }
    
    public void setRemark(String remark)
    {
        this.remark = remark;
    }
    
    public String getStatus()
    {
        return status;
    }
    
    public void setStatus(String status)
    {
        this.status = status;
    }
    
    public int getAmount()
    {
        return amount;
    }
    
    public void setPhone(String phone)
    {
        this.phone = phone;
    }
    
    public String getDate()
    {
        return date;
    }
    
    public void setDate(String date)
    {
        this.date = date;
    }
    
    public String getTime()
    {
        return time;
    }
    
    public void setTime(String time)
    {
        this.time = time;
    }
    
    public String getAddress()
    {
        return address;
    }
    
    public void setAddress(String address)
    {
        this.address = address;
    }
    
    public String getType()
    {
        return type;
    }
    
    public void setType(String type)
    {
        this.type = type;
    }
    
    public String getLevel()
    {
        return level;
    }
    
    public void setLevel(String level)
    {
        this.level = level;
    }
    
    public String getCategory()
    {
        return category;
    }
    
    public void setCategory(String category)
    {
        this.category = category;
    }
    
    public String getExtra()
    {
        return extra;
    }
    
    public void setExtra(String extra)
    {
        this.extra = extra;
    }
    
    public String getImage()
    {
        return image;
    }
    
    public void setImage(String image)
    {
        this.image = image;
    }
    
    public int getFlag()
    {
        return flag;
    }
    
    public void setUrl(String url)
    {
        this.url = url;
    }
    
    public String getUrl()
    {
        return url;
    }
    
    public void setContent(String content)
    {
        this.content = content;
    }
    
    public int getSeq()
    {
        return seq;
    }
    
    public void setSummary(String summary)
    {
        this.summary = summary;
    }
    
    public String getContent()
    {
        return content;
    }
    
    public String getSummary()
    {
        return summary;
    }
    

    /**
     * addTime and publishTime are stored as unparsed strings; nothing here converts or orders
     * them.
     */
    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setBigTitleImg(String bigTitleImg) {
        this.bigTitleImg = bigTitleImg;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelSrc(String channelSrc) {
        this.channelSrc = channelSrc;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setContentChannelId(String contentChannelId) {
        this.contentChannelId = contentChannelId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentTypeId(int contentTypeId) {
        this.contentTypeId = contentTypeId;
    }

    public void setExternalLink(String externalLink) {
        this.externalLink = externalLink;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setSmallLitImg(String smallLitImg) {
        this.smallLitImg = smallLitImg;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceLitImg(String sourceLitImg) {
        this.sourceLitImg = sourceLitImg;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public void setFakeTitle(String fakeTitle) {
        this.fakeTitle = fakeTitle;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    /**
     * A second spelling of setSubtitle that writes the same subtitle field, so whichever of the
     * two is called last wins.
     */
    public void setSubTitle(String subTitle) {
        setSubtitle(subTitle);
    }

    public String getContentId() {
        return contentId;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getComments() {
        return comments;
    }

    public String getFakeTitle() {
        return fakeTitle;
    }

    public int getContentTypeId() {
        return contentTypeId;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getSmallLitImg() {
        return smallLitImg;
    }

    public String getBigTitleImg() {
        return bigTitleImg;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public int getViewNum() {
        return viewNum;
    }

    public String getSource() {
        return source;
    }

    public String getExternalLink() {
        return externalLink;
    }
}
