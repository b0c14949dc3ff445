/*
 * A reply under a comment, made of five strings, that can be passed between Android components as
 * a Parcelable. writeToParcel writes content, date, commentId, author and replyInfo in that order,
 * and CREATOR reads them back in the same order, so the two must always change together.
 */
package com.ixrivo.szlife.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A reply under a comment: content is the text, date the user id (avatar), commentId its id,
 * author the time, replyInfo "a^" + replier + "b^" + the one replied to.
 */
public class CommentChld implements Parcelable {

    /**
     * Android looks this field up by name when unparceling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<CommentChld> CREATOR = new Parcelable.Creator<CommentChld>() {
        public CommentChld createFromParcel(Parcel in) {
            // Starts from the default constructor, then fills the private fields directly, which
            // the nested class is allowed to do.
            CommentChld c = new CommentChld();
            // The reads must follow the write order exactly; if two writes were swapped, author's
            // string would land in date.
            c.content = in.readString();
            c.date = in.readString();
            c.commentId = in.readString();
            c.author = in.readString();
            c.replyInfo = in.readString();
            return c;
        }

        // Used when unparceling arrays; the slots start out null.
        public CommentChld[] newArray(int size) {
            return new CommentChld[size];
        }
    };

    private String content;
    private String date;
    private String commentId;
    private String author;
    private String replyInfo;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getReplyInfo() {
        return replyInfo;
    }

    public void setReplyInfo(String replyInfo) {
        this.replyInfo = replyInfo;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        // writeString accepts null, so null fields come back as null after the round trip.
        out.writeString(content);
        out.writeString(date);
        out.writeString(commentId);
        out.writeString(author);
        out.writeString(replyInfo);
    }
}
