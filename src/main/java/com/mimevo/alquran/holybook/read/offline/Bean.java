/*
 * Plain mutable holder with one getter and setter per column. The database helper returns a list
 * of these for the home screen's bookmark list.
 */
package com.mimevo.alquran.holybook.read.offline;

/**
 * One row of the bookmark table: a reader page, its surah and its bookmark flag.
 */
public class Bean {

    private int id;
    /**
     * The reader's pager index. The home screen passes it as "callpage", and the test finds a page
     * bookmarked at pager item 601 reopened at item 601.
     */
    private int page_number;
    private int surah_number;
    private int bookmarkd;
    private String surah_position;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPage_number() {
        return page_number;
    }

    public void setPage_number(int page_number) {
        this.page_number = page_number;
    }

    public int getSurah_number() {
        return surah_number;
    }

    public void setSurah_number(int surah_number) {
        this.surah_number = surah_number;
    }

    public int getBookmarkd() {
        return bookmarkd;
    }

    public void setBookmarkd(int bookmarkd) {
        this.bookmarkd = bookmarkd;
    }

    public String getSurah_position() {
        return surah_position;
    }

    public void setSurah_position(String surah_position) {
        this.surah_position = surah_position;
    }
}
