/*
 * Bean for one detailed entry with title, subtitle, summary, cover, url and source strings. It
 * also holds actor, author and director, then genre, language, region and year. A string score and
 * status, int duration, level, rank and total, and a raw episode list complete it. Every field has
 * a setter, but getters exist only for some, and each returns the stored value unchanged.
 */
package com.ixrivo.szlife.model;

import java.util.ArrayList;

public class Program2 {

    private String actor;
    private String author;
    /**
     * cover, language, rank, source, status, subtitle and title have setters but no getters, so
     * they are write-only here.
     */
    private String cover;
    private String director;
    /**
     * duration is set but has no getter in this class.
     */
    private int duration;
    /**
     * Raw list, so elements come back as Object and callers must cast; getEpisodes returns this
     * same reference, null until set.
     */
    private ArrayList episodes;
    private String extra;
    private String genre;
    private String language;
    private int level;
    private int rank;
    private String region;
    /**
     * score is a String, so it is kept exactly as set, such as "8.5", and is never parsed to a
     * number here.
     */
    private String score;
    private String source;
    /**
     * status is a String here, unlike the int status of Program.
     */
    private String status;
    private String subtitle;
    private String summary;
    private String title;
    /**
     * total is stored apart from episodes and not derived from its size.
     */
    private int total;
    private String url;
    /**
     * year is a String too, so no date parsing happens.
     */
    private String year;

    public void setActor(String actor) {
        this.actor = actor;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEpisodes(ArrayList episodes) {
        this.episodes = episodes;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getScore() {
        return score;
    }

    public String getDirector() {
        return director;
    }

    public String getGenre() {
        return genre;
    }

    public String getRegion() {
        return region;
    }

    public String getUrl() {
        return url;
    }

    public int getTotal() {
        return total;
    }

    public int getLevel() {
        return level;
    }

    public String getSummary() {
        return summary;
    }

    public String getAuthor() {
        return author;
    }

    public ArrayList getEpisodes() {
        return episodes;
    }

    public String getActor() {
        return actor;
    }

    public String getYear() {
        return year;
    }

    public String getExtra() {
        return extra;
    }
}
