/*
 * Holds one review: its id, like and reply counts, score and text, each filled through its own
 * setter. Only the id and the text have getters here.
 */
package com.ixrivo.szlife.model;

public class Review {

    private int id;
    private int likes;
    private int replies;
    private int score;
    private String text;

    public void setId(int id) {
        this.id = id;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
