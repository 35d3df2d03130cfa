/*
 * newInstance gives a new page; PrayerPage shows it labelled "PageSeven".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class PageSeven extends PrayerPage {

    public static PageSeven newInstance() {
        return new PageSeven();
    }
}
