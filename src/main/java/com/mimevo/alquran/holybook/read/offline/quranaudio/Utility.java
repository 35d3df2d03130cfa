/*
 * Mutable row holder with no logic of its own. The database helper sets its fields and screens
 * read them back. Tracks uses only getTrack, for its list labels and for the player's "Name_track"
 * extra.
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

/**
 * One row read from qari.db: a qari (category) or one of its tracks.
 */
public class Utility {

    private String category;
    private long id;
    private String track;
    private String url;
    private String categoryIDQari;
    private long trackId;
    private long duration;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTrack() {
        return track;
    }

    public void setTrack(String track) {
        this.track = track;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Spelled seturl with a lower-case u, unlike the other setters, and callers must use that
     * spelling.
     */
    public void seturl(String url) {
        this.url = url;
    }

    public void setCategoryIDQari(String categoryIDQari) {
        this.categoryIDQari = categoryIDQari;
    }

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
