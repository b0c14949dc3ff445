/*
 * Bean with title, content, id, rank, score and total; only title, score and total have getters,
 * so content, id and rank are write-only here.
 */
package com.ixrivo.szlife.model;

public class Notice {

    private String content;
    private int id;
    private int rank;
    private int score;
    private String title;
    /**
     * total is set on its own and never derived from score or rank.
     */
    private int total;

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public int getScore() {
        return score;
    }
}
